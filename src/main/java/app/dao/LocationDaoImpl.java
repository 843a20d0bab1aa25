/*
 * Stores and reads Location rows in tblLocation through Room, and counts switched-on devices for a
 * location by joining tblGroup and tblDevice. Each write method runs one adapter or shared
 * statement between beginTransaction() and endTransaction(), and marks success only when that call
 * returns. Reads acquire a RoomSQLiteQuery, copy each cursor row into a new Location, then close
 * the cursor and release the query in finally. isDefault is kept as 1, 0 or NULL, both when
 * writing and when reading.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.torronex.bean.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

/**
 * Implements LocationDao over tblLocation. Statements bind by position, so each column list and
 * its bind() override must stay in step.
 */
public final class LocationDaoImpl implements LocationDao {
  /**
   * Database that supplies transactions, cursors and compiled statements to all methods here.
   */
  private final RoomDatabase __db;

  /**
   * Binds id, name and isDefault at positions 1 to 3. On a key conflict, SQLite replaces the
   * existing row.
   */
  private final EntityInsertionAdapter<Location> __insertionAdapterOfLocation;

  /**
   * Deletes by id only; name and isDefault are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Location> __deletionAdapterOfLocation;

  /**
   * Rewrites name and isDefault for the row matched by id, binding id both as a value and as the
   * WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter<Location> __updateAdapterOfLocation;

  /**
   * Reusable DELETE with no WHERE clause and no parameters.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocationDaoImpl(final RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfLocation = new EntityInsertionAdapter<Location>(db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final Location entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        final Integer _tmp;
        // true is stored as 1, false as 0, and null as NULL.
        _tmp = entity.isDefault == null ? null : (entity.isDefault ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tblLocation` (`id`,`name`,`isDefault`) VALUES (?,?,?)";
      }
    };
    this.__deletionAdapterOfLocation = new EntityDeletionOrUpdateAdapter<Location>(db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final Location entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `tblLocation` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfLocation = new EntityDeletionOrUpdateAdapter<Location>(db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final Location entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        final Integer _tmp;
        _tmp = entity.isDefault == null ? null : (entity.isDefault ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        // Position 4 is the WHERE key, so the row updated is the one whose id equals entity.id.
        if (entity.id == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.id);
        }
      }

      @Override
      public String createQuery() {
        // A constraint violation aborts this statement and makes handle() throw.
        return "UPDATE OR ABORT `tblLocation` SET `id` = ?,`name` = ?,`isDefault` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblLocation";
        return _query;
      }
    };
  }

  /**
   * Inserts each location with INSERT OR REPLACE in one transaction. Rows whose ids are absent
   * from the list stay in the table, and an empty list changes nothing.
   */
  @Override
  public void replaceAll(final List<? extends Location> locations) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfLocation.insert(locations);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * The statement is handed back through release() in finally, after endTransaction(), even when execution throws.
   */
  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads all rows outside any transaction, with no ORDER BY. An empty table gives an empty list.
   */
  @Override
  public List<Location> getAll() {
    final String _sql = "SELECT * FROM `tblLocation`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name, so SELECT * order does not matter. A missing
      // column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Location _item;
        _item = new Location();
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
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        // Any nonzero value reads back as true, 0 as false, and NULL as null.
        _item.isDefault = _tmp == null ? null : _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same INSERT OR REPLACE as replaceAll for one entity, in its own transaction.
   */
  @Override
  public void insert(final Location locations) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfLocation.insert(locations);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Returns a list, which is empty when no row has this id.
   */
  @Override
  public List<Location> findById(final String id) {
    final String _sql = "SELECT * FROM `tblLocation` WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which never satisfies = in SQL, so the result is empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Location _item;
        _item = new Location();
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
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        _item.isDefault = _tmp == null ? null : _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The UPDATE runs inside the try. setTransactionSuccessful() is reached only if it completes.
   */
  @Override
  public void delete(final Location location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLocation.handle(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row whose id equals locations.id. If no row matches, nothing changes and nothing
   * is inserted.
   */
  @Override
  public void update(final Location locations) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__updateAdapterOfLocation.handle(locations);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Same INSERT OR REPLACE as replaceAll, for one entity. The long from insertAndReturnId() is returned after setTransactionSuccessful().
   */
  @Override
  public long insertAndGetId(final Location locations) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      final long _result = this.__insertionAdapterOfLocation.insertAndReturnId(locations);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Counts devices with on_status = 1 across all groups of one location. For example, groups A
   * (one device on, one off) and B (one on) give 2. Because both joins are INNER, a location with
   * no groups, or groups with no devices, gives 0.
   */
  @Override
  public int countOnDevicesByLocationId(final String locationId) {
    final String _sql = "SELECT COUNT(DV.id) FROM `tblLocation` AS Lo INNER JOIN `tblGroup` AS GR ON Lo.id = GR.location_id\nINNER JOIN `tblDevice` AS DV ON GR.id = DV.group_id WHERE Lo.id = ? AND DV.on_status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null locationId binds NULL, so no row matches and the count is 0.
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY returns one row, so moveToFirst() normally succeeds. The 0
      // branch covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, because this DAO names no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
