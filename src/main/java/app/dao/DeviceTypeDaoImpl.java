/*
 * Stores, clears and looks up DeviceType records in the SQLite table tblDeviceType through the
 * Room database passed to the constructor. The constructor builds two reusable statements on that
 * same database: an upsert adapter used by insertAll and a delete of the whole table used by
 * deleteAll. Each finder binds one argument into a pooled query, walks the cursor, and maps each
 * row back into a new DeviceType. Integer flags become Booleans and SQL NULL stays Java null. Both
 * writes and the key lookup run inside a transaction that a finally block always ends.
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

import com.torronex.bean.DeviceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DeviceTypeDao whose methods all go through the single database held in __db; it caches no rows,
 * so each finder reads the table afresh.
 */
public final class DeviceTypeDaoImpl implements DeviceTypeDao {
    /**
     * Database that owns every transaction, statement and cursor used here; the adapter and delete
     * statement below are bound to this same instance.
     */
    private final RoomDatabase __db;

    /**
     * Reusable upsert for DeviceType rows; its bind method copies 18 fields into the placeholders
     * of the INSERT OR REPLACE statement in column order.
     */
    private final EntityInsertionAdapter<DeviceType> __insertionAdapterOfDeviceType;

    /**
     * Shared DELETE statement, acquired and released around each deleteAll call so the same
     * statement object is reused rather than rebuilt.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Creates the two statement helpers once per DAO instance, so later insertAll and deleteAll
     * calls reuse them.
     */
    public DeviceTypeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // createQuery supplies the SQL, and bind fills it for each entity handed to insert.
        this.__insertionAdapterOfDeviceType = new EntityInsertionAdapter<DeviceType>(__db) {
            @Override
            public String createQuery() {
                // The column list and the 18 placeholders must stay in the same order as the bind
                // indices below. With OR REPLACE, a row that clashes with an existing one on a
                // primary-key or unique constraint removes that row and inserts this one instead
                // of failing.
                return "INSERT OR REPLACE INTO `tblDeviceType` (`id`,`model_name`,`type_number`,`manufacturer_name`,`device_group_type_id`,`has_r_led`,`has_g_led`,`has_b_led`,`has_w_led`,`has_y_led`,`has_cy_led`,`name`,`r_power_consumption`,`g_power_consumption`,`b_power_consumption`,`w_power_consumption`,`y_power_consumption`,`cy_power_consumption`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies one DeviceType into the statement; each nullable field binds NULL when
            // absent, so a missing value is stored as SQL NULL rather than as an empty string or
            // zero.
            @Override
            public void bind(SupportSQLiteStatement stmt, DeviceType value) {
                // Bind indices start at 1 for the first placeholder; text fields go to indices 1,
                // 2, 4, 5 and 12.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.modelName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.modelName);
                }
                // typeNumber is bound with no null check, so this column always receives an
                // integer; findById filters on it.
                stmt.bindLong(3, value.typeNumber);
                if (value.manufacturerName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.manufacturerName);
                }
                if (value.deviceGroupTypeID == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.deviceGroupTypeID);
                }
                final Integer _tmp;
                // Nullable Boolean flags are stored as integers: true becomes 1, false becomes 0
                // and null stays NULL, giving three states the finders map back unchanged. The
                // same pattern repeats for the G, B, W, Y and CY flags at indices 7 to 11.
                _tmp = value.hasRLed == null ? null : (value.hasRLed ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }
                final Integer _tmp_1;
                _tmp_1 = value.hasGLed == null ? null : (value.hasGLed ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_1);
                }
                final Integer _tmp_2;
                _tmp_2 = value.hasBLed == null ? null : (value.hasBLed ? 1 : 0);
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_2);
                }
                final Integer _tmp_3;
                _tmp_3 = value.hasWLed == null ? null : (value.hasWLed ? 1 : 0);
                if (_tmp_3 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_3);
                }
                final Integer _tmp_4;
                _tmp_4 = value.hasYLed == null ? null : (value.hasYLed ? 1 : 0);
                if (_tmp_4 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_4);
                }
                final Integer _tmp_5;
                _tmp_5 = value.hasCYLed == null ? null : (value.hasCYLed ? 1 : 0);
                if (_tmp_5 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_5);
                }
                if (value.name == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.name);
                }
                // Power-consumption values bind as doubles at indices 13 to 18, but the finders
                // read them back with getFloat, so what comes back has only float precision.
                if (value.rPowerConsumption == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindDouble(13, value.rPowerConsumption);
                }
                if (value.gPowerConsumption == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, value.gPowerConsumption);
                }
                if (value.bPowerConsumption == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindDouble(15, value.bPowerConsumption);
                }
                if (value.wPowerConsumption == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindDouble(16, value.wPowerConsumption);
                }
                if (value.yPowerConsumption == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindDouble(17, value.yPowerConsumption);
                }
                if (value.cyPowerConsumption == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindDouble(18, value.cyPowerConsumption);
                }
            }
        };
        // Single statement shared across deleteAll calls; it takes no arguments, so nothing is
        // bound before each run.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row of tblDeviceType is removed.
                final String _query = "DELETE FROM tblDeviceType";
                return _query;
            }
        };
    }

    /**
     * Writes the whole list in one transaction, so either every row is upserted or, if an
     * exception escapes, none are kept. An empty list commits a transaction that changes nothing.
     * An entry that clashes with an earlier one in the same list replaces it, because of OR
     * REPLACE.
     */
    @Override
    public void insertAll(List<? extends DeviceType> deviceTypes) {
        // This Room guard runs before the transaction starts, so if it throws, nothing has been
        // opened and no cleanup is needed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The cast selects the adapter's Iterable overload, which binds and executes each
            // element in list order.
            __insertionAdapterOfDeviceType.insert((Iterable<? extends DeviceType>) deviceTypes);
            // Success is marked only after every insert, so endTransaction commits. If insert
            // throws, this line is skipped and endTransaction rolls everything back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empties the table in one transaction using the shared DELETE statement.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released only in the finally
        // block after endTransaction, so it is handed back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The count of removed rows that this call returns is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns each DeviceType whose device_group_type_id equals key, in the order SQLite yields
     * the rows, as a new list that is empty when nothing matches. A null key binds NULL, and
     * because NULL = NULL is not true in SQL, that call always returns an empty list.
     */
    @Override
    public List<DeviceType> findByKey(String key) {
        final String _sql = "SELECT * FROM tblDeviceType WHERE device_group_type_id = ?";
        // Pooled query object sized for one argument; it must be released after use, which the
        // inner finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        __db.assertNotSuspendingTransaction();
        // Unlike findById, this read runs inside a transaction, so the cursor sees one consistent
        // state of the table; success is marked just before returning.
        __db.beginTransaction();
        try {
            // Passing false asks for no in-memory copy of the cursor, and null gives no
            // cancellation signal, so rows are read from the database while the transaction is
            // open.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Column positions are looked up by name once, before the loop, so the order of
                // columns from SELECT * does not matter. A missing column throws before any row is
                // read.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
                final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "type_number");
                final int _cursorIndexOfManufacturerName = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_name");
                final int _cursorIndexOfDeviceGroupTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group_type_id");
                final int _cursorIndexOfHasRLed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_r_led");
                final int _cursorIndexOfHasGLed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_g_led");
                final int _cursorIndexOfHasBLed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_b_led");
                final int _cursorIndexOfHasWLed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_w_led");
                final int _cursorIndexOfHasYLed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_y_led");
                final int _cursorIndexOfHasCYLed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_cy_led");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfRPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "r_power_consumption");
                final int _cursorIndexOfGPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "g_power_consumption");
                final int _cursorIndexOfBPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "b_power_consumption");
                final int _cursorIndexOfWPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "w_power_consumption");
                final int _cursorIndexOfYPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "y_power_consumption");
                final int _cursorIndexOfCyPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "cy_power_consumption");
                // The capacity comes from the cursor's row count, so the list does not regrow
                // while it fills.
                final List<DeviceType> _result = new ArrayList<DeviceType>(_cursor.getCount());
                // Each row yields a fresh DeviceType. Nullable columns are checked with isNull
                // first, so a NULL becomes Java null instead of zero or an empty value.
                while (_cursor.moveToNext()) {
                    final DeviceType _item;
                    _item = new DeviceType();
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _item.id = null;
                    } else {
                        _item.id = _cursor.getString(_cursorIndexOfId);
                    }
                    if (_cursor.isNull(_cursorIndexOfModelName)) {
                        _item.modelName = null;
                    } else {
                        _item.modelName = _cursor.getString(_cursorIndexOfModelName);
                    }
                    // typeNumber is read with no NULL check, so its column is expected to hold a
                    // value in every row.
                    _item.typeNumber = _cursor.getLong(_cursorIndexOfTypeNumber);
                    if (_cursor.isNull(_cursorIndexOfManufacturerName)) {
                        _item.manufacturerName = null;
                    } else {
                        _item.manufacturerName = _cursor.getString(_cursorIndexOfManufacturerName);
                    }
                    if (_cursor.isNull(_cursorIndexOfDeviceGroupTypeID)) {
                        _item.deviceGroupTypeID = null;
                    } else {
                        _item.deviceGroupTypeID = _cursor.getString(_cursorIndexOfDeviceGroupTypeID);
                    }
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfHasRLed)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfHasRLed);
                    }
                    // Any non-zero integer reads as true, so a stored 2 becomes true just like 1,
                    // while NULL stays null; this mirrors the 1/0/NULL encoding used in bind.
                    _item.hasRLed = _tmp == null ? null : _tmp != 0;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfHasGLed)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfHasGLed);
                    }
                    _item.hasGLed = _tmp_1 == null ? null : _tmp_1 != 0;
                    final Integer _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfHasBLed)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfHasBLed);
                    }
                    _item.hasBLed = _tmp_2 == null ? null : _tmp_2 != 0;
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfHasWLed)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfHasWLed);
                    }
                    _item.hasWLed = _tmp_3 == null ? null : _tmp_3 != 0;
                    final Integer _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfHasYLed)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getInt(_cursorIndexOfHasYLed);
                    }
                    _item.hasYLed = _tmp_4 == null ? null : _tmp_4 != 0;
                    final Integer _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfHasCYLed)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getInt(_cursorIndexOfHasCYLed);
                    }
                    _item.hasCYLed = _tmp_5 == null ? null : _tmp_5 != 0;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _item.name = null;
                    } else {
                        _item.name = _cursor.getString(_cursorIndexOfName);
                    }
                    if (_cursor.isNull(_cursorIndexOfRPowerConsumption)) {
                        _item.rPowerConsumption = null;
                    } else {
                        // Read as a float: a value bound as the double 0.1 comes back as the float
                        // nearest 0.1, not as the original double.
                        _item.rPowerConsumption = _cursor.getFloat(_cursorIndexOfRPowerConsumption);
                    }
                    if (_cursor.isNull(_cursorIndexOfGPowerConsumption)) {
                        _item.gPowerConsumption = null;
                    } else {
                        _item.gPowerConsumption = _cursor.getFloat(_cursorIndexOfGPowerConsumption);
                    }
                    if (_cursor.isNull(_cursorIndexOfBPowerConsumption)) {
                        _item.bPowerConsumption = null;
                    } else {
                        _item.bPowerConsumption = _cursor.getFloat(_cursorIndexOfBPowerConsumption);
                    }
                    if (_cursor.isNull(_cursorIndexOfWPowerConsumption)) {
                        _item.wPowerConsumption = null;
                    } else {
                        _item.wPowerConsumption = _cursor.getFloat(_cursorIndexOfWPowerConsumption);
                    }
                    if (_cursor.isNull(_cursorIndexOfYPowerConsumption)) {
                        _item.yPowerConsumption = null;
                    } else {
                        _item.yPowerConsumption = _cursor.getFloat(_cursorIndexOfYPowerConsumption);
                    }
                    if (_cursor.isNull(_cursorIndexOfCyPowerConsumption)) {
                        _item.cyPowerConsumption = null;
                    } else {
                        _item.cyPowerConsumption = _cursor.getFloat(_cursorIndexOfCyPowerConsumption);
                    }
                    _result.add(_item);
                }
                // Success is marked inside the inner try, after every row is mapped, so an
                // exception while mapping leaves the read transaction rolled back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor and the pooled query are released here, before the outer finally ends
                // the transaction.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Runs on every exit path, including the return above, so the transaction begun at the
            // top never stays open.
            __db.endTransaction();
        }
    }

    /**
     * Returns each DeviceType whose type_number equals id, not rows whose id column matches.
     * Several rows can share a type_number, hence the list. Rows are mapped the same way as in
     * findByKey.
     */
    @Override
    public List<DeviceType> findById(long id) {
        final String _sql = "SELECT * FROM tblDeviceType WHERE type_number = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A primitive long argument has no null case, so it is bound directly.
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        // This read is not wrapped in a transaction, so it relies on the single SELECT alone for a
        // consistent view.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
            final int _cursorIndexOfTypeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "type_number");
            final int _cursorIndexOfManufacturerName = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_name");
            final int _cursorIndexOfDeviceGroupTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_group_type_id");
            final int _cursorIndexOfHasRLed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_r_led");
            final int _cursorIndexOfHasGLed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_g_led");
            final int _cursorIndexOfHasBLed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_b_led");
            final int _cursorIndexOfHasWLed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_w_led");
            final int _cursorIndexOfHasYLed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_y_led");
            final int _cursorIndexOfHasCYLed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_cy_led");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "r_power_consumption");
            final int _cursorIndexOfGPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "g_power_consumption");
            final int _cursorIndexOfBPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "b_power_consumption");
            final int _cursorIndexOfWPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "w_power_consumption");
            final int _cursorIndexOfYPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "y_power_consumption");
            final int _cursorIndexOfCyPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "cy_power_consumption");
            // The result is an empty list, never null, when no row has this type_number.
            final List<DeviceType> _result = new ArrayList<DeviceType>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DeviceType _item;
                _item = new DeviceType();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfModelName)) {
                    _item.modelName = null;
                } else {
                    _item.modelName = _cursor.getString(_cursorIndexOfModelName);
                }
                _item.typeNumber = _cursor.getLong(_cursorIndexOfTypeNumber);
                if (_cursor.isNull(_cursorIndexOfManufacturerName)) {
                    _item.manufacturerName = null;
                } else {
                    _item.manufacturerName = _cursor.getString(_cursorIndexOfManufacturerName);
                }
                if (_cursor.isNull(_cursorIndexOfDeviceGroupTypeID)) {
                    _item.deviceGroupTypeID = null;
                } else {
                    _item.deviceGroupTypeID = _cursor.getString(_cursorIndexOfDeviceGroupTypeID);
                }
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfHasRLed)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfHasRLed);
                }
                // Same three-state flag decoding as findByKey: NULL becomes null, 0 becomes false,
                // and any other integer becomes true.
                _item.hasRLed = _tmp == null ? null : _tmp != 0;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfHasGLed)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfHasGLed);
                }
                _item.hasGLed = _tmp_1 == null ? null : _tmp_1 != 0;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfHasBLed)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfHasBLed);
                }
                _item.hasBLed = _tmp_2 == null ? null : _tmp_2 != 0;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfHasWLed)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfHasWLed);
                }
                _item.hasWLed = _tmp_3 == null ? null : _tmp_3 != 0;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfHasYLed)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfHasYLed);
                }
                _item.hasYLed = _tmp_4 == null ? null : _tmp_4 != 0;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfHasCYLed)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfHasCYLed);
                }
                _item.hasCYLed = _tmp_5 == null ? null : _tmp_5 != 0;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfRPowerConsumption)) {
                    _item.rPowerConsumption = null;
                } else {
                    _item.rPowerConsumption = _cursor.getFloat(_cursorIndexOfRPowerConsumption);
                }
                if (_cursor.isNull(_cursorIndexOfGPowerConsumption)) {
                    _item.gPowerConsumption = null;
                } else {
                    _item.gPowerConsumption = _cursor.getFloat(_cursorIndexOfGPowerConsumption);
                }
                if (_cursor.isNull(_cursorIndexOfBPowerConsumption)) {
                    _item.bPowerConsumption = null;
                } else {
                    _item.bPowerConsumption = _cursor.getFloat(_cursorIndexOfBPowerConsumption);
                }
                if (_cursor.isNull(_cursorIndexOfWPowerConsumption)) {
                    _item.wPowerConsumption = null;
                } else {
                    _item.wPowerConsumption = _cursor.getFloat(_cursorIndexOfWPowerConsumption);
                }
                if (_cursor.isNull(_cursorIndexOfYPowerConsumption)) {
                    _item.yPowerConsumption = null;
                } else {
                    _item.yPowerConsumption = _cursor.getFloat(_cursorIndexOfYPowerConsumption);
                }
                if (_cursor.isNull(_cursorIndexOfCyPowerConsumption)) {
                    _item.cyPowerConsumption = null;
                } else {
                    _item.cyPowerConsumption = _cursor.getFloat(_cursorIndexOfCyPowerConsumption);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen on every exit path,
            // including an exception from a column lookup.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns Collections.emptyList(), an immutable shared list, so callers cannot add to it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
