/*
 * Maps tblSchedule rows to Schedule beans and back through Room's adapters and shared statements.
 * The two finders bind their one argument into a pooled RoomSQLiteQuery, walk the cursor and copy
 * each column into a new Schedule. The write methods take a statement or adapter built in the
 * constructor and run it inside a transaction on the shared RoomDatabase, so an exception rolls
 * the change back. Each shared statement is compiled when first acquired and handed back after
 * use, so later calls can reuse it.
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

import com.torronex.bean.Schedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over tblSchedule. A schedule belongs to a group through group_id, so deleteByGroupId
 * removes the schedules of the group whose id it is given. Every write runs in its own transaction.
 */
public final class ScheduleDaoImpl implements ScheduleDao {
  /**
   * Shared database handle; every query, statement and transaction in this DAO goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes all five columns with INSERT OR REPLACE, so a Schedule that clashes with an existing
   * row on a unique key replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<Schedule> __insertionAdapterOfSchedule;

  private final EntityDeletionOrUpdateAdapter<Schedule> __deletionAdapterOfSchedule;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByGroupId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ScheduleDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSchedule = new EntityInsertionAdapter<Schedule>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tblSchedule` (`id`,`group_id`,`name`,`repeat_days`,`enable`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Schedule value) {
        // Nullable strings go through bindNull because bindString does not accept null; repeat and
        // enable are primitives and are bound directly. Bind indexes 1 to 5 follow the column
        // order in createQuery.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getGroupID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupID());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getRepeat());
        // enable is stored as an integer flag: true becomes 1 and false becomes 0, and the finders
        // turn any non-zero value back into true.
        stmt.bindLong(5, value.getEnable() ? 1 : 0);
      }
    };
    // update is the DAO's deletion, as in the first commit's GroupDaoImpl.update; its one caller,
    // DeleteScheduleCallback, removes the schedule after its actions and conditions.
    this.__deletionAdapterOfSchedule = new EntityDeletionOrUpdateAdapter<Schedule>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tblSchedule` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Schedule value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Held as a shared statement so repeated calls can reuse one compiled DELETE instead of
    // preparing it each time.
    this.__preparedStmtOfDeleteByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblSchedule WHERE group_id = ?";
        return _query;
      }
    };
    // There is no WHERE clause, so running it empties the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblSchedule";
        return _query;
      }
    };
  }

  /**
   * Returns the group's schedules in whatever order SQLite yields them, since the query has no
   * ORDER BY; a group with no rows gives an empty list. A null groupId is bound as NULL, and
   * because group_id = NULL is never true in SQL, that also gives an empty list rather than the
   * schedules that have no group.
   */
  @Override
  public List<Schedule> findByGroupId(final String groupId) {
    final String _sql = "SELECT * FROM tblSchedule WHERE group_id = ?";
    // Pooled query with room for one argument; it must be released in the finally block so the
    // pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // Room's guard that throws if this blocking call is made while a suspending transaction is
    // active on another thread.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, so it stays open and is closed in
    // finally; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // rather than reading the wrong one, so these names must match the table.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRepeatDays = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_days");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final List<Schedule> _result = new ArrayList<Schedule>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Schedule _item;
        _item = new Schedule();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.setId(null);
        } else {
          _item.setId(_cursor.getString(_cursorIndexOfId));
        }
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _item.setGroupID(null);
        } else {
          _item.setGroupID(_cursor.getString(_cursorIndexOfGroupId));
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        // getInt on Android's SQLite cursor gives 0 for a NULL column, so a row with NULL
        // repeat_days reads as 0 and a NULL enable reads as false.
        _item.setRepeat(_cursor.getInt(_cursorIndexOfRepeatDays));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query goes back to the pool, whether the mapping finished
      // or threw.
      _statement.release();
    }
  }

  /**
   * Same mapping as findByGroupId but filtered on id. The result is a list, empty when no row has
   * that id; a null id matches nothing for the same reason.
   */
  @Override
  public List<Schedule> findById(final String id) {
    final String _sql = "SELECT * FROM tblSchedule WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRepeatDays = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_days");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final List<Schedule> _result = new ArrayList<Schedule>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Schedule _item;
        _item = new Schedule();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.setId(null);
        } else {
          _item.setId(_cursor.getString(_cursorIndexOfId));
        }
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _item.setGroupID(null);
        } else {
          _item.setGroupID(_cursor.getString(_cursorIndexOfGroupId));
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        _item.setRepeat(_cursor.getInt(_cursorIndexOfRepeatDays));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts or replaces one schedule; the row id the adapter produces is not returned.
   */
  @Override
  public void insert(final Schedule schedule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSchedule.insert(schedule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the SQLite rowid of the written row, the table's internal integer key, not the string
   * in the id column.
   */
  @Override
  public long insertAndGetId(final Schedule schedule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSchedule.insertAndReturnId(schedule);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every schedule whose group_id equals groupId; a null groupId deletes nothing because
   * it matches no row. The statement is bound before the transaction opens and released only after
   * it ends, so the next caller can reuse it.
   */
  @Override
  public void deleteByGroupId(final String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGroupId.acquire();
    int _argIndex = 1;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByGroupId.release(_stmt);
    }
  }

  /**
   * Same acquire, execute, release pattern as deleteByGroupId, with nothing to bind.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  /**
   * Runs the INSERT OR REPLACE statement once per list element inside a single transaction, so
   * either the whole list is written or, if any insert throws, none of it is. Rows whose id is not
   * in the list are not touched here, and an empty list commits an empty transaction.
   */
  @Override
  public void replaceAll(final List<Schedule> schedules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSchedule.insert(schedules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Schedule schedule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSchedule.handle(schedule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reports the type converters this DAO needs: none, because every column is a plain string or
   * integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
