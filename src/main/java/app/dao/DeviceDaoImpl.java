/*
 * Stores and loads Device objects in the SQLite table tblDevice through the Room library,
 * converting between each object's public fields and twenty-seven columns. The constructor builds
 * four statement holders around one RoomDatabase: an insert-or-replace adapter, a delete-by-id
 * adapter, an update-by-id adapter and a shared delete-everything statement. The write methods run
 * these holders inside explicit transactions. Each read method acquires a pooled query, binds at
 * most one argument, walks the cursor and copies every row into a new Device by looking columns up
 * by name, then closes the cursor and returns the query to its pool.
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

import com.torronex.bean.Device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeviceDaoImpl implements DeviceDao {
  /**
   * The one database every statement and query here runs against; it also supplies the begin,
   * mark-successful and end calls that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Device as one row with INSERT OR REPLACE, so a row that conflicts with an
   * existing one on a unique or primary key replaces it instead of failing. Used by replaceAll,
   * insert and insertAndGetId.
   */
  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  /**
   * Deletes the rows whose id column equals the Device's id; only the id field of the passed
   * object is read.
   */
  private final EntityDeletionOrUpdateAdapter<Device> __deletionAdapterOfDevice;

  /**
   * Rewrites every column of the rows whose id matches the Device's id; used by update and
   * updateAll.
   */
  private final EntityDeletionOrUpdateAdapter<Device> __updateAdapterOfDevice;

  /**
   * Keeps the compiled "delete every row" statement so deleteAll can reuse it across calls instead
   * of compiling it each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only wires each holder to the passed database; their SQL comes from the createQuery overrides
   * below, and the database must stay open for as long as this object is used.
   */
  public DeviceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // The column list and placeholder count must stay in step with bind below: 27 columns, 27
        // question marks, and placeholder n receives the value bound at index n. Adding a column
        // means changing this string, this bind, the update adapter and every read method.
        return "INSERT OR REPLACE INTO `tblDevice` (`id`,`deviceTypeNumber`,`device_type_id`,`group_id`,`name`,`physic_id`,`macAddress`,`ip_address`,`wifi_ssid`,`on_status`,`light_mode`,`h`,`s`,`k_temp`,`brightness`,`firmware_major_version`,`firmware_minor_version`,`firmware_patch_version`,`total_power_consumption`,`last_update_power_consumption`,`online`,`mesh_address`,`group_mesh_address`,`composition_data`,`device_key`,`is_hub`,`is_mesh`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Device value) {
        // Bind indexes are 1-based. Nullable String fields are bound as SQL NULL when null,
        // because Android's bindString rejects a null value.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        // Numeric fields have no null branch and are always bound as numbers, so this adapter
        // never writes NULL into these columns.
        stmt.bindLong(2, value.deviceTypeNumber);
        if (value.deviceTypeID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.deviceTypeID);
        }
        if (value.groupID == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.groupID);
        }
        if (value.name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.name);
        }
        stmt.bindLong(6, value.physicID);
        if (value.macAddress == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.macAddress);
        }
        if (value.ipAddress == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.ipAddress);
        }
        if (value.wifiSSID == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.wifiSSID);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read methods turn
        // any non-zero value back into true.
        final int _tmp = value.onStatus ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.lightMode);
        stmt.bindLong(12, value.h);
        stmt.bindLong(13, value.s);
        stmt.bindLong(14, value.kTemp);
        stmt.bindLong(15, value.brightness);
        stmt.bindLong(16, value.majorVersion);
        stmt.bindLong(17, value.minorVersion);
        stmt.bindLong(18, value.patchVersion);
        // Stored as a SQLite REAL, the only floating-point column in this table.
        stmt.bindDouble(19, value.totalPowerConsumption);
        stmt.bindLong(20, value.lastUpdatePowerConsumption);
        final int _tmp_1 = value.online ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        stmt.bindLong(22, value.meshAddress);
        stmt.bindLong(23, value.groupMeshAddress);
        if (value.compositionData == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.compositionData);
        }
        if (value.deviceKey == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.deviceKey);
        }
        // Same 1/0 encoding as on_status and online, applied to both is_hub and is_mesh.
        final int _tmp_2 = value.isHub ? 1 : 0;
        stmt.bindLong(26, _tmp_2);
        final int _tmp_3 = value.isMesh ? 1 : 0;
        stmt.bindLong(27, _tmp_3);
      }
    };
    // Only the id identifies the row to remove; delete(Device) runs this adapter once per call.
    this.__deletionAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // With a null id the comparison id = NULL is never true in SQL, so nothing is deleted and
        // no error is raised.
        return "DELETE FROM `tblDevice` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Device value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    // Binds indexes 1 to 27 exactly as the insertion adapter does, then binds the id again at 28
    // for the WHERE clause.
    this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement, undo its own changes and
        // throw; the calling method then never reaches setTransactionSuccessful, so its whole
        // transaction rolls back. The SET list also assigns id, which leaves it as it was because
        // the same value fills the WHERE placeholder.
        return "UPDATE OR ABORT `tblDevice` SET `id` = ?,`deviceTypeNumber` = ?,`device_type_id` = ?,`group_id` = ?,`name` = ?,`physic_id` = ?,`macAddress` = ?,`ip_address` = ?,`wifi_ssid` = ?,`on_status` = ?,`light_mode` = ?,`h` = ?,`s` = ?,`k_temp` = ?,`brightness` = ?,`firmware_major_version` = ?,`firmware_minor_version` = ?,`firmware_patch_version` = ?,`total_power_consumption` = ?,`last_update_power_consumption` = ?,`online` = ?,`mesh_address` = ?,`group_mesh_address` = ?,`composition_data` = ?,`device_key` = ?,`is_hub` = ?,`is_mesh` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Device value) {
        // Indexes 1 to 27 use the same column order as the insertion adapter; a change in one must
        // be mirrored in the other.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        stmt.bindLong(2, value.deviceTypeNumber);
        if (value.deviceTypeID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.deviceTypeID);
        }
        if (value.groupID == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.groupID);
        }
        if (value.name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.name);
        }
        stmt.bindLong(6, value.physicID);
        if (value.macAddress == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.macAddress);
        }
        if (value.ipAddress == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.ipAddress);
        }
        if (value.wifiSSID == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.wifiSSID);
        }
        final int _tmp = value.onStatus ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.lightMode);
        stmt.bindLong(12, value.h);
        stmt.bindLong(13, value.s);
        stmt.bindLong(14, value.kTemp);
        stmt.bindLong(15, value.brightness);
        stmt.bindLong(16, value.majorVersion);
        stmt.bindLong(17, value.minorVersion);
        stmt.bindLong(18, value.patchVersion);
        stmt.bindDouble(19, value.totalPowerConsumption);
        stmt.bindLong(20, value.lastUpdatePowerConsumption);
        final int _tmp_1 = value.online ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        stmt.bindLong(22, value.meshAddress);
        stmt.bindLong(23, value.groupMeshAddress);
        if (value.compositionData == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.compositionData);
        }
        if (value.deviceKey == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.deviceKey);
        }
        final int _tmp_2 = value.isHub ? 1 : 0;
        stmt.bindLong(26, _tmp_2);
        final int _tmp_3 = value.isMesh ? 1 : 0;
        stmt.bindLong(27, _tmp_3);
        // Index 28 fills the WHERE id = ? placeholder. With a null id no row matches, so the
        // update changes nothing and raises no error.
        if (value.id == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.id);
        }
      }
    };
    // A SharedSQLiteStatement hands out its single cached compiled statement while it is free and
    // builds a new one if another caller still holds it, so each acquire must be paired with a
    // release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of tblDevice is removed.
        final String _query = "DELETE FROM tblDevice";
        return _query;
      }
    };
  }

  /**
   * Inserts every Device in the list with INSERT OR REPLACE inside one transaction, so either all
   * rows are written or, if any insert throws, none are. Rows already in the table whose keys do
   * not appear in the list stay as they are. An empty list writes nothing and commits an empty
   * transaction.
   */
  @Override
  public void replaceAll(final List<? extends Device> devices) {
    // Room's guard that throws when this blocking method is called from inside a coroutine-based
    // Room transaction context; the same check opens every method here.
    __db.assertNotSuspendingTransaction();
    // Opening one transaction around the whole batch keeps it atomic and lets SQLite commit once
    // rather than once per row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDevice.insert(devices);
      // Reached only after every insert has returned; if an exception skips this line,
      // endTransaction rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both paths: commits when marked successful, otherwise rolls back, and in either
      // case closes the transaction so the connection is not left inside it.
      __db.endTransaction();
    }
  }

  /**
   * Removes every Device row with one statement inside a transaction; the method returns nothing,
   * so callers cannot learn how many rows were removed.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in the finally after it ends, so the
    // shared statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; that count is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Without this release the holder would keep treating its cached statement as in use and
      // compile a fresh one on every later call.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Loads every row of tblDevice into new Device objects, in whatever order SQLite returns them
   * since the query has no ORDER BY; an empty table gives an empty list, never null.
   */
  @Override
  public List<Device> getAll() {
    final String _sql = "SELECT * FROM tblDevice";
    // RoomSQLiteQuery objects come from a pool; the second argument is the number of bind
    // arguments, zero here, and release in the finally returns the object to the pool, after which
    // it must not be touched.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread and returns an open cursor positioned before the first
    // row; the null argument means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name rather than position, so the table's column order does not
      // matter; a missing column makes getColumnIndexOrThrow throw IllegalArgumentException before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeNumber");
      final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfHue = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfSaturation = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_major_version");
      final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_minor_version");
      final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_patch_version");
      final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfGroupMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "group_mesh_address");
      final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfIsHub = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hub");
      final int _cursorIndexOfIsMesh = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mesh");
      // Sized from the cursor's row count so the list does not need to grow while rows are added.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      // moveToNext returns false once the last row has been passed, so an empty result skips the
      // loop and returns the empty list.
      while (_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        // A NULL column comes back as a null field, mirroring how the adapters bind null Strings
        // as NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        _item.deviceTypeNumber = _cursor.getLong(_cursorIndexOfDeviceTypeNumber);
        if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
          _item.deviceTypeID = null;
        } else {
          _item.deviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
        }
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _item.groupID = null;
        } else {
          _item.groupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        _item.physicID = _cursor.getLong(_cursorIndexOfPhysicID);
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _item.macAddress = null;
        } else {
          _item.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _item.ipAddress = null;
        } else {
          _item.ipAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
          _item.wifiSSID = null;
        } else {
          _item.wifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        // Any non-zero stored value becomes true: 1 and 2 both read as true, and only 0 reads as
        // false.
        _item.onStatus = _tmp != 0;
        _item.lightMode = _cursor.getInt(_cursorIndexOfLightMode);
        _item.h = _cursor.getInt(_cursorIndexOfHue);
        _item.s = _cursor.getInt(_cursorIndexOfSaturation);
        _item.kTemp = _cursor.getInt(_cursorIndexOfKTemp);
        _item.brightness = _cursor.getInt(_cursorIndexOfBrightness);
        _item.majorVersion = _cursor.getInt(_cursorIndexOfMajorVersion);
        _item.minorVersion = _cursor.getInt(_cursorIndexOfMinorVersion);
        _item.patchVersion = _cursor.getInt(_cursorIndexOfPatchVersion);
        _item.totalPowerConsumption = _cursor.getFloat(_cursorIndexOfTotalPowerConsumption);
        _item.lastUpdatePowerConsumption = _cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
        _item.online = _tmp_1 != 0;
        _item.meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.groupMeshAddress = _cursor.getInt(_cursorIndexOfGroupMeshAddress);
        if (_cursor.isNull(_cursorIndexOfCompositionData)) {
          _item.compositionData = null;
        } else {
          _item.compositionData = _cursor.getString(_cursorIndexOfCompositionData);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _item.deviceKey = null;
        } else {
          _item.deviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsHub);
        _item.isHub = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMesh);
        _item.isMesh = _tmp_3 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws, so
      // neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a list rather than a single Device because the query does not limit its matches, so it
   * can hold zero or more rows. A null id binds NULL, and id = NULL is never true, so the result
   * is then empty.
   */
  @Override
  public List<Device> findById(final String id) {
    final String _sql = "SELECT * FROM tblDevice WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes start at 1; this query has exactly one placeholder.
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The row mapping below matches getAll field for field; the column-name lookups and the null
    // and boolean conversions must stay identical across every read method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeNumber");
      final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfHue = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfSaturation = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_major_version");
      final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_minor_version");
      final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_patch_version");
      final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfGroupMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "group_mesh_address");
      final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfIsHub = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hub");
      final int _cursorIndexOfIsMesh = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mesh");
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        _item.deviceTypeNumber = _cursor.getLong(_cursorIndexOfDeviceTypeNumber);
        if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
          _item.deviceTypeID = null;
        } else {
          _item.deviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
        }
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _item.groupID = null;
        } else {
          _item.groupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        _item.physicID = _cursor.getLong(_cursorIndexOfPhysicID);
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _item.macAddress = null;
        } else {
          _item.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _item.ipAddress = null;
        } else {
          _item.ipAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
          _item.wifiSSID = null;
        } else {
          _item.wifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        // Same non-zero-is-true rule as in getAll, applied here to on_status, online, is_hub and
        // is_mesh.
        _item.onStatus = _tmp != 0;
        _item.lightMode = _cursor.getInt(_cursorIndexOfLightMode);
        _item.h = _cursor.getInt(_cursorIndexOfHue);
        _item.s = _cursor.getInt(_cursorIndexOfSaturation);
        _item.kTemp = _cursor.getInt(_cursorIndexOfKTemp);
        _item.brightness = _cursor.getInt(_cursorIndexOfBrightness);
        _item.majorVersion = _cursor.getInt(_cursorIndexOfMajorVersion);
        _item.minorVersion = _cursor.getInt(_cursorIndexOfMinorVersion);
        _item.patchVersion = _cursor.getInt(_cursorIndexOfPatchVersion);
        _item.totalPowerConsumption = _cursor.getFloat(_cursorIndexOfTotalPowerConsumption);
        _item.lastUpdatePowerConsumption = _cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
        _item.online = _tmp_1 != 0;
        _item.meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.groupMeshAddress = _cursor.getInt(_cursorIndexOfGroupMeshAddress);
        if (_cursor.isNull(_cursorIndexOfCompositionData)) {
          _item.compositionData = null;
        } else {
          _item.compositionData = _cursor.getString(_cursorIndexOfCompositionData);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _item.deviceKey = null;
        } else {
          _item.deviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsHub);
        _item.isHub = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMesh);
        _item.isMesh = _tmp_3 != 0;
        _result.add(_item);
      }
      // Returns an empty list, never null, when no row has the given id.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose mesh_address equals the argument, compared as an integer. Unlike
   * getAll and findById, the query and the whole row mapping run inside a database transaction.
   */
  @Override
  public List<Device> findByMeshAddress(final int meshAddress) {
    final String _sql = "SELECT * FROM tblDevice WHERE mesh_address = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // An int cannot be null, so it is bound with bindLong and needs no NULL branch.
    _statement.bindLong(_argIndex, meshAddress);
    __db.assertNotSuspendingTransaction();
    // The transaction starts after the argument is bound and before the query runs, and it spans
    // the cursor's whole lifetime.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDeviceTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeNumber");
        final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
        final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
        final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
        final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
        final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
        final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
        final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
        final int _cursorIndexOfHue = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
        final int _cursorIndexOfSaturation = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
        final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
        final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
        final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_major_version");
        final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_minor_version");
        final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_patch_version");
        final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
        final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
        final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
        final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
        final int _cursorIndexOfGroupMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "group_mesh_address");
        final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
        final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
        final int _cursorIndexOfIsHub = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hub");
        final int _cursorIndexOfIsMesh = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mesh");
        final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Device _item;
          _item = new Device();
          if (_cursor.isNull(_cursorIndexOfId)) {
            _item.id = null;
          } else {
            _item.id = _cursor.getString(_cursorIndexOfId);
          }
          _item.deviceTypeNumber = _cursor.getLong(_cursorIndexOfDeviceTypeNumber);
          if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
            _item.deviceTypeID = null;
          } else {
            _item.deviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
          }
          if (_cursor.isNull(_cursorIndexOfGroupID)) {
            _item.groupID = null;
          } else {
            _item.groupID = _cursor.getString(_cursorIndexOfGroupID);
          }
          if (_cursor.isNull(_cursorIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _cursor.getString(_cursorIndexOfName);
          }
          _item.physicID = _cursor.getLong(_cursorIndexOfPhysicID);
          if (_cursor.isNull(_cursorIndexOfMacAddress)) {
            _item.macAddress = null;
          } else {
            _item.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
          }
          if (_cursor.isNull(_cursorIndexOfIpAddress)) {
            _item.ipAddress = null;
          } else {
            _item.ipAddress = _cursor.getString(_cursorIndexOfIpAddress);
          }
          if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
            _item.wifiSSID = null;
          } else {
            _item.wifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
          }
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
          _item.onStatus = _tmp != 0;
          _item.lightMode = _cursor.getInt(_cursorIndexOfLightMode);
          _item.h = _cursor.getInt(_cursorIndexOfHue);
          _item.s = _cursor.getInt(_cursorIndexOfSaturation);
          _item.kTemp = _cursor.getInt(_cursorIndexOfKTemp);
          _item.brightness = _cursor.getInt(_cursorIndexOfBrightness);
          _item.majorVersion = _cursor.getInt(_cursorIndexOfMajorVersion);
          _item.minorVersion = _cursor.getInt(_cursorIndexOfMinorVersion);
          _item.patchVersion = _cursor.getInt(_cursorIndexOfPatchVersion);
          _item.totalPowerConsumption = _cursor.getFloat(_cursorIndexOfTotalPowerConsumption);
          _item.lastUpdatePowerConsumption = _cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption);
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
          _item.online = _tmp_1 != 0;
          _item.meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
          _item.groupMeshAddress = _cursor.getInt(_cursorIndexOfGroupMeshAddress);
          if (_cursor.isNull(_cursorIndexOfCompositionData)) {
            _item.compositionData = null;
          } else {
            _item.compositionData = _cursor.getString(_cursorIndexOfCompositionData);
          }
          if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
            _item.deviceKey = null;
          } else {
            _item.deviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
          }
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsHub);
          _item.isHub = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsMesh);
          _item.isMesh = _tmp_3 != 0;
          _result.add(_item);
        }
        // Marked successful only after every row has been mapped; an exception while mapping skips
        // this line, and endTransaction then ends the transaction without success. Returning from
        // inside the try still runs both finally blocks before the caller gets the list.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and releases the query before the outer finally ends
        // the transaction, so the cursor is never left open past the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction on every path, including when DBUtil.query throws before the inner
      // try is entered.
      __db.endTransaction();
    }
  }

  /**
   * Returns the devices whose id appears as parent_id in tblSubMeshMapping rows whose device_id
   * equals the argument.
   */
  @Override
  public List<Device> findByRoomId(final String roomId) {
    // The subquery keeps only mapping rows for the argument, the inner join pairs each with the
    // device whose id equals its parent_id, and GROUP BY dv.id folds repeats into one row per
    // device. For example, mapping rows (R, A), (R, A) and (R, B) with argument R yield devices A
    // and B once each; devices with no such mapping row are absent.
    final String _sql = "SELECT dv.* FROM tblDevice AS dv INNER JOIN (SELECT * FROM tblSubMeshMapping WHERE device_id = ?) AS sm ON sm.parent_id = dv.id GROUP BY dv.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null roomId binds NULL, so device_id = NULL matches no mapping row and the list is empty.
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only dv.* is selected, so the cursor has exactly tblDevice's column names and the same
      // lookups as getAll work here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeNumber");
      final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
      final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
      final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
      final int _cursorIndexOfHue = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
      final int _cursorIndexOfSaturation = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
      final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_major_version");
      final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_minor_version");
      final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_patch_version");
      final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
      final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
      final int _cursorIndexOfGroupMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "group_mesh_address");
      final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfIsHub = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hub");
      final int _cursorIndexOfIsMesh = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mesh");
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        _item.deviceTypeNumber = _cursor.getLong(_cursorIndexOfDeviceTypeNumber);
        if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
          _item.deviceTypeID = null;
        } else {
          _item.deviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
        }
        if (_cursor.isNull(_cursorIndexOfGroupID)) {
          _item.groupID = null;
        } else {
          _item.groupID = _cursor.getString(_cursorIndexOfGroupID);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        _item.physicID = _cursor.getLong(_cursorIndexOfPhysicID);
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _item.macAddress = null;
        } else {
          _item.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _item.ipAddress = null;
        } else {
          _item.ipAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
          _item.wifiSSID = null;
        } else {
          _item.wifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
        _item.onStatus = _tmp != 0;
        _item.lightMode = _cursor.getInt(_cursorIndexOfLightMode);
        _item.h = _cursor.getInt(_cursorIndexOfHue);
        _item.s = _cursor.getInt(_cursorIndexOfSaturation);
        _item.kTemp = _cursor.getInt(_cursorIndexOfKTemp);
        _item.brightness = _cursor.getInt(_cursorIndexOfBrightness);
        _item.majorVersion = _cursor.getInt(_cursorIndexOfMajorVersion);
        _item.minorVersion = _cursor.getInt(_cursorIndexOfMinorVersion);
        _item.patchVersion = _cursor.getInt(_cursorIndexOfPatchVersion);
        _item.totalPowerConsumption = _cursor.getFloat(_cursorIndexOfTotalPowerConsumption);
        _item.lastUpdatePowerConsumption = _cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
        _item.online = _tmp_1 != 0;
        _item.meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
        _item.groupMeshAddress = _cursor.getInt(_cursorIndexOfGroupMeshAddress);
        if (_cursor.isNull(_cursorIndexOfCompositionData)) {
          _item.compositionData = null;
        } else {
          _item.compositionData = _cursor.getString(_cursorIndexOfCompositionData);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _item.deviceKey = null;
        } else {
          _item.deviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsHub);
        _item.isHub = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMesh);
        _item.isMesh = _tmp_3 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose group_id equals the argument, reading inside a transaction as
   * findByMeshAddress does. A null groupId binds NULL, which matches nothing, so rows with a NULL
   * group_id are never returned by this method.
   */
  @Override
  public List<Device> findByGroupId(final String groupId) {
    final String _sql = "SELECT * FROM tblDevice WHERE group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    // Begun after the argument is bound; the outer finally ends it whether the query, the mapping
    // or nothing fails.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDeviceTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeNumber");
        final int _cursorIndexOfDeviceTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
        final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPhysicID = CursorUtil.getColumnIndexOrThrow(_cursor, "physic_id");
        final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
        final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
        final int _cursorIndexOfWifiSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_ssid");
        final int _cursorIndexOfOnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "on_status");
        final int _cursorIndexOfLightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "light_mode");
        final int _cursorIndexOfHue = CursorUtil.getColumnIndexOrThrow(_cursor, "h");
        final int _cursorIndexOfSaturation = CursorUtil.getColumnIndexOrThrow(_cursor, "s");
        final int _cursorIndexOfKTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "k_temp");
        final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
        final int _cursorIndexOfMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_major_version");
        final int _cursorIndexOfMinorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_minor_version");
        final int _cursorIndexOfPatchVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_patch_version");
        final int _cursorIndexOfTotalPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "total_power_consumption");
        final int _cursorIndexOfLastUpdatePowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_power_consumption");
        final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
        final int _cursorIndexOfMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_address");
        final int _cursorIndexOfGroupMeshAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "group_mesh_address");
        final int _cursorIndexOfCompositionData = CursorUtil.getColumnIndexOrThrow(_cursor, "composition_data");
        final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
        final int _cursorIndexOfIsHub = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hub");
        final int _cursorIndexOfIsMesh = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mesh");
        final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Device _item;
          _item = new Device();
          if (_cursor.isNull(_cursorIndexOfId)) {
            _item.id = null;
          } else {
            _item.id = _cursor.getString(_cursorIndexOfId);
          }
          _item.deviceTypeNumber = _cursor.getLong(_cursorIndexOfDeviceTypeNumber);
          if (_cursor.isNull(_cursorIndexOfDeviceTypeID)) {
            _item.deviceTypeID = null;
          } else {
            _item.deviceTypeID = _cursor.getString(_cursorIndexOfDeviceTypeID);
          }
          if (_cursor.isNull(_cursorIndexOfGroupID)) {
            _item.groupID = null;
          } else {
            _item.groupID = _cursor.getString(_cursorIndexOfGroupID);
          }
          if (_cursor.isNull(_cursorIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _cursor.getString(_cursorIndexOfName);
          }
          _item.physicID = _cursor.getLong(_cursorIndexOfPhysicID);
          if (_cursor.isNull(_cursorIndexOfMacAddress)) {
            _item.macAddress = null;
          } else {
            _item.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
          }
          if (_cursor.isNull(_cursorIndexOfIpAddress)) {
            _item.ipAddress = null;
          } else {
            _item.ipAddress = _cursor.getString(_cursorIndexOfIpAddress);
          }
          if (_cursor.isNull(_cursorIndexOfWifiSSID)) {
            _item.wifiSSID = null;
          } else {
            _item.wifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
          }
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfOnStatus);
          _item.onStatus = _tmp != 0;
          _item.lightMode = _cursor.getInt(_cursorIndexOfLightMode);
          _item.h = _cursor.getInt(_cursorIndexOfHue);
          _item.s = _cursor.getInt(_cursorIndexOfSaturation);
          _item.kTemp = _cursor.getInt(_cursorIndexOfKTemp);
          _item.brightness = _cursor.getInt(_cursorIndexOfBrightness);
          _item.majorVersion = _cursor.getInt(_cursorIndexOfMajorVersion);
          _item.minorVersion = _cursor.getInt(_cursorIndexOfMinorVersion);
          _item.patchVersion = _cursor.getInt(_cursorIndexOfPatchVersion);
          _item.totalPowerConsumption = _cursor.getFloat(_cursorIndexOfTotalPowerConsumption);
          _item.lastUpdatePowerConsumption = _cursor.getLong(_cursorIndexOfLastUpdatePowerConsumption);
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfOnline);
          _item.online = _tmp_1 != 0;
          _item.meshAddress = _cursor.getInt(_cursorIndexOfMeshAddress);
          _item.groupMeshAddress = _cursor.getInt(_cursorIndexOfGroupMeshAddress);
          if (_cursor.isNull(_cursorIndexOfCompositionData)) {
            _item.compositionData = null;
          } else {
            _item.compositionData = _cursor.getString(_cursorIndexOfCompositionData);
          }
          if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
            _item.deviceKey = null;
          } else {
            _item.deviceKey = _cursor.getString(_cursorIndexOfDeviceKey);
          }
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsHub);
          _item.isHub = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsMesh);
          _item.isMesh = _tmp_3 != 0;
          _result.add(_item);
        }
        // Reached only when all rows mapped without an exception; otherwise the transaction ends
        // without success.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs after the inner finally has closed the cursor and released the query, on every exit
      // path.
      __db.endTransaction();
    }
  }

  /**
   * Writes one Device with INSERT OR REPLACE in its own transaction; a conflicting existing row is
   * replaced rather than causing an error.
   */
  @Override
  public void insert(final Device device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDevice.insert(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the rows whose id equals the Device's id in its own transaction. A Device with no
   * matching row, or with a null id, deletes nothing and raises no error; the count of deleted
   * rows is discarded.
   */
  @Override
  public void delete(final Device device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the UPDATE once per Device in the list inside one transaction; if any update aborts on a
   * constraint, the exception escapes and the earlier updates of the same call are rolled back
   * too. Devices with no matching row are skipped without error, and an empty list changes
   * nothing.
   */
  @Override
  public void updateAll(final List<? extends Device> devices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDevice.handleMultiple(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the SQLite rowid of the row just written, not the Device's String id. When OR REPLACE
   * removes an older conflicting row, the new row may receive a different rowid from the one it
   * replaced.
   */
  @Override
  public long insertAndGetId(final Device device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDevice.insertAndReturnId(device);
      __db.setTransactionSuccessful();
      // The return value is captured here, and the finally commits the transaction before the
      // caller receives it.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates one Device in its own transaction; a Device whose id matches no row changes nothing
   * and raises no error, while a constraint violation throws and rolls the transaction back.
   */
  @Override
  public void update(final Device device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an immutable empty list, so a caller iterating it does nothing and a caller adding to
   * it gets UnsupportedOperationException.
   */
  public static List<Class<?>> getEntityClasses() {
    return Collections.emptyList();
  }
}
