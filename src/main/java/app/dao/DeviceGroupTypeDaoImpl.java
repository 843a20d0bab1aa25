/*
 * Keeps device group types in tblDeviceGroupType. An insertion adapter writes each object's id,
 * name and icon, and a shared DELETE statement empties the table. replaceAll runs that delete and
 * a bulk insert inside one transaction, so the table is swapped as a unit. getAll and
 * findByCategoryId run SELECTs and rebuild objects row by row from a cursor.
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

import com.torronex.bean.DeviceGroupType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over tblDeviceGroupType. A category id is the id of a device group type row.
 */
public final class DeviceGroupTypeDaoImpl implements DeviceGroupTypeDao {
  private final RoomDatabase __db;

  /**
   * This adapter is built once and reused by every insert. It supplies the SQL and binds one
   * object's fields to it.
   */
  private final EntityInsertionAdapter<DeviceGroupType> __insertionAdapterOfDeviceGroupType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceGroupTypeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceGroupType = new EntityInsertionAdapter<DeviceGroupType>(__db) {
      @Override
      public String createQuery() {
        // Rows that clash on a key or unique constraint are replaced, so a duplicate overwrites
        // the stored row. The column order sets the placeholder numbers 1 to 3 used in bind.
        return "INSERT OR REPLACE INTO `tblDeviceGroupType` (`id`,`name`,`image_uri`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final DeviceGroupType value) {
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
        // The icon field is stored in the image_uri column. A null icon binds SQL NULL, not an
        // empty string.
        if (value.icon == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.icon);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this removes every row.
        final String _query = "DELETE FROM tblDeviceGroupType";
        return _query;
      }
    };
  }

  @Override
  public List<DeviceGroupType> getAll() {
    final String _sql = "SELECT * FROM tblDeviceGroupType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This throws if called inside a suspending transaction, so this blocking read must run
    // outside one.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
      // The list is sized from getCount, so an empty table gives an empty list, never null.
      final List<DeviceGroupType> _result = new ArrayList<DeviceGroupType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceGroupType _item;
        _item = new DeviceGroupType();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfImageUri)) {
          // image_uri is read back into icon, mirroring the column mapping used in bind.
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfImageUri);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor and returns the pooled query even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceGroupType> findByCategoryId(final String catId) {
    final String _sql = "SELECT * FROM tblDeviceGroupType WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null catId binds NULL, and "id = NULL" is never true in SQL, so the result is an empty
    // list.
    if (catId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, catId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
      final List<DeviceGroupType> _result = new ArrayList<DeviceGroupType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceGroupType _item;
        _item = new DeviceGroupType();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfImageUri)) {
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfImageUri);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // The delete runs in its own transaction and commits only if executeUpdateDelete returns
    // normally.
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
  public void replaceAll(final List<? extends DeviceGroupType> types) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // Delete and insert share this transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the delete as well. For example, with rows A and B
    // stored, replaceAll of B' and C leaves B' and C, and a failure leaves A and B. An empty list
    // commits an empty table.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __insertionAdapterOfDeviceGroupType.insert(types);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is released only after the transaction ends, so the next acquire can
      // reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * No type converters are needed because every column is a plain string. The list returned is
   * immutable.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
