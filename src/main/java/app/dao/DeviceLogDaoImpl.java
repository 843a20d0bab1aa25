/*
 * Persists device log entries into tblDeviceLog and provides no way to read them back. An
 * insertion adapter maps the 13 fields of a DeviceLog to columns by placeholder position, and
 * onDeviceLogsLoaded hands the adapter the incoming list.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torronex.bean.DeviceLog;

import java.util.Collections;
import java.util.List;

/**
 * Stores DeviceLog rows in tblDeviceLog; onDeviceLogsLoaded writes the whole list in one
 * transaction.
 */
public final class DeviceLogDaoImpl implements DeviceLogListener {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceLog> __insertionAdapterOfDeviceLog;

  public DeviceLogDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceLog = new EntityInsertionAdapter<DeviceLog>(__db) {
      @Override
      public String createQuery() {
        // An entry whose key already exists replaces the stored row instead of failing. The column
        // list fixes the numbers 1 to 13 used by the bind calls below.
        return "INSERT OR REPLACE INTO `tblDeviceLog` (`id`,`time`,`action_id`,`r`,`g`,`b`,`w`,`y`,`cy`,`device_id`,`effect_id`,`dance_id`,`effect_average_power_consumption`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final DeviceLog value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        // time is bound with no null branch, so this column always gets a number.
        stmt.bindLong(2, value.time);
        if (value.actionID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.actionID);
        }
        if (value.r == null) {
          stmt.bindNull(4);
        } else {
          // Each colour channel is bound as an integer when set. A null channel stays SQL NULL,
          // not 0.
          stmt.bindLong(4, value.r);
        }
        if (value.g == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.g);
        }
        if (value.b == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.b);
        }
        if (value.w == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.w);
        }
        if (value.y == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.y);
        }
        if (value.cy == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.cy);
        }
        if (value.deviceID == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.deviceID);
        }
        if (value.effectID == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.effectID);
        }
        if (value.danceID == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.danceID);
        }
        if (value.effectAveragePowerConsumption == null) {
          stmt.bindNull(13);
        } else {
          // The power figure is bound as a double. A null value stays NULL.
          stmt.bindDouble(13, value.effectAveragePowerConsumption);
        }
      }
    };
  }

  @Override
  public void onDeviceLogsLoaded(final List<? extends DeviceLog> logs) {
    __db.assertNotSuspendingTransaction();
    // If any entry fails to insert, success is never marked and endTransaction rolls back the
    // whole batch, so no partial list is written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceLog.insert(logs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed here. The returned list is immutable.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
