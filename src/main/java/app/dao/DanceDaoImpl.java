/*
 * Writes rows of tblDance through Room, mapping three string fields and six nullable consumption
 * rates to columns. The constructor compiles every statement once against the shared RoomDatabase,
 * and insertAll sends each Dance of a list through the insert adapter inside a single transaction.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torronex.bean.Dance;

import java.util.Collections;
import java.util.List;

public final class DanceDaoImpl implements DanceDao {
  /**
   * Database used to compile each statement and to run the transaction in insertAll.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE, so a row that clashes with a stored one on a key or
   * unique column replaces it instead of failing.
   */
  private final EntityInsertionAdapter<Dance> __insertionAdapterOfDance;

  /**
   * Deletes the row whose id equals the object's id; only id is bound.
   */
  private final EntityDeletionOrUpdateAdapter<Dance> __deletionAdapterOfDance;

  /**
   * Rewrites all nine columns of the row found by id, binding ten values.
   */
  private final EntityDeletionOrUpdateAdapter<Dance> __updateAdapterOfDance;

  /**
   * Statement that empties tblDance, reusable through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DanceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDance = new EntityInsertionAdapter<Dance>(__db) {
      @Override
      public String createQuery() {
        // Bind indexes below follow this column order: id 1, name 2, icon 3, then the rates for r,
        // g, b, w, y and cy at 4 through 9.
        return "INSERT OR REPLACE INTO `tblDance` (`id`,`name`,`icon`,`average_r_consumption_rate`,`average_g_consumption_rate`,`average_b_consumption_rate`,`average_w_consumption_rate`,`average_y_consumption_rate`,`average_cy_consumption_rate`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dance value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.icon == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.icon);
        }
        // The rates are boxed numbers, so each is checked for null before bindDouble; unboxing a
        // null would throw NullPointerException instead of storing SQL NULL.
        if (value.averageRConsumptionRate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.averageRConsumptionRate);
        }
        if (value.averageGConsumptionRate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.averageGConsumptionRate);
        }
        if (value.averageBConsumptionRate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.averageBConsumptionRate);
        }
        if (value.averageWConsumptionRate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.averageWConsumptionRate);
        }
        if (value.averageYConsumptionRate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.averageYConsumptionRate);
        }
        if (value.averageCYConsumptionRate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.averageCYConsumptionRate);
        }
      }
    };
    this.__deletionAdapterOfDance = new EntityDeletionOrUpdateAdapter<Dance>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tblDance` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dance value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfDance = new EntityDeletionOrUpdateAdapter<Dance>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation undoes this statement alone and throws.
        return "UPDATE OR ABORT `tblDance` SET `id` = ?,`name` = ?,`icon` = ?,`average_r_consumption_rate` = ?,`average_g_consumption_rate` = ?,`average_b_consumption_rate` = ?,`average_w_consumption_rate` = ?,`average_y_consumption_rate` = ?,`average_cy_consumption_rate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dance value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.icon == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.icon);
        }
        if (value.averageRConsumptionRate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.averageRConsumptionRate);
        }
        if (value.averageGConsumptionRate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.averageGConsumptionRate);
        }
        if (value.averageBConsumptionRate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.averageBConsumptionRate);
        }
        if (value.averageWConsumptionRate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.averageWConsumptionRate);
        }
        if (value.averageYConsumptionRate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.averageYConsumptionRate);
        }
        if (value.averageCYConsumptionRate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.averageCYConsumptionRate);
        }
        // Slot 10 binds id again for the WHERE clause, so the row rewritten is the one already
        // stored under the object's id.
        if (value.id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblDance";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<? extends Dance> Dances) {
    // One transaction covers the whole list: all rows commit together, and an exception from any
    // insert skips setTransactionSuccessful, so endTransaction rolls the batch back. For a list of
    // three Dances where the third throws, none of the three stays stored.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDance.insert(Dances);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reports that no type converters are needed: strings bind as text and the rates as doubles.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
