package app.dao;

import android.database.Cursor;

import c1.k_2;

import com.torronex.bean.UserSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import b1.b_2;
import b1.c_2;
import z0.f_2;
import z0.g_2;
import z0.l_2;
import z0.m_2;
import androidx.room.RoomDatabase;

/**
 * Maps UserSetting objects to rows of tblUserSetting. Each SQL string is fixed, so its bind code
 * must keep the placeholder order of its column list.
 */
public final class UserSettingDaoImpl implements UserSettingDao {
    private final RoomDatabase __db;

    private final g_2<UserSetting> __insertionAdapterOfUserSetting;

    private final f_2<UserSetting> __deletionAdapterOfUserSetting;

    private final f_2<UserSetting> __updateAdapterOfUserSetting;

    private final m_2 __preparedStmtOfDeleteAll;

    public UserSettingDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Boolean fields have three states: null is stored as SQL NULL, true as 1 and false as 0.
        // A stored NULL therefore stays distinct from false.
        this.__insertionAdapterOfUserSetting = new g_2<UserSetting>(__db) {
            @Override
            public String d() {
                // OR REPLACE means that a row breaking a uniqueness constraint is removed and this
                // one is written in its place, instead of the insert failing.
                return "INSERT OR REPLACE INTO `tblUserSetting` (`id`,`user_id`,`notification_enable`,`notification_enable_feature`,`notification_enable_schedule`,`notification_enable_promotion`,`notification_enable_effect`,`notification_enable_firmware`,`icon`,`lang`,`mesh_configuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(k_2 statement, UserSetting entity) {
                // Placeholders are 1-based and follow the column list: 1 id, 2 user_id, 3 to 8 the
                // six notification flags, 9 icon, 10 lang, 11 mesh_configuration. Reordering
                // either side writes values into the wrong columns without any error.
                if (entity.id == null) {
                    statement.B(1);
                } else {
                    statement.s(1, entity.id);
                }
                if (entity.userID == null) {
                    statement.B(2);
                } else {
                    statement.s(2, entity.userID);
                }
                final Integer _tmp;
                if (entity.notificationEnable == null) {
                    _tmp = null;
                } else {
                    // The ternary unboxes the Boolean, which only happens after the null check
                    // above. For example, Boolean.FALSE binds 0.
                    _tmp = entity.notificationEnable ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.B(3);
                } else {
                    statement.c0(3, _tmp);
                }
                final Integer _tmp_1;
                if (entity.notificationEnableFeature == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.notificationEnableFeature ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.B(4);
                } else {
                    statement.c0(4, _tmp_1);
                }
                final Integer _tmp_2;
                if (entity.notificationEnableSchedule == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = entity.notificationEnableSchedule ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.B(5);
                } else {
                    statement.c0(5, _tmp_2);
                }
                final Integer _tmp_3;
                if (entity.notificationEnablePromotion == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = entity.notificationEnablePromotion ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.B(6);
                } else {
                    statement.c0(6, _tmp_3);
                }
                final Integer _tmp_4;
                if (entity.notificationEnableEffect == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = entity.notificationEnableEffect ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.B(7);
                } else {
                    statement.c0(7, _tmp_4);
                }
                final Integer _tmp_5;
                if (entity.notificationEnableFirmware == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = entity.notificationEnableFirmware ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    statement.B(8);
                } else {
                    statement.c0(8, _tmp_5);
                }
                if (entity.icon == null) {
                    statement.B(9);
                } else {
                    statement.s(9, entity.icon);
                }
                if (entity.lang == null) {
                    statement.B(10);
                } else {
                    statement.s(10, entity.lang);
                }
                if (entity.meshConfiguration == null) {
                    statement.B(11);
                } else {
                    statement.s(11, entity.meshConfiguration);
                }
            }
        };
        this.__deletionAdapterOfUserSetting = new f_2<UserSetting>(__db) {
            @Override
            public String d() {
                // With a null id this binds NULL. In SQL, `id = NULL` is never true, so no row is
                // deleted.
                return "DELETE FROM `tblUserSetting` WHERE `id` = ?";
            }

            @Override
            public void g(k_2 statement, UserSetting entity) {
                if (entity.id == null) {
                    statement.B(1);
                } else {
                    statement.s(1, entity.id);
                }
            }
        };
        this.__updateAdapterOfUserSetting = new f_2<UserSetting>(__db) {
            @Override
            public String d() {
                // OR ABORT means a constraint violation undoes this statement and raises an error
                // rather than replacing rows. The id is written back from the same value it is
                // matched on, so this update never changes a row's id.
                return "UPDATE OR ABORT `tblUserSetting` SET `id` = ?,`user_id` = ?,`notification_enable` = ?,`notification_enable_feature` = ?,`notification_enable_schedule` = ?,`notification_enable_promotion` = ?,`notification_enable_effect` = ?,`notification_enable_firmware` = ?,`icon` = ?,`lang` = ?,`mesh_configuration` = ? WHERE `id` = ?";
            }

            @Override
            public void g(k_2 statement, UserSetting entity) {
                if (entity.id == null) {
                    statement.B(1);
                } else {
                    statement.s(1, entity.id);
                }
                if (entity.userID == null) {
                    statement.B(2);
                } else {
                    statement.s(2, entity.userID);
                }
                final Integer _tmp;
                if (entity.notificationEnable == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.notificationEnable ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.B(3);
                } else {
                    statement.c0(3, _tmp);
                }
                final Integer _tmp_1;
                if (entity.notificationEnableFeature == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.notificationEnableFeature ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.B(4);
                } else {
                    statement.c0(4, _tmp_1);
                }
                final Integer _tmp_2;
                if (entity.notificationEnableSchedule == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = entity.notificationEnableSchedule ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.B(5);
                } else {
                    statement.c0(5, _tmp_2);
                }
                final Integer _tmp_3;
                if (entity.notificationEnablePromotion == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = entity.notificationEnablePromotion ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.B(6);
                } else {
                    statement.c0(6, _tmp_3);
                }
                final Integer _tmp_4;
                if (entity.notificationEnableEffect == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = entity.notificationEnableEffect ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.B(7);
                } else {
                    statement.c0(7, _tmp_4);
                }
                final Integer _tmp_5;
                if (entity.notificationEnableFirmware == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = entity.notificationEnableFirmware ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    statement.B(8);
                } else {
                    statement.c0(8, _tmp_5);
                }
                if (entity.icon == null) {
                    statement.B(9);
                } else {
                    statement.s(9, entity.icon);
                }
                if (entity.lang == null) {
                    statement.B(10);
                } else {
                    statement.s(10, entity.lang);
                }
                if (entity.meshConfiguration == null) {
                    statement.B(11);
                } else {
                    statement.s(11, entity.meshConfiguration);
                }
                // key for the WHERE clause
                if (entity.id == null) {
                    statement.B(12);
                } else {
                    statement.s(12, entity.id);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new m_2(__db) {
            @Override
            public String d() {
                // There is no WHERE clause, so every row is removed. On an empty table this does
                // nothing.
                final String _query = "DELETE FROM tblUserSetting";
                return _query;
            }
        };
    }

    @Override
    public long insert(final UserSetting userSetting) {
        // The finally call runs whether or not the insert throws. The result is returned only
        // after __db.C() has run.
        __db.d();
        __db.e();
        try {
            final long _result = __insertionAdapterOfUserSetting.i(userSetting);
            __db.C();
            return _result;
        } finally {
            __db.k();
        }
    }

    @Override
    public void update(final UserSetting userSetting) {
        // The finally call runs whether or not the update throws. If the row is missing, nothing
        // is written.
        __db.d();
        __db.e();
        try {
            __updateAdapterOfUserSetting.h(userSetting);
            __db.C();
        } finally {
            __db.k();
        }
    }

    @Override
    public void deleteAll() {
        __db.d();
        // The statement is obtained before the try. It is handed back to the same holder in
        // finally, after __db.k(), even when execution throws.
        final k_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.e();
        try {
            _stmt.x();
            __db.C();
        } finally {
            __db.k();
            __preparedStmtOfDeleteAll.f(_stmt);
        }
    }

    @Override
    public List<UserSetting> findAll() {
        // This uses SELECT *, and the columns are looked up by name below, so the mapping does not
        // depend on the table's column order.
        final String _sql = "SELECT * FROM `tblUserSetting`";
        final l_2 _statement = l_2.e(_sql, 0);
        __db.d();
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
            // Column indices are resolved once, before the loop, not for every row.
            final int _cursorIndexOfId = b_2.d(_cursor, "id");
            final int _cursorIndexOfUserID = b_2.d(_cursor, "user_id");
            final int _cursorIndexOfNotificationEnable = b_2.d(_cursor, "notification_enable");
            final int _cursorIndexOfNotificationEnableFeature = b_2.d(_cursor, "notification_enable_feature");
            final int _cursorIndexOfNotificationEnableSchedule = b_2.d(_cursor, "notification_enable_schedule");
            final int _cursorIndexOfNotificationEnablePromotion = b_2.d(_cursor, "notification_enable_promotion");
            final int _cursorIndexOfNotificationEnableEffect = b_2.d(_cursor, "notification_enable_effect");
            final int _cursorIndexOfNotificationEnableFirmware = b_2.d(_cursor, "notification_enable_firmware");
            final int _cursorIndexOfIcon = b_2.d(_cursor, "icon");
            final int _cursorIndexOfLang = b_2.d(_cursor, "lang");
            final int _cursorIndexOfMeshConfiguration = b_2.d(_cursor, "mesh_configuration");
            // The list is sized to the row count. An empty table yields an empty list, never null.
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
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfNotificationEnable)) {
                    _tmp = null;
                } else {
                    // A NULL column reads back as a null Boolean, not false.
                    _tmp = _cursor.getInt(_cursorIndexOfNotificationEnable);
                }
                final Boolean _tmp_1;
                if (_tmp == null) {
                    _tmp_1 = null;
                } else {
                    // Any nonzero stored integer reads back as true, so 2 becomes true and 0
                    // becomes false.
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
                    _item.meshConfiguration = _cursor.getString(_cursorIndexOfMeshConfiguration);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement passed to w() even if mapping a row throws.
            _cursor.close();
            _statement.w();
        }
    }

    /**
     * Returns an empty list because this DAO lists no type converter classes. Booleans are
     * converted inline above.
     */
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }
}
