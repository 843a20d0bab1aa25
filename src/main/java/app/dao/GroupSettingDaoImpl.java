package app.dao;

import androidx.room.RoomDatabase;

import c1.k_2;

import com.torronex.bean.GroupSetting;

import java.util.Collections;
import java.util.List;

import z0.f_2;
import z0.g_2;
import z0.m_2;

/**
 * Stores GroupSetting rows in tblGroupSetting; onGroupSettingsLoaded is the only operation
 * implemented here.
 */
public final class GroupSettingDaoImpl implements GroupSettingsListener {
  private final RoomDatabase __db;

  private final g_2<GroupSetting> __insertionAdapterOfGroupSetting;

  private final f_2<GroupSetting> __deletionAdapterOfGroupSetting;

  private final f_2<GroupSetting> __updateAdapterOfGroupSetting;

  private final m_2 __preparedStmtOfDeleteAll;

  public GroupSettingDaoImpl(final RoomDatabase db) {
    this.__db = db;
    // Positions 1 to 3 follow the column list id, group_id, icon. OR REPLACE swaps in the new row
    // when it conflicts with an existing one on a unique key.
    this.__insertionAdapterOfGroupSetting = new g_2<GroupSetting>(db) {
      @Override
      public void g(final k_2 statement, final GroupSetting entity) {
        if (entity.id == null) {
          statement.B(1);
        } else {
          statement.s(1, entity.id);
        }
        if (entity.groupID == null) {
          statement.B(2);
        } else {
          statement.s(2, entity.groupID);
        }
        if (entity.icon == null) {
          statement.B(3);
        } else {
          statement.s(3, entity.icon);
        }
      }

      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `tblGroupSetting` (`id`,`group_id`,`icon`) VALUES (?,?,?)";
      }
    };
    this.__deletionAdapterOfGroupSetting = new f_2<GroupSetting>(db) {
      @Override
      public void g(final k_2 statement, final GroupSetting entity) {
        if (entity.id == null) {
          statement.B(1);
        } else {
          statement.s(1, entity.id);
        }
      }

      @Override
      public String d() {
        return "DELETE FROM `tblGroupSetting` WHERE `id` = ?";
      }
    };
    // Position 4 repeats id for the WHERE clause, so the row is matched by the id being written.
    this.__updateAdapterOfGroupSetting = new f_2<GroupSetting>(db) {
      @Override
      public void g(final k_2 statement, final GroupSetting entity) {
        if (entity.id == null) {
          statement.B(1);
        } else {
          statement.s(1, entity.id);
        }
        if (entity.groupID == null) {
          statement.B(2);
        } else {
          statement.s(2, entity.groupID);
        }
        if (entity.icon == null) {
          statement.B(3);
        } else {
          statement.s(3, entity.icon);
        }
        if (entity.id == null) {
          statement.B(4);
        } else {
          statement.s(4, entity.id);
        }
      }

      @Override
      public String d() {
        return "UPDATE OR ABORT `tblGroupSetting` SET `id` = ?,`group_id` = ?,`icon` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new m_2(db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM tblGroupSetting";
        return _query;
      }
    };
  }

  /**
   * The whole batch is written inside one try. C() is reached only after every row is written, and
   * k() runs in finally even if a write throws.
   */
  @Override
  public void onGroupSettingsLoaded(final List<? extends GroupSetting> groups) {
    this.__db.d();
    this.__db.e();
    try {
      this.__insertionAdapterOfGroupSetting.h(groups);
      this.__db.C();
    } finally {
      this.__db.k();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
