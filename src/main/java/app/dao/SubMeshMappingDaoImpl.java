/*
 * Writes and removes tblSubMeshMapping rows through Room, each call in its own transaction on the
 * shared database. insertAndGetId writes one mapping with INSERT OR REPLACE, and deleteByDeviceId
 * removes the mappings of one device_id through a reusable DELETE statement. The bean's public
 * fields are read directly, with no getters involved.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torronex.bean.SubMeshMapping;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO over tblSubMeshMapping, the table linking a mesh device to its parent device.
 */
public final class SubMeshMappingDaoImpl implements SubMeshMappingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubMeshMapping> __insertionAdapterOfSubMeshMapping;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceId;

  public SubMeshMappingDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds id, device_id and parent_id in the order of the placeholders, and a null field goes in
    // as SQL NULL. A mapping that clashes with an existing row on a unique key replaces that row.
    this.__insertionAdapterOfSubMeshMapping = new EntityInsertionAdapter<SubMeshMapping>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tblSubMeshMapping` (`id`,`device_id`,`parent_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SubMeshMapping value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.deviceID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.deviceID);
        }
        if (value.parentID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.parentID);
        }
      }
    };
    this.__preparedStmtOfDeleteByDeviceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblSubMeshMapping WHERE device_id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the SQLite rowid assigned to the written row, not the string in the id column.
   */
  @Override
  public long insertAndGetId(final SubMeshMapping subMeshMapping) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSubMeshMapping.insertAndReturnId(subMeshMapping);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every mapping whose device_id equals deviceId. A null deviceId binds NULL, which
   * matches no row, so nothing is deleted.
   */
  @Override
  public void deleteByDeviceId(final String deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDeviceId.acquire();
    int _argIndex = 1;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDeviceId.release(_stmt);
    }
  }

  /**
   * No type converters are needed, since all three columns are strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
