/*
 * Stores and loads Effect rows in the tblEffect table through Room adapters and a shared delete
 * statement, all built once in the constructor and reused by every method. Each write method runs
 * its work between beginTransaction, setTransactionSuccessful and endTransaction on the given
 * database. If the work throws, the success mark is skipped and endTransaction rolls the change
 * back. findAll reads every row with SELECT * and maps it into new Effect objects. It turns the
 * integer is_default column back into a boolean and reads the six rates as floats.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.torronex.bean.Effect;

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

public final class EffectDaoImpl implements EffectDao {
    private final RoomDatabase __db;

    /**
     * Serves insert, insertAll and insertReturningId. Its INSERT OR REPLACE statement is compiled
     * once and bound again for each entity.
     */
    private final EntityInsertionAdapter<Effect> __insertionAdapterOfEffect;

    /**
     * Used only by delete. It binds just the id of the given Effect.
     */
    private final EntityDeletionOrUpdateAdapter<Effect> __deletionAdapterOfEffect;

    /**
     * Used only by update. It rewrites every column of the row whose id matches.
     */
    private final EntityDeletionOrUpdateAdapter<Effect> __updateAdapterOfEffect;

    /**
     * Holds the table-wide DELETE. deleteAll acquires it and releases it again, so one compiled
     * statement can be reused across calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only builds the statement objects; no SQL runs here. In each adapter, the ? placeholders in
     * createQuery must match its bind method in number and order: 10 for insert, 11 for update, 1
     * for delete.
     */
    public EffectDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEffect = new EntityInsertionAdapter<Effect>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that when the new row collides with an existing one on a
                // primary-key or unique constraint, SQLite deletes the old row and inserts this
                // one. Saving an Effect whose key already exists therefore overwrites it instead
                // of failing.
                return "INSERT OR REPLACE INTO `tblEffect` (`id`,`name`,`image_url`,`average_r_consumption_rate`,`average_g_consumption_rate`,`average_b_consumption_rate`,`average_w_consumption_rate`,`average_y_consumption_rate`,`average_cy_consumption_rate`,`is_default`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Effect entity) {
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
                if (entity.icon == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.icon);
                }
                // The rates are bound as doubles, but findAll reads them back with getFloat. A
                // value such as 0.1 therefore comes back at float precision.
                statement.bindDouble(4, entity.averageRConsumptionRate);
                statement.bindDouble(5, entity.averageGConsumptionRate);
                statement.bindDouble(6, entity.averageBConsumptionRate);
                statement.bindDouble(7, entity.averageWConsumptionRate);
                statement.bindDouble(8, entity.averageYConsumptionRate);
                statement.bindDouble(9, entity.averageCYConsumptionRate);
                final int _tmp;
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                _tmp = entity.isDefault ? 1 : 0;
                statement.bindLong(10, _tmp);
            }
        };
        this.__deletionAdapterOfEffect = new EntityDeletionOrUpdateAdapter<Effect>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound. With a null id the clause becomes id = NULL, which SQL
                // never treats as true, so no row is deleted and no error is raised.
                return "DELETE FROM `tblEffect` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Effect entity) {
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }
            }
        };
        this.__updateAdapterOfEffect = new EntityDeletionOrUpdateAdapter<Effect>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement instead of replacing a
                // row. SET id is bound from the same value as the WHERE key, so update never moves
                // a row to a new id.
                return "UPDATE OR ABORT `tblEffect` SET `id` = ?,`name` = ?,`image_url` = ?,`average_r_consumption_rate` = ?,`average_g_consumption_rate` = ?,`average_b_consumption_rate` = ?,`average_w_consumption_rate` = ?,`average_y_consumption_rate` = ?,`average_cy_consumption_rate` = ?,`is_default` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Effect entity) {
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
                if (entity.icon == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.icon);
                }
                statement.bindDouble(4, entity.averageRConsumptionRate);
                statement.bindDouble(5, entity.averageGConsumptionRate);
                statement.bindDouble(6, entity.averageBConsumptionRate);
                statement.bindDouble(7, entity.averageWConsumptionRate);
                statement.bindDouble(8, entity.averageYConsumptionRate);
                statement.bindDouble(9, entity.averageCYConsumptionRate);
                final int _tmp;
                _tmp = entity.isDefault ? 1 : 0;
                statement.bindLong(10, _tmp);
                // key for the WHERE clause
                if (entity.id == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.id);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tblEffect";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<? extends Effect> items) {
        // All items share one transaction. If any single insert throws, endTransaction runs
        // without the success mark and none of the batch is kept.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfEffect.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final Effect item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same path as insertAll for a single item. The row id produced by the insert is
            // dropped; insertReturningId returns it instead.
            __insertionAdapterOfEffect.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Effect item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the id and runs the DELETE. Its affected-row count is ignored, so
            // deleting an Effect that has no row returns silently.
            __deletionAdapterOfEffect.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final Effect item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If no row has this id, nothing changes and the method still returns normally. The
            // Effect is not inserted.
            __updateAdapterOfEffect.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // This check runs before the statement is acquired. A call from inside a suspending
        // transaction fails before any statement is touched.
        __db.assertNotSuspendingTransaction();
        // The statement is fetched before the try and handed back in finally, after __db.endTransaction(), even
        // when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Removes every row in the table. The number of deleted rows is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<Effect> findAll() {
        final String _sql = "SELECT * FROM tblEffect";
        // Takes a pooled query object with zero bind arguments. The finally block returns it to
        // the pool after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name, before the loop. getColumnIndexOrThrow
            // throws if any of the ten columns is missing from the result.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfAverageRConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "average_r_consumption_rate");
            final int _cursorIndexOfAverageGConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "average_g_consumption_rate");
            final int _cursorIndexOfAverageBConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "average_b_consumption_rate");
            final int _cursorIndexOfAverageWConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "average_w_consumption_rate");
            final int _cursorIndexOfAverageYConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "average_y_consumption_rate");
            final int _cursorIndexOfAverageCYConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "average_cy_consumption_rate");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            // Sized from the row count. An empty table gives an empty list, never null.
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
                    _item.icon = null;
                } else {
                    // The image_url column fills the icon field, matching how insert binds icon to
                    // placeholder 3.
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
                // Any nonzero value reads as true. A stored 2 would come back true and be written
                // as 1 on the next save.
                _item.isDefault = _tmp != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insertReturningId(final Effect item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId returns the SQLite row id of the inserted row, which is separate
            // from the string id field. It is -1 if the insert does not succeed.
            final long _result = __insertionAdapterOfEffect.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns an immutable empty list, so this DAO reports no converter classes.
     */
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }
}
