/*
 * Writes and clears device settings in tblDeviceSetting, with no read methods. An insertion
 * adapter binds five fields per DeviceSetting, and a shared DELETE statement empties the table.
 * Unlike replaceAll in DeviceGroupTypeDaoImpl, nothing here joins delete and insert. Calling
 * deleteAll then insertAll commits twice, and a failed insert leaves the table empty.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torronex.bean.DeviceSetting;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO over tblDeviceSetting. Every write runs in its own transaction.
 */
public final class DeviceSettingDaoImpl implements DeviceSettingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceSetting> __insertionAdapterOfDeviceSetting;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceSettingDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceSetting = new EntityInsertionAdapter<DeviceSetting>(__db) {
      @Override
      public String createQuery() {
        // A setting whose key already exists is overwritten.
        return "INSERT OR REPLACE INTO `tblDeviceSetting` (`id`,`device_id`,`enable_occ`,`enable_cloud`,`icon`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final DeviceSetting value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.device_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.device_id);
        }
        if (value.enableOCC == null) {
          stmt.bindNull(3);
        } else {
          // Boolean flags are stored as 1 or 0. A null flag stays SQL NULL, so an unknown value
          // remains unknown.
          stmt.bindLong(3, (value.enableOCC ? 1 : 0));
        }
        if (value.enableCloud == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, (value.enableCloud ? 1 : 0));
        }
        if (value.icon == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.icon);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause, every setting row is removed.
        final String _query = "DELETE FROM tblDeviceSetting";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<? extends DeviceSetting> settings) {
    __db.assertNotSuspendingTransaction();
    // Any insert that throws skips setTransactionSuccessful, so the whole list is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceSetting.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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
      // The statement is released after the transaction closes so that later calls can acquire it
      // again.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * All columns are strings or integers, so no type converters are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
