/*
 * Writes GroupSetting rows to the tblGroupSetting table through Room. The constructor prepares an
 * INSERT OR REPLACE adapter, delete and update adapters keyed on id, and a delete-all statement.
 * onGroupSettingsLoaded stores a whole list through the insertion adapter in one transaction.
 * Statements bind by position, so each SQL column list and its bind() override must change
 * together.
 */
package app.dao;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.torronex.bean.GroupSetting;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

public final class GroupSettingDaoImpl implements GroupSettingsListener {
  /**
   * Database that provides the transactions and compiled statements for the adapters below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupSetting> __insertionAdapterOfGroupSetting;

  private final EntityDeletionOrUpdateAdapter<GroupSetting> __deletionAdapterOfGroupSetting;

  private final EntityDeletionOrUpdateAdapter<GroupSetting> __updateAdapterOfGroupSetting;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GroupSettingDaoImpl(final RoomDatabase db) {
    this.__db = db;
    // Binds id, group_id and icon at positions 1 to 3. On a key conflict, the stored row is
    // replaced.
    this.__insertionAdapterOfGroupSetting = new EntityInsertionAdapter<GroupSetting>(db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final GroupSetting entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.groupID == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.groupID);
        }
        if (entity.icon == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.icon);
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tblGroupSetting` (`id`,`group_id`,`icon`) VALUES (?,?,?)";
      }
    };
    // Deletes by id alone; the group_id and icon fields are not used.
    this.__deletionAdapterOfGroupSetting = new EntityDeletionOrUpdateAdapter<GroupSetting>(db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final GroupSetting entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `tblGroupSetting` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfGroupSetting = new EntityDeletionOrUpdateAdapter<GroupSetting>(db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final GroupSetting entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.groupID == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.groupID);
        }
        if (entity.icon == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.icon);
        }
        // Position 4 feeds the WHERE clause, so the row changed is the one with the entity's own
        // id.
        if (entity.id == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.id);
        }
      }

      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation fails this statement, undoes its changes, and
        // makes handle() throw.
        return "UPDATE OR ABORT `tblGroupSetting` SET `id` = ?,`group_id` = ?,`icon` = ? WHERE `id` = ?";
      }
    };
    // Shared statement that clears the whole table; it must be acquired and released around each
    // use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tblGroupSetting";
        return _query;
      }
    };
  }

  /**
   * The whole batch is written inside one try. setTransactionSuccessful() is reached only after every row is written, and
   * endTransaction() runs in finally even if a write throws.
   */
  @Override
  public void onGroupSettingsLoaded(final List<? extends GroupSetting> groups) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // An empty list writes no rows, yet the transaction still commits. Rows whose ids already
      // exist are replaced.
      this.__insertionAdapterOfGroupSetting.insert(groups);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Returns an empty list, because this DAO names no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
