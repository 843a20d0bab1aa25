/*
 * Room's implementation of ActionDao. The constructor prepares one insertion adapter and two
 * shared delete statements, which the write methods acquire and release around their transaction.
 * findByKey builds a fresh query, maps each row to an Action, and closes the cursor and releases
 * the query in finally. Each method first asserts it is not inside a suspending transaction.
 * getRequiredConverters reports that no type converters are needed.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torronex.bean.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over tblAction. The key of findByKey and deleteByKey is the schedule id the actions
 * belong to. Every write runs in its own transaction.
 */
public final class ActionDaoImpl implements ActionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Action> __insertionAdapterOfAction;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  public ActionDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAction = new EntityInsertionAdapter<Action>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a row that conflicts on a unique constraint replaces the stored one
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `tblAction` (`id`,`action_type`,`period`,`h`,`s`,`brightness`,`k_temp`,`device_id`,`scene_id`,`schedule_id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Action value) {
        // Placeholders are 1-based and follow the column order of the query; nullable strings bind
        // NULL explicitly because bindString does not accept null.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.actionType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.actionType);
        }
        // period, h, s and k_temp are primitives, so they are always bound as numbers and a 0 is
        // stored as 0, not NULL.
        stmt.bindLong(3, value.period);
        stmt.bindLong(4, value.h);
        stmt.bindLong(5, value.s);
        // Brightness is the only nullable numeric column: a null getBrightness() is stored as
        // NULL, otherwise its value is unboxed as a long.
        if (value.getBrightness() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getBrightness());
        }
        stmt.bindLong(7, value.k_temp);
        if (value.deviceID == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.deviceID);
        }
        if (value.sceneID == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.sceneID);
        }
        if (value.scheduleID == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.scheduleID);
        }
      }
    };
    // A shared statement is compiled once and reused; acquire hands out a separate statement if
    // the shared one is already in use by another caller.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblAction";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every action of one schedule; a null key binds NULL, and since schedule_id =
        // NULL is never true in SQL, nothing is deleted then.
        final String _query = "DELETE FROM tblAction WHERE schedule_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<? extends Action> actions) {
    // The whole list goes in one transaction: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the list.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAction.insert(actions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the shared slot even when the delete throws.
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
  public List<Action> findByKey(final String key) {
    final String _sql = "SELECT * FROM tblAction WHERE schedule_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as NULL, which matches no row, so the result is an empty list.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop; getColumnIndexOrThrow fails if
      // the table lacks a column rather than reading a wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "action_type");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfS = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_id");
      final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
      // getCount sizes the list up front; no matching rows gives an empty list, never null.
      final List<Action> _result = new ArrayList<Action>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Action _item;
        _item = new Action();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfActionType)) {
          _item.actionType = null;
        } else {
          _item.actionType = _cursor.getString(_cursorIndexOfActionType);
        }
        // Primitive fields use getInt directly with no null check, so a NULL stored there reads
        // back as 0 on Android's SQLite cursor.
        _item.period = _cursor.getInt(_cursorIndexOfPeriod);
        _item.h = _cursor.getInt(_cursorIndexOfH);
        _item.s = _cursor.getInt(_cursorIndexOfS);
        if (_cursor.isNull(_cursorIndexOfBrightness)) {
          _item.setBrightness(null);
        } else {
          _item.setBrightness(_cursor.getInt(_cursorIndexOfBrightness));
        }
        _item.k_temp = _cursor.getInt(_cursorIndexOfKTemp);
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.deviceID = null;
        } else {
          _item.deviceID = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfSceneId)) {
          _item.sceneID = null;
        } else {
          _item.sceneID = _cursor.getString(_cursorIndexOfSceneId);
        }
        if (_cursor.isNull(_cursorIndexOfScheduleId)) {
          _item.scheduleID = null;
        } else {
          _item.scheduleID = _cursor.getString(_cursorIndexOfScheduleId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled RoomSQLiteQuery happen in finally, so a
      // failing row mapping still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByKey(final String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  @Override
  public void insert(final Action action) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single action goes through the same REPLACE adapter as insertAll, in its own
      // transaction.
      __insertionAdapterOfAction.insert(action);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
