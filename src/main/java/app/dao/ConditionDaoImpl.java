/*
 * Stores and reads rows of tblCondition through Room, mapping the seven string fields of a
 * Condition to columns of the same names. The constructor compiles every statement once against
 * the shared RoomDatabase. Each write method wraps one statement in a transaction that commits
 * only if the statement finishes and is always ended in a finally block. Shared delete statements
 * are acquired before binding and released afterwards, and findByKey borrows a pooled query, maps
 * the cursor row by row, then returns both.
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

import com.torronex.bean.Condition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConditionDaoImpl implements ConditionDao {
  /**
   * Database every statement below is compiled on; the write methods also open their transactions
   * on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole rows; both insert and insertAll go through it.
   */
  private final EntityInsertionAdapter<Condition> __insertionAdapterOfCondition;

  /**
   * Deletes the one row whose schedule_id and operator equal the object's; only those two fields
   * are bound.
   */
  private final EntityDeletionOrUpdateAdapter<Condition> __deletionAdapterOfCondition;

  /**
   * Overwrites all seven columns of the row matched on schedule_id and operator, binding nine
   * values in all.
   */
  private final EntityDeletionOrUpdateAdapter<Condition> __updateAdapterOfCondition;

  /**
   * Compiled once and reused by deleteByKey through acquire and release, so repeated calls need
   * not prepare the SQL again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySchedules;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConditionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCondition = new EntityInsertionAdapter<Condition>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order fixes the bind indexes below: schedule_id is 1, operator 2, and so on
        // to extra_properties at 7. Reordering columns here without renumbering bind would store
        // values in the wrong columns.
        return "INSERT OR REPLACE INTO `tblCondition` (`schedule_id`,`operator`,`description`,`left_side`,`right_side`,`value`,`extra_properties`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Condition value) {
        // A null field is bound as SQL NULL rather than passed to bindString; the same pattern
        // repeats for all seven slots.
        if (value.schedule_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.schedule_id);
        }
        if (value.operator == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.operator);
        }
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        if (value.left_side == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.left_side);
        }
        if (value.right_side == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.right_side);
        }
        if (value.value == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.value);
        }
        if (value.extra_properties == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.extra_properties);
        }
      }
    };
    this.__deletionAdapterOfCondition = new EntityDeletionOrUpdateAdapter<Condition>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tblCondition` WHERE `schedule_id` = ? AND `operator` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Condition value) {
        if (value.schedule_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.schedule_id);
        }
        if (value.operator == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.operator);
        }
      }
    };
    this.__updateAdapterOfCondition = new EntityDeletionOrUpdateAdapter<Condition>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation stops this statement, undoes its own changes and
        // throws, leaving earlier work in the surrounding transaction in place.
        return "UPDATE OR ABORT `tblCondition` SET `schedule_id` = ?,`operator` = ?,`description` = ?,`left_side` = ?,`right_side` = ?,`value` = ?,`extra_properties` = ? WHERE `schedule_id` = ? AND `operator` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Condition value) {
        if (value.schedule_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.schedule_id);
        }
        if (value.operator == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.operator);
        }
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        if (value.left_side == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.left_side);
        }
        if (value.right_side == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.right_side);
        }
        if (value.value == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.value);
        }
        if (value.extra_properties == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.extra_properties);
        }
        // Slots 8 and 9 bind schedule_id and operator again for the WHERE clause, so the row
        // changed is the one whose key already equals the object's own key.
        if (value.schedule_id == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.schedule_id);
        }
        if (value.operator == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.operator);
        }
      }
    };
    this.__preparedStmtOfDeleteBySchedules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblCondition WHERE schedule_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblCondition";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<? extends Condition> Conditions) {
    // One transaction covers the whole list, so the rows commit together. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row already written
    // in the call. An empty list opens and commits an empty transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCondition.insert(Conditions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and handed back in the finally after
    // endTransaction, so it is released even if the delete throws.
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
  public List<Condition> findByKey(final String schedule) {
    // There is no ORDER BY, so rows come back in whatever order SQLite yields, and unlike the
    // writes this read opens no explicit transaction.
    final String _sql = "SELECT * FROM tblCondition WHERE schedule_id =?";
    // Pooled query with one argument slot; the finally releases it back to the pool after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null schedule binds NULL, and schedule_id = NULL is never true in SQL, so the call returns
    // an empty list, not the rows whose schedule_id is null.
    if (schedule == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schedule);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once before the loop; a column missing from the
      // result throws here instead of reading a wrong column for every row.
      final int _cursorIndexOfSchedule_id = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLeftSide = CursorUtil.getColumnIndexOrThrow(_cursor, "left_side");
      final int _cursorIndexOfRightSide = CursorUtil.getColumnIndexOrThrow(_cursor, "right_side");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfExtraProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_properties");
      // Sized from the row count; when nothing matches, the loop never runs and an empty, non-null
      // list is returned.
      final List<Condition> _result = new ArrayList<Condition>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Condition _item;
        _item = new Condition();
        // Each column is tested with isNull first so a SQL NULL arrives as a Java null; the same
        // check repeats for all seven fields.
        if (_cursor.isNull(_cursorIndexOfSchedule_id)) {
          _item.schedule_id = null;
        } else {
          _item.schedule_id = _cursor.getString(_cursorIndexOfSchedule_id);
        }
        if (_cursor.isNull(_cursorIndexOfOperator)) {
          _item.operator = null;
        } else {
          _item.operator = _cursor.getString(_cursorIndexOfOperator);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfLeftSide)) {
          _item.left_side = null;
        } else {
          _item.left_side = _cursor.getString(_cursorIndexOfLeftSide);
        }
        if (_cursor.isNull(_cursorIndexOfRightSide)) {
          _item.right_side = null;
        } else {
          _item.right_side = _cursor.getString(_cursorIndexOfRightSide);
        }
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _item.value = null;
        } else {
          _item.value = _cursor.getString(_cursorIndexOfValue);
        }
        if (_cursor.isNull(_cursorIndexOfExtraProperties)) {
          _item.extra_properties = null;
        } else {
          _item.extra_properties = _cursor.getString(_cursorIndexOfExtraProperties);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Writes the row, replacing any existing one with the same schedule_id and operator.
  @Override
  public void insert(final Condition Condition) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same commit-or-roll-back pattern as insertAll, for one row.
      __insertionAdapterOfCondition.insert(Condition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByKey(final String schedule) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding and released in the finally once the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySchedules.acquire();
    int _argIndex = 1;
    // A null schedule makes the WHERE clause schedule_id = NULL, which matches no row, so nothing
    // is deleted and rows with a null schedule_id stay.
    if (schedule == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, schedule);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySchedules.release(_stmt);
    }
  }

  /**
   * Reports that no type converters are needed: every column here binds and reads as a plain
   * string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
