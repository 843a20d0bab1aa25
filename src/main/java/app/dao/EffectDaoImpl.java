package app.dao;

import android.database.Cursor;

import c1.k_2;

import com.torronex.bean.Effect;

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
 * Maps Effect objects to rows of tblEffect. The field icon is stored in, and read from, the column
 * image_url.
 */
public final class EffectDaoImpl implements EffectDao {
    private final RoomDatabase __db;

    private final g_2<Effect> __insertionAdapterOfEffect;

    private final f_2<Effect> __deletionAdapterOfEffect;

    private final f_2<Effect> __updateAdapterOfEffect;

    private final m_2 __preparedStmtOfDeleteAll;

    public EffectDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEffect = new g_2<Effect>(__db) {
            @Override
            public String d() {
                // OR REPLACE means a uniqueness conflict replaces the existing row rather than
                // failing. Placeholders 1 to 10 follow this column list.
                return "INSERT OR REPLACE INTO `tblEffect` (`id`,`name`,`image_url`,`average_r_consumption_rate`,`average_g_consumption_rate`,`average_b_consumption_rate`,`average_w_consumption_rate`,`average_y_consumption_rate`,`average_cy_consumption_rate`,`is_default`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(k_2 statement, Effect entity) {
                if (entity.id == null) {
                    statement.B(1);
                } else {
                    statement.s(1, entity.id);
                }
                if (entity.name == null) {
                    statement.B(2);
                } else {
                    statement.s(2, entity.name);
                }
                if (entity.icon == null) {
                    statement.B(3);
                } else {
                    statement.s(3, entity.icon);
                }
                // The six rates are bound without a null check, so these columns always receive a
                // value.
                statement.E(4, entity.averageRConsumptionRate);
                statement.E(5, entity.averageGConsumptionRate);
                statement.E(6, entity.averageBConsumptionRate);
                statement.E(7, entity.averageWConsumptionRate);
                statement.E(8, entity.averageYConsumptionRate);
                statement.E(9, entity.averageCYConsumptionRate);
                final int _tmp;
                // isDefault is a primitive, so this column always gets 1 or 0 and never NULL.
                _tmp = entity.isDefault ? 1 : 0;
                statement.c0(10, _tmp);
            }
        };
        this.__deletionAdapterOfEffect = new f_2<Effect>(__db) {
            @Override
            public String d() {
                return "DELETE FROM `tblEffect` WHERE `id` = ?";
            }

            @Override
            public void g(k_2 statement, Effect entity) {
                if (entity.id == null) {
                    statement.B(1);
                } else {
                    statement.s(1, entity.id);
                }
            }
        };
        this.__updateAdapterOfEffect = new f_2<Effect>(__db) {
            @Override
            public String d() {
                // There are eleven placeholders: ten SET values, then the id again for WHERE. A
                // null id matches no row and nothing is updated. The id is set from the value it
                // is matched on, so it never changes.
                return "UPDATE OR ABORT `tblEffect` SET `id` = ?,`name` = ?,`image_url` = ?,`average_r_consumption_rate` = ?,`average_g_consumption_rate` = ?,`average_b_consumption_rate` = ?,`average_w_consumption_rate` = ?,`average_y_consumption_rate` = ?,`average_cy_consumption_rate` = ?,`is_default` = ? WHERE `id` = ?";
            }

            @Override
            public void g(k_2 statement, Effect entity) {
                if (entity.id == null) {
                    statement.B(1);
                } else {
                    statement.s(1, entity.id);
                }
                if (entity.name == null) {
                    statement.B(2);
                } else {
                    statement.s(2, entity.name);
                }
                if (entity.icon == null) {
                    statement.B(3);
                } else {
                    statement.s(3, entity.icon);
                }
                statement.E(4, entity.averageRConsumptionRate);
                statement.E(5, entity.averageGConsumptionRate);
                statement.E(6, entity.averageBConsumptionRate);
                statement.E(7, entity.averageWConsumptionRate);
                statement.E(8, entity.averageYConsumptionRate);
                statement.E(9, entity.averageCYConsumptionRate);
                final int _tmp;
                _tmp = entity.isDefault ? 1 : 0;
                statement.c0(10, _tmp);
                // key for the WHERE clause
                if (entity.id == null) {
                    statement.B(11);
                } else {
                    statement.s(11, entity.id);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new m_2(__db) {
            @Override
            public String d() {
                // There is no WHERE clause, so the whole table is cleared.
                final String _query = "DELETE FROM tblEffect";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<? extends Effect> items) {
        // All items pass through a single call inside one try. The finally call runs whether or
        // not any item throws.
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfEffect.h(items);
            __db.C();
        } finally {
            __db.k();
        }
    }

    @Override
    public void insert(final Effect item) {
        __db.d();
        __db.e();
        try {
            __deletionAdapterOfEffect.h(item);
            __db.C();
        } finally {
            __db.k();
        }
    }

    @Override
    public void update(final Effect item) {
        __db.d();
        __db.e();
        try {
            __updateAdapterOfEffect.h(item);
            __db.C();
        } finally {
            __db.k();
        }
    }

    @Override
    public void deleteAll() {
        __db.d();
        // The statement is fetched before the try and handed back in finally, after __db.k(), even
        // when execution throws.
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
    public List<Effect> findAll() {
        final String _sql = "SELECT * FROM tblEffect";
        final l_2 _statement = l_2.e(_sql, 0);
        __db.d();
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = b_2.d(_cursor, "id");
            final int _cursorIndexOfName = b_2.d(_cursor, "name");
            final int _cursorIndexOfImageUrl = b_2.d(_cursor, "image_url");
            final int _cursorIndexOfAverageRConsumptionRate = b_2.d(_cursor, "average_r_consumption_rate");
            final int _cursorIndexOfAverageGConsumptionRate = b_2.d(_cursor, "average_g_consumption_rate");
            final int _cursorIndexOfAverageBConsumptionRate = b_2.d(_cursor, "average_b_consumption_rate");
            final int _cursorIndexOfAverageWConsumptionRate = b_2.d(_cursor, "average_w_consumption_rate");
            final int _cursorIndexOfAverageYConsumptionRate = b_2.d(_cursor, "average_y_consumption_rate");
            final int _cursorIndexOfAverageCYConsumptionRate = b_2.d(_cursor, "average_cy_consumption_rate");
            final int _cursorIndexOfIsDefault = b_2.d(_cursor, "is_default");
            // The list is sized to the row count. An empty table gives an empty list, never null.
            final List<Effect> _result = new ArrayList<Effect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Effect _item;
                _item = new Effect();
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
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    // The image_url column fills the icon field, mirroring the bind order used
                    // when writing.
                    _item.icon = null;
                } else {
                    _item.icon = _cursor.getString(_cursorIndexOfImageUrl);
                }
                _item.averageRConsumptionRate = _cursor.getFloat(_cursorIndexOfAverageRConsumptionRate);
                _item.averageGConsumptionRate = _cursor.getFloat(_cursorIndexOfAverageGConsumptionRate);
                _item.averageBConsumptionRate = _cursor.getFloat(_cursorIndexOfAverageBConsumptionRate);
                _item.averageWConsumptionRate = _cursor.getFloat(_cursorIndexOfAverageWConsumptionRate);
                _item.averageYConsumptionRate = _cursor.getFloat(_cursorIndexOfAverageYConsumptionRate);
                _item.averageCYConsumptionRate = _cursor.getFloat(_cursorIndexOfAverageCYConsumptionRate);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                // Any nonzero stored value reads as true; for example, 2 reads as true.
                _item.isDefault = _tmp != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed even if mapping a row throws.
            _cursor.close();
            _statement.w();
        }
    }

    @Override
    public long insertReturningId(final Effect item) {
        __db.d();
        __db.e();
        try {
            final long _result = __insertionAdapterOfEffect.i(item);
            __db.C();
            return _result;
        } finally {
            __db.k();
        }
    }

    /**
     * Returns an empty list because the only conversion, isDefault, is done inline.
     */
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }
}
