/*
 * Persists User beans to tblUser and reads them back, copying fifteen columns field by field.
 * insert writes through INSERT OR REPLACE and returns the rowid, update rewrites every column of
 * the row with a matching id, and findAll loads the whole table into a list. Nullable strings and
 * the boxed app key are bound as SQL NULL when absent, while loginType is a primitive int and is
 * always bound as a number. Both adapters use the same column order, from id to login_type, and
 * findAll looks each column up by name.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torronex.bean.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over tblUser. Every write runs in its own transaction; reads run outside one.
 */
public final class UserDaoImpl implements UserDao {
  /**
   * Shared database handle; the queries and transactions here all run on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes all fifteen columns, and a row that clashes with an existing one on a unique key
   * replaces it instead of being rejected.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  public UserDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tblUser` (`id`,`email`,`first_name`,`last_name`,`password`,`confirmPassword`,`phone_number`,`app_key`,`access_token`,`expires_in`,`token_type`,`refresh_token`,`avatar_url`,`name`,`login_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final User value) {
        // Bind indexes follow the column list in createQuery: 1 is id and 15 is login_type.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
        if (value.firstName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.lastName);
        }
        if (value.password == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.password);
        }
        if (value.confirmPassword == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.confirmPassword);
        }
        if (value.phone == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.phone);
        }
        // appKey is a boxed Long. Null becomes SQL NULL, and any other value is stored as an
        // integer.
        if (value.appKey == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.appKey);
        }
        if (value.accessToken == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.accessToken);
        }
        if (value.expiresIn == null) {
          stmt.bindNull(10);
        } else {
          // expiresIn is a string in the bean and is stored as text, not as a number.
          stmt.bindString(10, value.expiresIn);
        }
        if (value.tokenType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.tokenType);
        }
        if (value.refreshToken == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.refreshToken);
        }
        if (value.avatarUrl == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.avatarUrl);
        }
        if (value.name == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.name);
        }
        // loginType is a primitive, so this adapter always writes a number here and never NULL.
        stmt.bindLong(15, value.loginType);
      }
    };
    // UPDATE OR ABORT means that if the new values break a constraint, the statement is abandoned
    // and an exception propagates. update's transaction then ends without success and rolls back.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tblUser` SET `id` = ?,`email` = ?,`first_name` = ?,`last_name` = ?,`password` = ?,`confirmPassword` = ?,`phone_number` = ?,`app_key` = ?,`access_token` = ?,`expires_in` = ?,`token_type` = ?,`refresh_token` = ?,`avatar_url` = ?,`name` = ?,`login_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final User value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
        if (value.firstName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.lastName);
        }
        if (value.password == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.password);
        }
        if (value.confirmPassword == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.confirmPassword);
        }
        if (value.phone == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.phone);
        }
        if (value.appKey == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.appKey);
        }
        if (value.accessToken == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.accessToken);
        }
        if (value.expiresIn == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.expiresIn);
        }
        if (value.tokenType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.tokenType);
        }
        if (value.refreshToken == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.refreshToken);
        }
        if (value.avatarUrl == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.avatarUrl);
        }
        if (value.name == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.name);
        }
        stmt.bindLong(15, value.loginType);
        // Parameter 16 feeds the WHERE clause with the same id as parameter 1. The row is matched
        // by that id, and the id column is set to the value it already has.
        if (value.id == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.id);
        }
      }
    };
  }

  /**
   * Returns the SQLite rowid of the written row, not the string in the id column.
   */
  @Override
  public long insert(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUser.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row whose id equals user.id. If no row has that id, nothing changes and no error
   * is raised, because the count of affected rows from handle is ignored.
   */
  @Override
  public void update(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads every user row, with no ordering; an empty table gives an empty list.
   */
  @Override
  public List<User> findAll() {
    final String _sql = "SELECT * FROM tblUser";
    // Zero arguments, since the query has nothing to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is resolved by name before the loop, and a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfConfirmpassword = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmPassword");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "app_key");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
      final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_in");
      final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "login_type");
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item.firstName = null;
        } else {
          _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item.lastName = null;
        } else {
          _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _item.password = null;
        } else {
          _item.password = _cursor.getString(_cursorIndexOfPassword);
        }
        if (_cursor.isNull(_cursorIndexOfConfirmpassword)) {
          _item.confirmPassword = null;
        } else {
          _item.confirmPassword = _cursor.getString(_cursorIndexOfConfirmpassword);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phone = null;
        } else {
          _item.phone = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        // app_key is checked for NULL first, so an absent key stays null in the bean instead of
        // becoming 0.
        if (_cursor.isNull(_cursorIndexOfAppKey)) {
          _item.appKey = null;
        } else {
          _item.appKey = _cursor.getLong(_cursorIndexOfAppKey);
        }
        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
          _item.accessToken = null;
        } else {
          _item.accessToken = _cursor.getString(_cursorIndexOfAccessToken);
        }
        if (_cursor.isNull(_cursorIndexOfExpiresIn)) {
          _item.expiresIn = null;
        } else {
          _item.expiresIn = _cursor.getString(_cursorIndexOfExpiresIn);
        }
        if (_cursor.isNull(_cursorIndexOfTokenType)) {
          _item.tokenType = null;
        } else {
          _item.tokenType = _cursor.getString(_cursorIndexOfTokenType);
        }
        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
          _item.refreshToken = null;
        } else {
          _item.refreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        }
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _item.avatarUrl = null;
        } else {
          _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        // login_type is read with getInt, which gives 0 for a NULL column.
        _item.loginType = _cursor.getInt(_cursorIndexOfLoginType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _statement.release();
    }
  }

  /**
   * No type converters are needed: every column is a string or an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
