/*
 * Stores and loads UserSetting rows in tblUserSetting. The constructor builds Room adapters and a
 * shared delete statement once, and the methods reuse them. insert, update and deleteAll each run
 * between beginTransaction, setTransactionSuccessful and endTransaction on the given database, so
 * a throw before the success mark rolls the change back. The six notification flags are nullable
 * Booleans kept in three states: stored as NULL, 0 or 1, and read back by findAll as null, false
 * or true. String fields map to text columns, and a null string is stored as NULL.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.torronex.bean.UserSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UserSettingDaoImpl implements UserSettingDao {
    private final RoomDatabase __db;

    /**
     * Used by insert. Its INSERT OR REPLACE replaces a row that collides on a primary-key or
     * unique constraint rather than rejecting the new one.
     */
    private final EntityInsertionAdapter<UserSetting> __insertionAdapterOfUserSetting;

    private final EntityDeletionOrUpdateAdapter<UserSetting> __deletionAdapterOfUserSetting;

    /**
     * Used by update. It sets all eleven columns and matches the row by id.
     */
    private final EntityDeletionOrUpdateAdapter<UserSetting> __updateAdapterOfUserSetting;

    /**
     * Reused by deleteAll through acquire and release, so the DELETE is not compiled again on
     * every call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Builds the statement objects only; no SQL runs here. Each bind method must fill exactly the
     * placeholders its createQuery declares: 11 for insert, 12 for update, 1 for delete.
     */
    public UserSettingDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserSetting = new EntityInsertionAdapter<UserSetting>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tblUserSetting` (`id`,`user_id`,`notification_enable`,`notification_enable_feature`,`notification_enable_schedule`,`notification_enable_promotion`,`notification_enable_effect`,`notification_enable_firmware`,`icon`,`lang`,`mesh_configuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserSetting entity) {
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                // userID is bound as text, or as NULL when absent. The code makes no check that it
                // matches the id.
                if (entity.userID == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.userID);
                }
                // Each flag is first turned into an Integer so that null stays NULL: null binds
                // NULL, true binds 1, false binds 0. For example, notificationEnable = false binds
                // 0 to placeholder 3.
                final Integer _tmp;
                if (entity.notificationEnable == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.notificationEnable ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                final Integer _tmp_1;
                if (entity.notificationEnableFeature == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.notificationEnableFeature ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
                final Integer _tmp_2;
                if (entity.notificationEnableSchedule == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = entity.notificationEnableSchedule ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_2);
                }
                final Integer _tmp_3;
                if (entity.notificationEnablePromotion == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = entity.notificationEnablePromotion ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_3);
                }
                final Integer _tmp_4;
                if (entity.notificationEnableEffect == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = entity.notificationEnableEffect ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_4);
                }
                // The firmware flag is the last of the six and lands on placeholder 8. The three
                // string columns follow it.
                final Integer _tmp_5;
                if (entity.notificationEnableFirmware == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = entity.notificationEnableFirmware ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_5);
                }
                // icon, lang and meshConfiguration are bound as text exactly as they are. This
                // code does not parse or check their contents.
                if (entity.icon == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.icon);
                }
                if (entity.lang == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.lang);
                }
                if (entity.meshConfiguration == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.meshConfiguration);
                }
            }
        };
        this.__deletionAdapterOfUserSetting = new EntityDeletionOrUpdateAdapter<UserSetting>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `tblUserSetting` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserSetting entity) {
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
            }
        };
        this.__updateAdapterOfUserSetting = new EntityDeletionOrUpdateAdapter<UserSetting>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement instead of replacing a
                // row. SET id and the WHERE key are bound from the same id, so update cannot move
                // a row to a new key. With a null id the clause id = NULL matches nothing.
                return "UPDATE OR ABORT `tblUserSetting` SET `id` = ?,`user_id` = ?,`notification_enable` = ?,`notification_enable_feature` = ?,`notification_enable_schedule` = ?,`notification_enable_promotion` = ?,`notification_enable_effect` = ?,`notification_enable_firmware` = ?,`icon` = ?,`lang` = ?,`mesh_configuration` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserSetting entity) {
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
                if (entity.userID == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.userID);
                }
                final Integer _tmp;
                if (entity.notificationEnable == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.notificationEnable ? 1 : 0;
                }
                // A null flag passed to update writes NULL over the stored value rather than
                // keeping the old one. A partly filled UserSetting therefore clears the columns it
                // leaves null.
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                final Integer _tmp_1;
                if (entity.notificationEnableFeature == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.notificationEnableFeature ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
                final Integer _tmp_2;
                if (entity.notificationEnableSchedule == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = entity.notificationEnableSchedule ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_2);
                }
                final Integer _tmp_3;
                if (entity.notificationEnablePromotion == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = entity.notificationEnablePromotion ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_3);
                }
                final Integer _tmp_4;
                if (entity.notificationEnableEffect == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = entity.notificationEnableEffect ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_4);
                }
                final Integer _tmp_5;
                if (entity.notificationEnableFirmware == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = entity.notificationEnableFirmware ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_5);
                }
                if (entity.icon == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.icon);
                }
                if (entity.lang == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.lang);
                }
                if (entity.meshConfiguration == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.meshConfiguration);
                }
                // key for the WHERE clause
                if (entity.id == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.id);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tblUserSetting";
                return _query;
            }
        };
    }

    @Override
    public long insert(final UserSetting userSetting) {
        // The finally call runs whether or not the insert throws. The result is returned only
        // after __db.setTransactionSuccessful() has run.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the inserted row, which is distinct from the string id
            // field. It is -1 if the insert does not succeed.
            final long _result = __insertionAdapterOfUserSetting.insertAndReturnId(userSetting);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final UserSetting userSetting) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected-row count is discarded. Updating a setting whose id has no row changes
            // nothing, reports nothing, and does not insert it.
            __updateAdapterOfUserSetting.handle(userSetting);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // This check runs before the shared statement is acquired. A call from inside a suspending
        // transaction fails before the statement is touched.
        __db.assertNotSuspendingTransaction();
        // The statement is obtained before the try. It is handed back to the same holder in
        // finally, after __db.endTransaction(), even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Deletes every settings row in one statement. The count of deleted rows is dropped.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<UserSetting> findAll() {
        // No WHERE or ORDER BY is used, so every row is loaded in whatever order SQLite returns
        // them.
        final String _sql = "SELECT * FROM `tblUserSetting`";
        // Pooled query object with zero bind arguments. It goes back to the pool in the finally
        // block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are resolved once by column name before any row is read.
            // getColumnIndexOrThrow throws if any of the eleven columns is absent.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable");
            final int _cursorIndexOfNotificationEnableFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable_feature");
            final int _cursorIndexOfNotificationEnableSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable_schedule");
            final int _cursorIndexOfNotificationEnablePromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable_promotion");
            final int _cursorIndexOfNotificationEnableEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable_effect");
            final int _cursorIndexOfNotificationEnableFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable_firmware");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            final int _cursorIndexOfMeshConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_configuration");
            // Sized from the cursor's row count. A table with no rows gives an empty list, never
            // null.
            final List<UserSetting> _result = new ArrayList<UserSetting>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserSetting _item;
                _item = new UserSetting();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _item.userID = null;
                } else {
                    _item.userID = _cursor.getString(_cursorIndexOfUserID);
                }
                // Each flag is read in two steps. NULL becomes null, then 0 becomes false and any
                // other integer becomes true. For example, a stored 3 reads as true, and the next
                // update writes it back as 1.
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfNotificationEnable)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfNotificationEnable);
                }
                final Boolean _tmp_1;
                if (_tmp == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _tmp != 0;
                }
                _item.notificationEnable = _tmp_1;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNotificationEnableFeature)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfNotificationEnableFeature);
                }
                final Boolean _tmp_3;
                if (_tmp_2 == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _tmp_2 != 0;
                }
                _item.notificationEnableFeature = _tmp_3;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfNotificationEnableSchedule)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfNotificationEnableSchedule);
                }
                final Boolean _tmp_5;
                if (_tmp_4 == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _tmp_4 != 0;
                }
                _item.notificationEnableSchedule = _tmp_5;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfNotificationEnablePromotion)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getInt(_cursorIndexOfNotificationEnablePromotion);
                }
                final Boolean _tmp_7;
                if (_tmp_6 == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _tmp_6 != 0;
                }
                _item.notificationEnablePromotion = _tmp_7;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfNotificationEnableEffect)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfNotificationEnableEffect);
                }
                final Boolean _tmp_9;
                if (_tmp_8 == null) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _tmp_8 != 0;
                }
                _item.notificationEnableEffect = _tmp_9;
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfNotificationEnableFirmware)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getInt(_cursorIndexOfNotificationEnableFirmware);
                }
                final Boolean _tmp_11;
                if (_tmp_10 == null) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _tmp_10 != 0;
                }
                _item.notificationEnableFirmware = _tmp_11;
                // Here the icon field comes from a column that is also named icon.
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _item.icon = null;
                } else {
                    _item.icon = _cursor.getString(_cursorIndexOfIcon);
                }
                if (_cursor.isNull(_cursorIndexOfLang)) {
                    _item.lang = null;
                } else {
                    _item.lang = _cursor.getString(_cursorIndexOfLang);
                }
                if (_cursor.isNull(_cursorIndexOfMeshConfiguration)) {
                    _item.meshConfiguration = null;
                } else {
                    // meshConfiguration is copied as a raw string. Nothing in this method parses
                    // it.
                    _item.meshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an immutable empty list, so this DAO reports no converter classes.
     */
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }
}
