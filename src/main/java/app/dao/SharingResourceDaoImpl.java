/*
 * Empties tblSharingResource by running one reusable DELETE statement inside a transaction on the
 * shared database.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.Collections;
import java.util.List;

/**
 * Clears tblSharingResource, the sharing rows kept for this account.
 */
public final class SharingResourceDaoImpl implements Clearable {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SharingResourceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblSharingResource";
        return _query;
      }
    };
  }

  /**
   * The statement is acquired before the transaction and released after it ends. A failed delete
   * therefore rolls back and still frees the statement for the next clear.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
