/*
 * Maps Group objects to and from the tblGroup table through Room. The constructor builds an INSERT
 * OR REPLACE adapter, a delete adapter and an update adapter keyed on id, plus two shared DELETE
 * statements, and each write method runs one of them between beginTransaction() and
 * endTransaction(). Reads acquire a RoomSQLiteQuery, bind any argument, run it through
 * DBUtil.query(), and copy each cursor row into a new Group by column index before closing the
 * cursor and releasing the query. The Boolean isDefault is stored as 1, 0 or NULL and read back
 * the same way, so writers and readers must agree on that encoding.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.torronex.bean.Group;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

/**
 * Implements GroupDao over tblGroup. Statements bind values by position, so each column list in
 * the SQL and the matching bind() override must change together.
 */
public final class GroupDaoImpl implements GroupDao {
  /**
   * Database that supplies the transactions, cursors and compiled statements used by every adapter
   * and method here.
   */
  private final RoomDatabase __db;

  /**
   * Writes all six columns, binding them in the order id, location_id, name, isDefault,
   * mesh_address, image_uri. When a row conflicts on a key, SQLite replaces the existing row
   * instead of failing.
   */
  private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

  /**
   * Deletes by id alone, so every other field of the passed Group is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Group> __deletionAdapterOfGroup;

  /**
   * Rewrites all six columns of the row matched by the entity's id. The id is bound twice: once as
   * a new value and once as the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter<Group> __updateAdapterOfGroup;

  /**
   * Reusable DELETE with no arguments, obtained with acquire() and handed back with release() on
   * each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable DELETE filtered by location_id. Its single parameter must be bound again after every
   * acquire().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByLocation;

  /**
   * Only stores db and builds the adapters and statements. Every field is final and set exactly
   * once here.
   */
  public GroupDaoImpl(final RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final Group entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.locationID == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.locationID);
        }
        if (entity.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.name);
        }
        final Integer _tmp;
        // Converts the Boolean to a SQLite integer: true gives 1, false gives 0, and null stays
        // null and is bound as NULL.
        _tmp = entity.isDefault == null ? null : (entity.isDefault ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // Bound with bindLong and no null branch, unlike the text columns around it.
        statement.bindLong(5, entity.meshAddress);
        if (entity.imageUri == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.imageUri);
        }
      }

      @Override
      public String createQuery() {
        // The column order here sets bind positions 1 to 6 in bind() above, and the two must
        // match.
        return "INSERT OR REPLACE INTO `tblGroup` (`id`,`location_id`,`name`,`isDefault`,`mesh_address`,`image_uri`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final Group entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `tblGroup` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final Group entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.locationID == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.locationID);
        }
        if (entity.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.name);
        }
        final Integer _tmp;
        _tmp = entity.isDefault == null ? null : (entity.isDefault ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        statement.bindLong(5, entity.meshAddress);
        if (entity.imageUri == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.imageUri);
        }
        // Position 7 is the WHERE key, so the row changed is the one whose id equals entity.id.
        // Because SET writes the same id back, the key itself does not change.
        if (entity.id == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.id);
        }
      }

      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation fails only this statement, undoes its own changes,
        // and makes the adapter call throw.
        return "UPDATE OR ABORT `tblGroup` SET `id` = ?,`location_id` = ?,`name` = ?,`isDefault` = ?,`mesh_address` = ?,`image_uri` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Empties the table with no WHERE clause and no parameters.
        final String _query = "DELETE FROM tblGroup";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByLocation = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // The single ? is bound by deleteByKey before each execution.
        final String _query = "DELETE FROM tblGroup WHERE location_id =?";
        return _query;
      }
    };
  }

  /**
   * The whole list is written inside one try. setTransactionSuccessful() is reached only if every row is written without
   * throwing. endTransaction() runs in finally either way.
   */
  @Override
  public void insertAll(final List<? extends Group> groups) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Writes each element with the same INSERT OR REPLACE. An empty list writes nothing, and the
      // transaction still commits.
      this.__insertionAdapterOfGroup.insert(groups);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * The statement is obtained before the try. It is handed back through release() in finally, after endTransaction(),
   * so it is returned even when execution throws.
   */
  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      // The number of affected rows returned here is discarded.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads every row of tblGroup outside any transaction. There is no ORDER BY, so the list order
   * is whatever SQLite returns, and an empty table gives an empty list.
   */
  @Override
  public List<Group> findAll() {
    final String _sql = "SELECT * FROM `tblGroup`";
    // The second argument, 0, is the number of bind arguments this query takes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    // Passing false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Indexes are looked up once by name, so the column order of SELECT * does not matter. A
      // missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
      // getCount() presizes the list to the number of rows.
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Group _item;
        _item = new Group();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _item.locationID = null;
        } else {
          _item.locationID = _cursor.getString(_cursorIndexOfLocationID);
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
        // Any nonzero integer reads back as true, 0 as false, and NULL as null. For example, a
        // stored 1 gives Boolean true.
        _item.isDefault = _tmp == null ? null : _tmp != 0;
        // Read with getInt and no isNull check, unlike the other columns.
        _item.meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        if (_cursor.isNull(_cursorIndexOfImageUri)) {
          _item.imageUri = null;
        } else {
          _item.imageUri = _cursor.getString(_cursorIndexOfImageUri);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before release() is called on the statement. Both run even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same INSERT OR REPLACE as insertAll for a single Group, in its own transaction.
   */
  @Override
  public void insert(final Group groups) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfGroup.insert(groups);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Returns the groups of one location, one row per group id, each carrying an extra onStatus
   * column. onStatus is 1 when at least one of the group's devices has on_status = 1 and 0
   * otherwise. For example, a group whose devices have on_status 0 and 1 gets onStatus 1.
   */
  @Override
  public List<Group> findByKey(final String key) {
    // The on_status = 1 test sits in the LEFT JOIN condition instead of the WHERE clause. That way
    // a group with no devices, or with none switched on, still yields one row with COUNT 0 and
    // onStatus 0 rather than disappearing.
    final String _sql = "SELECT GR.*,  (CASE WHEN COUNT(DV.id) >= 1  THEN 1 ELSE 0 END) AS onStatus FROM tblGroup AS GR LEFT JOIN `tblDevice` AS DV ON (GR.id = DV.group_id AND DV.on_status = 1)  WHERE location_id = ? GROUP BY GR.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and location_id = NULL is never true in SQL, so the result is then
    // empty.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    this.__db.assertNotSuspendingTransaction();
    // Unlike findAll, the read runs between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only after the whole list
    // is built.
    this.__db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
      try {
        // Only the six tblGroup columns are looked up here; each index is found by name.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
        final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
        final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
        final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Group _item;
          _item = new Group();
          if (_cursor.isNull(_cursorIndexOfId)) {
            _item.id = null;
          } else {
            _item.id = _cursor.getString(_cursorIndexOfId);
          }
          if (_cursor.isNull(_cursorIndexOfLocationID)) {
            _item.locationID = null;
          } else {
            _item.locationID = _cursor.getString(_cursorIndexOfLocationID);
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
          _item.meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
          if (_cursor.isNull(_cursorIndexOfImageUri)) {
            _item.imageUri = null;
          } else {
            _item.imageUri = _cursor.getString(_cursorIndexOfImageUri);
          }
          _result.add(_item);
        }
        this.__db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and releases the query before the outer finally ends
        // the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Matches only rows whose isDefault is stored as 1, so rows holding 0 or NULL are left out. The
   * read runs without a transaction, like findAll.
   */
  @Override
  public List<Group> findDefault() {
    final String _sql = "SELECT * FROM `tblGroup` WHERE isDefault = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
      // An empty list is returned when no group is marked as default.
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Group _item;
        _item = new Group();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _item.locationID = null;
        } else {
          _item.locationID = _cursor.getString(_cursorIndexOfLocationID);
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
        // Given the WHERE clause, every row reaching here maps isDefault to true.
        _item.isDefault = _tmp == null ? null : _tmp != 0;
        _item.meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        if (_cursor.isNull(_cursorIndexOfImageUri)) {
          _item.imageUri = null;
        } else {
          _item.imageUri = _cursor.getString(_cursorIndexOfImageUri);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes every group whose location_id equals the key. The key is bound before beginTransaction(), and the
   * statement goes back through release() in finally.
   */
  @Override
  public void deleteByKey(final String key) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByLocation.acquire();
    int _argIndex = 1;
    // A null key binds NULL, which matches no row, so nothing is deleted and the transaction still
    // commits.
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteByLocation.release(_stmt);
    }
  }

  /**
   * Uses the same location_id filter as findByKey, but as a plain SELECT * with no join and no
   * onStatus column. Like findByKey, it reads inside a transaction.
   */
  @Override
  public List<Group> findByParent(final String location) {
    final String _sql = "SELECT * FROM tblGroup WHERE location_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null location binds NULL, which matches no row, so the list is empty.
    if (location == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, location);
    }
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
        final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
        final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
        final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Group _item;
          _item = new Group();
          if (_cursor.isNull(_cursorIndexOfId)) {
            _item.id = null;
          } else {
            _item.id = _cursor.getString(_cursorIndexOfId);
          }
          if (_cursor.isNull(_cursorIndexOfLocationID)) {
            _item.locationID = null;
          } else {
            _item.locationID = _cursor.getString(_cursorIndexOfLocationID);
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
          _item.meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
          if (_cursor.isNull(_cursorIndexOfImageUri)) {
            _item.imageUri = null;
          } else {
            _item.imageUri = _cursor.getString(_cursorIndexOfImageUri);
          }
          _result.add(_item);
        }
        // Success is marked only after every row is mapped. If mapping throws, the outer finally
        // ends the transaction without it.
        this.__db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Uses the same INSERT OR REPLACE as insertAll, for one entity. The long from insertAndReturnId() is returned
   * unchanged, but only after setTransactionSuccessful() has been reached.
   */
  @Override
  public long insertReturningId(final Group groups) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // insertAndReturnId() yields the SQLite row ID of the inserted row, or -1 if the insert did
      // not succeed.
      final long _result = this.__insertionAdapterOfGroup.insertAndReturnId(groups);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Returns a list rather than a single Group: it is empty when no row has this id, and also when
   * id is null, since = NULL never matches.
   */
  @Override
  public List<Group> findById(final String id) {
    final String _sql = "SELECT * FROM `tblGroup` WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Group _item;
        _item = new Group();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfLocationID)) {
          _item.locationID = null;
        } else {
          _item.locationID = _cursor.getString(_cursorIndexOfLocationID);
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
        _item.meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        if (_cursor.isNull(_cursorIndexOfImageUri)) {
          _item.imageUri = null;
        } else {
          _item.imageUri = _cursor.getString(_cursorIndexOfImageUri);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the row whose id equals group.id. If no row matches, nothing changes and no error is
   * raised, because the affected-row count from handle() is discarded.
   */
  @Override
  public void delete(final Group group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroup.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row whose id equals groups.id. If no row matches, nothing is updated and no row
   * is inserted.
   */
  @Override
  public void update(final Group groups) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__updateAdapterOfGroup.handle(groups);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Returns an empty list, because this DAO names no type converters; the Boolean column is mapped
   * inline in the adapters and read loops.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
