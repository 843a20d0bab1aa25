/*
 * Stores and reads the steps of tblEvsaRex through Room: effect_id binds as text and every other
 * field as an integer. The constructor compiles all statements once on the shared RoomDatabase.
 * Each write method wraps one statement in a transaction that commits only if that statement
 * finishes, and shared delete statements are acquired before binding and released afterwards.
 * findByKey is the read path, returning one effect's steps sorted by step_order from a query that
 * also runs inside a transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torronex.bean.EvsaRex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for tblEvsaRex. A step is identified by effect_id plus step_order, the key used by the
 * delete and update statements. The field timestamp maps to the column period.
 */
public final class EvsaRexDaoImpl implements EvsaRexDao {
  /**
   * Database every statement here is compiled on and every transaction is opened on.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole steps with INSERT OR REPLACE; insertAll is its caller.
   */
  private final EntityInsertionAdapter<EvsaRex> __insertionAdapterOfEvsaRex;

  /**
   * Deletes one step, binding only effectID and order.
   */
  private final EntityDeletionOrUpdateAdapter<EvsaRex> __deletionAdapterOfEvsaRex;

  /**
   * Rewrites all nine columns of one step, binding eleven values.
   */
  private final EntityDeletionOrUpdateAdapter<EvsaRex> __updateAdapterOfEvsaRex;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement for deleteByKey, removing every step of one effect.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByEffect;

  public EvsaRexDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvsaRex = new EntityInsertionAdapter<EvsaRex>(__db) {
      @Override
      public String createQuery() {
        // Bind indexes follow this column order, with effect_id at 1 through change_type at 9; the
        // field timestamp goes into slot 3.
        return "INSERT OR REPLACE INTO `tblEvsaRex` (`effect_id`,`step_order`,`period`,`light_mode`,`h`,`s`,`k_temp`,`brightness`,`change_type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EvsaRex value) {
        if (value.effectID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.effectID);
        }
        // The integer fields are boxed, so each is null-checked before bindLong, which takes the
        // unboxed int widened to long; unboxing a null would throw instead of storing NULL.
        if (value.order == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.order);
        }
        if (value.timestamp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.timestamp);
        }
        if (value.lightMode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.lightMode);
        }
        if (value.h == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.h);
        }
        if (value.s == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.s);
        }
        if (value.kTemp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.kTemp);
        }
        if (value.brightness == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.brightness);
        }
        if (value.changeType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.changeType);
        }
      }
    };
    this.__deletionAdapterOfEvsaRex = new EntityDeletionOrUpdateAdapter<EvsaRex>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tblEvsaRex` WHERE `effect_id` = ? AND `step_order` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EvsaRex value) {
        if (value.effectID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.effectID);
        }
        if (value.order == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.order);
        }
      }
    };
    this.__updateAdapterOfEvsaRex = new EntityDeletionOrUpdateAdapter<EvsaRex>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT undoes only this statement on a constraint violation and throws.
        return "UPDATE OR ABORT `tblEvsaRex` SET `effect_id` = ?,`step_order` = ?,`period` = ?,`light_mode` = ?,`h` = ?,`s` = ?,`k_temp` = ?,`brightness` = ?,`change_type` = ? WHERE `effect_id` = ? AND `step_order` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EvsaRex value) {
        if (value.effectID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.effectID);
        }
        if (value.order == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.order);
        }
        if (value.timestamp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.timestamp);
        }
        if (value.lightMode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.lightMode);
        }
        if (value.h == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.h);
        }
        if (value.s == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.s);
        }
        if (value.kTemp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.kTemp);
        }
        if (value.brightness == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.brightness);
        }
        if (value.changeType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.changeType);
        }
        // Slots 10 and 11 bind effectID and order again for the WHERE clause, so the step
        // rewritten is the one already stored under the object's own key.
        if (value.effectID == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.effectID);
        }
        if (value.order == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.order);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblEvsaRex";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByEffect = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblEvsaRex WHERE effect_id =?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<? extends EvsaRex> EffectSteps) {
    // All steps commit together in one transaction; if any insert throws, endTransaction runs
    // without setTransactionSuccessful and rolls back the steps already written. Inserting steps 1
    // and 2 of an effect where step 2 fails leaves neither stored.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvsaRex.insert(EffectSteps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally after endTransaction, so the
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByKey(final String effect_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEffect.acquire();
    int _argIndex = 1;
    // A null effect_id compares as effect_id = NULL, which is never true, so no step is deleted.
    if (effect_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, effect_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByEffect.release(_stmt);
    }
  }

  @Override
  public List<EvsaRex> findByKey(final String effect_id) {
    // Ascending step_order returns steps stored as 3, 1, 2 in the order 1, 2, 3; SQLite sorts NULL
    // before any number, so a step with a null order comes first.
    final String _sql = "SELECT * FROM tblEvsaRex WHERE effect_id = ? ORDER BY `step_order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (effect_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effect_id);
    }
    __db.assertNotSuspendingTransaction();
    // The query and the whole cursor walk run inside one transaction, which is opened before the
    // cursor exists and ended only after it is closed.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Positions are resolved by name once before the loop; a missing column throws here rather
        // than misreading each row.
        final int _cursorIndexOfEffectID = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_id");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "step_order");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
        final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
        final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
        final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
        final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
        final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
        final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "change_type");
        // Presized to the row count; an effect with no steps yields an empty, non-null list and
        // still commits the transaction.
        final List<EvsaRex> _result = new ArrayList<EvsaRex>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final EvsaRex _item;
          _item = new EvsaRex();
          if (_cursor.isNull(_cursorIndexOfEffectID)) {
            _item.effectID = null;
          } else {
            _item.effectID = _cursor.getString(_cursorIndexOfEffectID);
          }
          // Integer columns are read with getInt only after an isNull test, so a SQL NULL becomes
          // a null field rather than a number.
          if (_cursor.isNull(_cursorIndexOfOrder)) {
            _item.order = null;
          } else {
            _item.order = _cursor.getInt(_cursorIndexOfOrder);
          }
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _item.timestamp = null;
          } else {
            _item.timestamp = _cursor.getInt(_cursorIndexOfTimestamp);
          }
          if (_cursor.isNull(_cursorIndexOfLightMode)) {
            _item.lightMode = null;
          } else {
            _item.lightMode = _cursor.getInt(_cursorIndexOfLightMode);
          }
          if (_cursor.isNull(_cursorIndexOfH)) {
            _item.h = null;
          } else {
            _item.h = _cursor.getInt(_cursorIndexOfH);
          }
          if (_cursor.isNull(_cursorIndexOfS)) {
            _item.s = null;
          } else {
            _item.s = _cursor.getInt(_cursorIndexOfS);
          }
          if (_cursor.isNull(_cursorIndexOfKTemp)) {
            _item.kTemp = null;
          } else {
            _item.kTemp = _cursor.getInt(_cursorIndexOfKTemp);
          }
          if (_cursor.isNull(_cursorIndexOfBrightness)) {
            _item.brightness = null;
          } else {
            _item.brightness = _cursor.getInt(_cursorIndexOfBrightness);
          }
          if (_cursor.isNull(_cursorIndexOfChangeType)) {
            _item.changeType = null;
          } else {
            _item.changeType = _cursor.getInt(_cursorIndexOfChangeType);
          }
          _result.add(_item);
        }
        // Marked successful only after every row is mapped; the commit itself happens in the outer
        // finally once the cursor is closed. If mapping throws, the transaction ends unsuccessful
        // and is rolled back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and releases the pooled query before the outer one
        // ends the transaction, so neither is held past endTransaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reports that no type converters are needed: every column binds as text or integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
