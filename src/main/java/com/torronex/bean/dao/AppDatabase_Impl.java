package com.torronex.bean.dao;

import androidx.room.g0_2;
import androidx.room.n_2;

import app.dao.ActionDao;
import app.dao.ActionDao2;
import app.dao.Clearable;
import app.dao.ConditionDao;
import app.dao.ConditionDaoImpl;
import app.dao.ConvertersProviderA;
import app.dao.ConvertersProviderAImpl;
import app.dao.ConvertersProviderB;
import app.dao.ConvertersProviderBImpl;
import app.dao.ConvertersProviderC;
import app.dao.ConvertersProviderCImpl;
import app.dao.DanceDao;
import app.dao.DanceDaoImpl;
import app.dao.DeviceDao;
import app.dao.DeviceDaoImpl;
import app.dao.DeviceGroupTypeDao;
import app.dao.DeviceGroupTypeDaoImpl;
import app.dao.DeviceLogDaoImpl;
import app.dao.DeviceLogListener;
import app.dao.DeviceSettingDao;
import app.dao.DeviceSettingDao2;
import app.dao.DeviceTypeDao;
import app.dao.DeviceTypeDao2;
import app.dao.EffectDao;
import app.dao.EffectDaoImpl;
import app.dao.EvsaRexDao;
import app.dao.EvsaRexDaoImpl;
import app.dao.GroupDao;
import app.dao.GroupDaoImpl;
import app.dao.GroupSettingDaoImpl;
import app.dao.GroupSettingsListener;
import app.dao.LocationDao;
import app.dao.LocationDaoImpl;
import app.dao.PlaceholderDao;
import app.dao.PlaceholderDaoImpl;
import app.dao.ScheduleDao;
import app.dao.ScheduleDaoImpl;
import app.dao.SharingResourceDaoImpl;
import app.dao.StubDao;
import app.dao.StubDaoImpl;
import app.dao.SubMeshMappingDao;
import app.dao.SubMeshMappingDaoImpl;
import app.dao.UserDao;
import app.dao.UserDao2;
import app.dao.UserSettingDao;
import app.dao.UserSettingDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lazily creates one DAO per getter and carries the schema of 25 tables: created in a(), dropped
 * in b(), checked in g(), cleared in f(). Field and getter names do not follow the types they
 * hold, so go by the declared types. For example, getNationDao returns the UserSettingDaoImpl
 * stored in nationDao.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The fields are volatile so that a thread reading a non-null reference outside the lock also
   * sees the fully constructed object. Without it, the first check in each getter could hand out a
   * partly built instance.
   */
  private volatile UserSettingDao nationDao;

  private volatile UserDao deviceTypeDao;

  private volatile DeviceDao userDao;

  private volatile LocationDao actionDao;

  private volatile GroupDao deviceDao;

  private volatile GroupSettingsListener groupDao;

  private volatile DeviceGroupTypeDao userSettingDao;

  private volatile DeviceTypeDao deviceScheduleStepDao;

  private volatile DeviceSettingDao loggedInDeviceDao;

  private volatile EvsaRexDao effectDao;

  private volatile EffectDao deviceLogDao;

  private volatile ScheduleDao evsaRexDao;

  private volatile SubMeshMappingDao subMeshMappingDao;

  private volatile ConditionDao anonymousDao;

  private volatile DanceDao sharingResourceDao;

  private volatile DeviceLogListener deviceSettingDao;

  private volatile Clearable scheduleDao;

  private volatile ActionDao anonymousDaoImpl;

  @Override
  public UserSettingDao getNationDao() {
    // Once the field is set it is returned without taking the lock.
    if (nationDao != null) {
      return nationDao;
    } else {
      // All 18 getters lock on this same object, so first-time creation of different DAOs happens
      // one at a time. Any other code synchronizing on this database waits as well.
      synchronized(this) {
        // Rechecked under the lock because two threads can both see null above. Without this, both
        // would build an instance, and the first caller would keep one that later calls never
        // return.
        if(nationDao == null) {
          // The DAO receives this database, and at most one is built per database object.
          nationDao = new UserSettingDaoImpl(this);
        }
        return nationDao;
      }
    }
  }

  @Override
  public UserDao getDeviceTypeDao() {
    // Same pattern as getNationDao. The UserDao returned is a UserDao2 kept in deviceTypeDao.
    if (deviceTypeDao != null) {
      return deviceTypeDao;
    } else {
      synchronized(this) {
        if(deviceTypeDao == null) {
          deviceTypeDao = new UserDao2(this);
        }
        return deviceTypeDao;
      }
    }
  }

  @Override
  public DeviceDao getUserDao() {
    // The DeviceDao returned is a DeviceDaoImpl kept in userDao.
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new DeviceDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  @Override
  public LocationDao getActionDao() {
    // The LocationDao returned is a LocationDaoImpl kept in actionDao.
    if (actionDao != null) {
      return actionDao;
    } else {
      synchronized(this) {
        if(actionDao == null) {
          actionDao = new LocationDaoImpl(this);
        }
        return actionDao;
      }
    }
  }

  @Override
  public GroupDao getDeviceDao() {
    // The GroupDao returned is a GroupDaoImpl kept in deviceDao.
    if (deviceDao != null) {
      return deviceDao;
    } else {
      synchronized(this) {
        if(deviceDao == null) {
          deviceDao = new GroupDaoImpl(this);
        }
        return deviceDao;
      }
    }
  }

  @Override
  public GroupSettingsListener getGroupDao() {
    // The GroupSettingsListener returned is a GroupSettingDaoImpl kept in groupDao.
    if (groupDao != null) {
      return groupDao;
    } else {
      synchronized(this) {
        if(groupDao == null) {
          groupDao = new GroupSettingDaoImpl(this);
        }
        return groupDao;
      }
    }
  }

  @Override
  public DeviceGroupTypeDao getLoggedInDeviceDao() {
    // The DeviceGroupTypeDao returned is a DeviceGroupTypeDaoImpl kept in userSettingDao.
    if (userSettingDao != null) {
      return userSettingDao;
    } else {
      synchronized(this) {
        if(userSettingDao == null) {
          userSettingDao = new DeviceGroupTypeDaoImpl(this);
        }
        return userSettingDao;
      }
    }
  }

  @Override
  public DeviceTypeDao getDeviceScheduleStepDao() {
    // The DeviceTypeDao returned is a DeviceTypeDao2 kept in deviceScheduleStepDao.
    if (deviceScheduleStepDao != null) {
      return deviceScheduleStepDao;
    } else {
      synchronized(this) {
        if(deviceScheduleStepDao == null) {
          deviceScheduleStepDao = new DeviceTypeDao2(this);
        }
        return deviceScheduleStepDao;
      }
    }
  }

  @Override
  public DeviceSettingDao getDanceDao() {
    // getDanceDao returns a DeviceSettingDao, built as DeviceSettingDao2 and kept in
    // loggedInDeviceDao.
    if (loggedInDeviceDao != null) {
      return loggedInDeviceDao;
    } else {
      synchronized(this) {
        if(loggedInDeviceDao == null) {
          loggedInDeviceDao = new DeviceSettingDao2(this);
        }
        return loggedInDeviceDao;
      }
    }
  }

  @Override
  public EvsaRexDao getEffectDao() {
    // The EvsaRexDao returned is an EvsaRexDaoImpl kept in effectDao.
    if (effectDao != null) {
      return effectDao;
    } else {
      synchronized(this) {
        if(effectDao == null) {
          effectDao = new EvsaRexDaoImpl(this);
        }
        return effectDao;
      }
    }
  }

  @Override
  public EffectDao getDeviceLogDao() {
    // getDeviceLogDao returns an EffectDao, built as EffectDaoImpl and kept in deviceLogDao.
    if (deviceLogDao != null) {
      return deviceLogDao;
    } else {
      synchronized(this) {
        if(deviceLogDao == null) {
          deviceLogDao = new EffectDaoImpl(this);
        }
        return deviceLogDao;
      }
    }
  }

  @Override
  public ScheduleDao getEvsaRexDao() {
    // getEvsaRexDao returns a ScheduleDao, built as ScheduleDaoImpl and kept in evsaRexDao.
    if (evsaRexDao != null) {
      return evsaRexDao;
    } else {
      synchronized(this) {
        if(evsaRexDao == null) {
          evsaRexDao = new ScheduleDaoImpl(this);
        }
        return evsaRexDao;
      }
    }
  }

  @Override
  public SubMeshMappingDao getSubMeshMappingDao() {
    // This is the only getter whose field name, type and implementation name agree.
    if (subMeshMappingDao != null) {
      return subMeshMappingDao;
    } else {
      synchronized(this) {
        if(subMeshMappingDao == null) {
          subMeshMappingDao = new SubMeshMappingDaoImpl(this);
        }
        return subMeshMappingDao;
      }
    }
  }

  @Override
  public ConditionDao getSharingResourceDao() {
    // getSharingResourceDao returns a ConditionDao, built as ConditionDaoImpl and kept in
    // anonymousDao.
    if (anonymousDao != null) {
      return anonymousDao;
    } else {
      synchronized(this) {
        if(anonymousDao == null) {
          anonymousDao = new ConditionDaoImpl(this);
        }
        return anonymousDao;
      }
    }
  }

  @Override
  public DanceDao getDeviceSettingDao() {
    // getDeviceSettingDao returns a DanceDao, built as DanceDaoImpl and kept in
    // sharingResourceDao.
    if (sharingResourceDao != null) {
      return sharingResourceDao;
    } else {
      synchronized(this) {
        if(sharingResourceDao == null) {
          sharingResourceDao = new DanceDaoImpl(this);
        }
        return sharingResourceDao;
      }
    }
  }

  @Override
  public DeviceLogListener getConditionDao() {
    // getConditionDao returns a DeviceLogListener, built as DeviceLogDaoImpl and kept in
    // deviceSettingDao.
    if (deviceSettingDao != null) {
      return deviceSettingDao;
    } else {
      synchronized(this) {
        if(deviceSettingDao == null) {
          deviceSettingDao = new DeviceLogDaoImpl(this);
        }
        return deviceSettingDao;
      }
    }
  }

  @Override
  public Clearable getScheduleDao() {
    // getScheduleDao returns a Clearable, built as SharingResourceDaoImpl and kept in scheduleDao.
    if (scheduleDao != null) {
      return scheduleDao;
    } else {
      synchronized(this) {
        if(scheduleDao == null) {
          scheduleDao = new SharingResourceDaoImpl(this);
        }
        return scheduleDao;
      }
    }
  }

  @Override
  public ActionDao getAnonymousDao() {
    // getAnonymousDao returns an ActionDao, built as ActionDao2 and kept in anonymousDaoImpl.
    if (anonymousDaoImpl != null) {
      return anonymousDaoImpl;
    } else {
      synchronized(this) {
        if(anonymousDaoImpl == null) {
          anonymousDaoImpl = new ActionDao2(this);
        }
        return anonymousDaoImpl;
      }
    }
  }

  // Deletes the rows of every table in one transaction, then checkpoints the WAL and vacuums.
  @Override
  public void f() {
    // super.c() and the r0() call sit outside the try, so if either throws, nothing in the finally
    // block runs. super.e() is inside the try, so k() still runs when e() fails.
    super.c();
    c1.g_2 _db = super.n().r0();
    try {
      super.e();
      // No table declares a foreign key (every foreign-key set in g() is empty), so the order of
      // these DELETEs carries no constraint. DELETE leaves sqlite_sequence alone. For the
      // AUTOINCREMENT tables tblNation, tblRepeatType and tblLoggedInDevice, if the highest id
      // ever used was 57, the first row inserted after clearing still gets 58. This list must name
      // the same 25 tables as i(), a() and b(). room_master_table is not in it and keeps its row.
      _db.r("DELETE FROM `tblVersion`");
      _db.r("DELETE FROM `tblNation`");
      _db.r("DELETE FROM `tblUser`");
      _db.r("DELETE FROM `tblUserSetting`");
      _db.r("DELETE FROM `tblRepeatType`");
      _db.r("DELETE FROM `tblLocation`");
      _db.r("DELETE FROM `tblGroup`");
      _db.r("DELETE FROM `tblDevice`");
      _db.r("DELETE FROM `tblAction`");
      _db.r("DELETE FROM `tblAnonymous`");
      _db.r("DELETE FROM `tblDance`");
      _db.r("DELETE FROM `tblDeviceGroupType`");
      _db.r("DELETE FROM `tblDeviceLog`");
      _db.r("DELETE FROM `tblDeviceSchedule`");
      _db.r("DELETE FROM `tblDeviceScheduleStep`");
      _db.r("DELETE FROM `tblDeviceSetting`");
      _db.r("DELETE FROM `tblDeviceType`");
      _db.r("DELETE FROM `tblEffect`");
      _db.r("DELETE FROM `tblEvsaRex`");
      _db.r("DELETE FROM `tblSchedule`");
      _db.r("DELETE FROM `tblGroupSetting`");
      _db.r("DELETE FROM `tblSharingResource`");
      _db.r("DELETE FROM `tblLoggedInDevice`");
      _db.r("DELETE FROM `tblCondition`");
      _db.r("DELETE FROM `tblSubMeshMapping`");
      // C() is reached only when all 25 DELETEs finished without throwing. A failure in any of
      // them skips it and goes straight to the finally block.
      super.C();
    } finally {
      super.k();
      _db.u0("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM while a transaction is open, so this step has to stay after k() and
      // outside the try. It runs only when N() returns false.
      if (!_db.N()) {
        _db.r("VACUUM");
      }
    }
  }

  @Override
  protected n_2 i() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty because a() creates no views and no virtual tables. The names here are
    // the same 25, in the same order, as in a(), b() and f(). A table added to one of these lists
    // belongs in all four and in g().
    return new n_2(this, _shadowTablesMap, _viewTables, "tblVersion","tblNation","tblUser","tblUserSetting","tblRepeatType","tblLocation","tblGroup","tblDevice","tblAction","tblAnonymous","tblDance","tblDeviceGroupType","tblDeviceLog","tblDeviceSchedule","tblDeviceScheduleStep","tblDeviceSetting","tblDeviceType","tblEffect","tblEvsaRex","tblSchedule","tblGroupSetting","tblSharingResource","tblLoggedInDevice","tblCondition","tblSubMeshMapping");
  }

  @Override
  protected c1.h_2 j(androidx.room.h_2 config) {
    final g0_2 _openCallback = new g0_2(config, new g0_2.a_2(6) {
      @Override
      public void a(c1.g_2 _db) {
        // Every statement uses IF NOT EXISTS, so running this again over existing tables and
        // indexes changes nothing.
        _db.r("CREATE TABLE IF NOT EXISTS `tblVersion` (`id` INTEGER NOT NULL, `nation_ver` INTEGER NOT NULL, `device_type_ver` INTEGER NOT NULL, `device_group_type_ver` INTEGER NOT NULL, `repeat_type_ver` INTEGER NOT NULL, `default_effect_ver` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each `index_<table>_id` unique index repeats the uniqueness the primary key already
        // gives. It still has to exist, because g() expects each one by name and would report a
        // mismatch without it.
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblVersion_id` ON `tblVersion` (`id`)");
        // AUTOINCREMENT stops SQLite from reusing an id, even after the row holding the highest id
        // is deleted. tblVersion's INTEGER key lacks it, so ids there may be reused.
        _db.r("CREATE TABLE IF NOT EXISTS `tblNation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `flag` TEXT, `code` TEXT)");
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblNation_id` ON `tblNation` (`id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblUser` (`id` TEXT NOT NULL, `email` TEXT, `first_name` TEXT, `last_name` TEXT, `password` TEXT, `confirmPassword` TEXT, `phone_number` TEXT, `app_key` INTEGER, `access_token` TEXT, `expires_in` TEXT, `token_type` TEXT, `refresh_token` TEXT, `avatar_url` TEXT, `name` TEXT, `login_type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblUser_id` ON `tblUser` (`id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblUserSetting` (`id` TEXT NOT NULL, `user_id` TEXT, `notification_enable` INTEGER, `notification_enable_feature` INTEGER, `notification_enable_schedule` INTEGER, `notification_enable_promotion` INTEGER, `notification_enable_effect` INTEGER, `notification_enable_firmware` INTEGER, `icon` TEXT, `lang` TEXT, `mesh_configuration` TEXT, PRIMARY KEY(`id`))");
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblUserSetting_id` ON `tblUserSetting` (`id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblRepeatType` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `description` TEXT)");
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblRepeatType_id` ON `tblRepeatType` (`id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblLocation` (`id` TEXT NOT NULL, `name` TEXT, `isDefault` INTEGER, PRIMARY KEY(`id`))");
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblLocation_id` ON `tblLocation` (`id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblGroup` (`id` TEXT NOT NULL, `location_id` TEXT, `name` TEXT, `isDefault` INTEGER, `mesh_address` INTEGER NOT NULL, `image_uri` TEXT, PRIMARY KEY(`id`))");
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblGroup_id` ON `tblGroup` (`id`)");
        _db.r("CREATE INDEX IF NOT EXISTS `index_tblGroup_location_id` ON `tblGroup` (`location_id`)");
        // No column in the schema has a DEFAULT, so an insert must supply every NOT NULL column.
        // Leaving out, for example, online fails the constraint.
        _db.r("CREATE TABLE IF NOT EXISTS `tblDevice` (`id` TEXT NOT NULL, `deviceTypeNumber` INTEGER NOT NULL, `device_type_id` TEXT, `group_id` TEXT, `name` TEXT, `physic_id` INTEGER NOT NULL, `macAddress` TEXT, `ip_address` TEXT, `wifi_ssid` TEXT, `on_status` INTEGER NOT NULL, `light_mode` INTEGER NOT NULL, `h` INTEGER NOT NULL, `s` INTEGER NOT NULL, `k_temp` INTEGER NOT NULL, `brightness` INTEGER NOT NULL, `firmware_major_version` INTEGER NOT NULL, `firmware_minor_version` INTEGER NOT NULL, `firmware_patch_version` INTEGER NOT NULL, `total_power_consumption` REAL NOT NULL, `last_update_power_consumption` INTEGER NOT NULL, `online` INTEGER NOT NULL, `mesh_address` INTEGER NOT NULL, `group_mesh_address` INTEGER NOT NULL, `composition_data` TEXT, `device_key` TEXT, `is_hub` INTEGER NOT NULL, `is_mesh` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblDevice_id` ON `tblDevice` (`id`)");
        // SQLite can use a multi-column index for lookups on its leading columns only. This one
        // serves device_type_id alone or with group_id, but not group_id alone. The same rule
        // applies to the tblDeviceLog and tblDeviceSchedule indexes.
        _db.r("CREATE INDEX IF NOT EXISTS `index_tblDevice_device_type_id_group_id` ON `tblDevice` (`device_type_id`, `group_id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblAction` (`id` TEXT NOT NULL, `action_type` TEXT, `period` INTEGER NOT NULL, `h` INTEGER NOT NULL, `s` INTEGER NOT NULL, `brightness` INTEGER, `k_temp` INTEGER NOT NULL, `device_id` TEXT, `scene_id` TEXT, `schedule_id` TEXT, PRIMARY KEY(`id`))");
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblAction_id` ON `tblAction` (`id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblAnonymous` (`id` TEXT NOT NULL, `main_user_id` TEXT, `anonymous_user_id` TEXT, `anable_share` INTEGER, PRIMARY KEY(`id`))");
        // id is already the primary key, so a unique index whose columns include id never rejects
        // a row the key would allow. The same holds for the indexes on tblGroupSetting and
        // tblSharingResource.
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblAnonymous_id_main_user_id_anonymous_user_id` ON `tblAnonymous` (`id`, `main_user_id`, `anonymous_user_id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblDance` (`id` TEXT NOT NULL, `name` TEXT, `icon` TEXT, `average_r_consumption_rate` REAL, `average_g_consumption_rate` REAL, `average_b_consumption_rate` REAL, `average_w_consumption_rate` REAL, `average_y_consumption_rate` REAL, `average_cy_consumption_rate` REAL, PRIMARY KEY(`id`))");
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblDance_id` ON `tblDance` (`id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblDeviceGroupType` (`id` TEXT NOT NULL, `name` TEXT, `image_uri` TEXT, PRIMARY KEY(`id`))");
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblDeviceGroupType_id` ON `tblDeviceGroupType` (`id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblDeviceLog` (`id` TEXT NOT NULL, `time` INTEGER NOT NULL, `action_id` TEXT, `r` INTEGER, `g` INTEGER, `b` INTEGER, `w` INTEGER, `y` INTEGER, `cy` INTEGER, `device_id` INTEGER, `effect_id` INTEGER, `dance_id` INTEGER, `effect_average_power_consumption` REAL, PRIMARY KEY(`id`))");
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblDeviceLog_id` ON `tblDeviceLog` (`id`)");
        _db.r("CREATE INDEX IF NOT EXISTS `index_tblDeviceLog_device_id_effect_id_dance_id` ON `tblDeviceLog` (`device_id`, `effect_id`, `dance_id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblDeviceSchedule` (`id` TEXT NOT NULL, `device_id` TEXT, `name` TEXT, `enable` INTEGER, `repeat_type_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblDeviceSchedule_id` ON `tblDeviceSchedule` (`id`)");
        _db.r("CREATE INDEX IF NOT EXISTS `index_tblDeviceSchedule_device_id_repeat_type_id` ON `tblDeviceSchedule` (`device_id`, `repeat_type_id`)");
        // `order` is an SQL keyword, so the column name must stay quoted wherever it appears in
        // SQL.
        _db.r("CREATE TABLE IF NOT EXISTS `tblDeviceScheduleStep` (`id` TEXT NOT NULL, `deviceschedule_id` TEXT, `order` INTEGER, `timestamp` INTEGER, `r` INTEGER, `g` INTEGER, `b` INTEGER, `w` INTEGER, `y` INTEGER, `cy` INTEGER, `light_mode` INTEGER, `h` INTEGER, `s` INTEGER, `v` INTEGER, `ktemp` INTEGER, `kv` INTEGER, `change_type` INTEGER, PRIMARY KEY(`id`))");
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblDeviceScheduleStep_id` ON `tblDeviceScheduleStep` (`id`)");
        _db.r("CREATE INDEX IF NOT EXISTS `index_tblDeviceScheduleStep_deviceschedule_id` ON `tblDeviceScheduleStep` (`deviceschedule_id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblDeviceSetting` (`id` TEXT NOT NULL, `device_id` TEXT, `enable_occ` INTEGER, `enable_cloud` INTEGER, `icon` TEXT, PRIMARY KEY(`id`))");
        // The unique index is on device_id, not id, so at most one row may hold a given non-null
        // device_id. SQLite treats each NULL as distinct, so any number of rows may leave
        // device_id null.
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblDeviceSetting_device_id` ON `tblDeviceSetting` (`device_id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblDeviceType` (`id` TEXT NOT NULL, `model_name` TEXT, `type_number` INTEGER NOT NULL, `manufacturer_name` TEXT, `device_group_type_id` TEXT, `has_r_led` INTEGER, `has_g_led` INTEGER, `has_b_led` INTEGER, `has_w_led` INTEGER, `has_y_led` INTEGER, `has_cy_led` INTEGER, `name` TEXT, `r_power_consumption` REAL, `g_power_consumption` REAL, `b_power_consumption` REAL, `w_power_consumption` REAL, `y_power_consumption` REAL, `cy_power_consumption` REAL, PRIMARY KEY(`id`))");
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblDeviceType_id` ON `tblDeviceType` (`id`)");
        _db.r("CREATE INDEX IF NOT EXISTS `index_tblDeviceType_device_group_type_id` ON `tblDeviceType` (`device_group_type_id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblEffect` (`id` TEXT NOT NULL, `name` TEXT, `image_url` TEXT, `average_r_consumption_rate` REAL NOT NULL, `average_g_consumption_rate` REAL NOT NULL, `average_b_consumption_rate` REAL NOT NULL, `average_w_consumption_rate` REAL NOT NULL, `average_y_consumption_rate` REAL NOT NULL, `average_cy_consumption_rate` REAL NOT NULL, `is_default` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblEffect_id` ON `tblEffect` (`id`)");
        // tblEvsaRex and tblCondition have two-column primary keys. Their only index covers the
        // same columns without UNIQUE, and the key alone keeps each pair unique.
        _db.r("CREATE TABLE IF NOT EXISTS `tblEvsaRex` (`effect_id` TEXT NOT NULL, `step_order` INTEGER NOT NULL, `period` INTEGER, `light_mode` INTEGER, `h` INTEGER, `s` INTEGER, `k_temp` INTEGER, `brightness` INTEGER, `change_type` INTEGER, PRIMARY KEY(`effect_id`, `step_order`))");
        _db.r("CREATE INDEX IF NOT EXISTS `index_tblEvsaRex_effect_id_step_order` ON `tblEvsaRex` (`effect_id`, `step_order`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblSchedule` (`id` TEXT NOT NULL, `group_id` TEXT, `name` TEXT, `repeat_days` INTEGER NOT NULL, `enable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblSchedule_id` ON `tblSchedule` (`id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblGroupSetting` (`id` TEXT NOT NULL, `group_id` TEXT, `icon` TEXT, PRIMARY KEY(`id`))");
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblGroupSetting_id_group_id` ON `tblGroupSetting` (`id`, `group_id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblSharingResource` (`id` TEXT NOT NULL, `anonymous_user_id` TEXT, `device_id` INTEGER NOT NULL, `enable_share` INTEGER, PRIMARY KEY(`id`))");
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblSharingResource_id_anonymous_user_id_device_id` ON `tblSharingResource` (`id`, `anonymous_user_id`, `device_id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblLoggedInDevice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `device_mac` TEXT, `device_name` TEXT, `device_location` TEXT, `last_use_time` TEXT)");
        _db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblLoggedInDevice_id` ON `tblLoggedInDevice` (`id`)");
        _db.r("CREATE INDEX IF NOT EXISTS `index_tblLoggedInDevice_user_id` ON `tblLoggedInDevice` (`user_id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblCondition` (`schedule_id` TEXT NOT NULL, `operator` TEXT NOT NULL, `description` TEXT, `left_side` TEXT, `right_side` TEXT, `value` TEXT, `extra_properties` TEXT, PRIMARY KEY(`schedule_id`, `operator`))");
        _db.r("CREATE INDEX IF NOT EXISTS `index_tblCondition_schedule_id_operator` ON `tblCondition` (`schedule_id`, `operator`)");
        _db.r("CREATE TABLE IF NOT EXISTS `tblSubMeshMapping` (`id` TEXT NOT NULL, `device_id` TEXT, `parent_id` TEXT, PRIMARY KEY(`id`))");
        // room_master_table is not in the DROP or DELETE lists, so it survives both b() and f().
        _db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single row with id 42 each time, so repeated runs still
        // leave one row. The hash is the same string as the first one passed at the end of the
        // g0_2 constructor call below, and the two must stay equal.
        _db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3314ad45bccb2e26b92d5ad9c37c2286')");
      }

      @Override
      public void b(c1.g_2 _db) {
        // Only the 25 app tables are dropped, and their indexes go with them. After all drops, if
        // h is set, each entry's b is called in list order.
        _db.r("DROP TABLE IF EXISTS `tblVersion`");
        _db.r("DROP TABLE IF EXISTS `tblNation`");
        _db.r("DROP TABLE IF EXISTS `tblUser`");
        _db.r("DROP TABLE IF EXISTS `tblUserSetting`");
        _db.r("DROP TABLE IF EXISTS `tblRepeatType`");
        _db.r("DROP TABLE IF EXISTS `tblLocation`");
        _db.r("DROP TABLE IF EXISTS `tblGroup`");
        _db.r("DROP TABLE IF EXISTS `tblDevice`");
        _db.r("DROP TABLE IF EXISTS `tblAction`");
        _db.r("DROP TABLE IF EXISTS `tblAnonymous`");
        _db.r("DROP TABLE IF EXISTS `tblDance`");
        _db.r("DROP TABLE IF EXISTS `tblDeviceGroupType`");
        _db.r("DROP TABLE IF EXISTS `tblDeviceLog`");
        _db.r("DROP TABLE IF EXISTS `tblDeviceSchedule`");
        _db.r("DROP TABLE IF EXISTS `tblDeviceScheduleStep`");
        _db.r("DROP TABLE IF EXISTS `tblDeviceSetting`");
        _db.r("DROP TABLE IF EXISTS `tblDeviceType`");
        _db.r("DROP TABLE IF EXISTS `tblEffect`");
        _db.r("DROP TABLE IF EXISTS `tblEvsaRex`");
        _db.r("DROP TABLE IF EXISTS `tblSchedule`");
        _db.r("DROP TABLE IF EXISTS `tblGroupSetting`");
        _db.r("DROP TABLE IF EXISTS `tblSharingResource`");
        _db.r("DROP TABLE IF EXISTS `tblLoggedInDevice`");
        _db.r("DROP TABLE IF EXISTS `tblCondition`");
        _db.r("DROP TABLE IF EXISTS `tblSubMeshMapping`");
        if (h != null) {
          int _size = h.size();
          for (int _i = 0; _i < _size; _i++) {
            h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(c1.g_2 _db) {
        // When h is null this method does nothing.
        if (h != null) {
          int _size = h.size();
          for (int _i = 0; _i < _size; _i++) {
            h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(c1.g_2 _db) {
        // a_5 is assigned before v and the h entries run, so both already see it set.
        a_5 = _db;
        v(_db);
        if (h != null) {
          int _size = h.size();
          for (int _i = 0; _i < _size; _i++) {
            h.get(_i).c(_db);
          }
        }
      }

      // Compares each expected table layout with the one found in the database.
      @Override
      protected g0_2.b_2 g(c1.g_2 _db) {
        // The capacity is only a sizing hint. HashMap rounds it up to a power of two and resizes
        // once it holds more than 75% of that. Here 6 becomes 8 with a limit of 6, so the six
        // columns fit without a resize.
        final HashMap<String, b1.f_2.a_2> _columnsTblVersion = new HashMap<String, b1.f_2.a_2>(6);
        // The arguments follow the CREATE statement in a(). The third is true exactly where the
        // column is NOT NULL. The fourth is the column's place in the primary key: 1 here, 0 for
        // every other column. The fifth is null because no column has a DEFAULT clause. A column
        // changed in a() needs the matching change here, or this check returns false on every
        // open.
        _columnsTblVersion.put("id", new b1.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTblVersion.put("nation_ver", new b1.f_2.a_2("nation_ver", "INTEGER", true, 0, null, 1));
        _columnsTblVersion.put("device_type_ver", new b1.f_2.a_2("device_type_ver", "INTEGER", true, 0, null, 1));
        _columnsTblVersion.put("device_group_type_ver", new b1.f_2.a_2("device_group_type_ver", "INTEGER", true, 0, null, 1));
        _columnsTblVersion.put("repeat_type_ver", new b1.f_2.a_2("repeat_type_ver", "INTEGER", true, 0, null, 1));
        _columnsTblVersion.put("default_effect_ver", new b1.f_2.a_2("default_effect_ver", "INTEGER", true, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblVersion = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblVersion = new HashSet<b1.f_2.d_2>(1);
        _indicesTblVersion.add(new b1.f_2.d_2("index_tblVersion_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final b1.f_2 _infoTblVersion = new b1.f_2("tblVersion", _columnsTblVersion, _foreignKeysTblVersion, _indicesTblVersion);
        final b1.f_2 _existingTblVersion = b1.f_2.a(_db, "tblVersion");
        // Tables are compared in creation order, and the method returns at the first mismatch. The
        // message names only that table; tables after it are not compared on that call. The text
        // gives the table, the class in parentheses, then the expected and found layouts.
        if (! _infoTblVersion.equals(_existingTblVersion)) {
          return new g0_2.b_2(false, "tblVersion(com.torronex.bean.Version).\n"
                  + " Expected:\n" + _infoTblVersion + "\n"
                  + " Found:\n" + _existingTblVersion);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblNation = new HashMap<String, b1.f_2.a_2>(4);
        _columnsTblNation.put("id", new b1.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTblNation.put("name", new b1.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsTblNation.put("flag", new b1.f_2.a_2("flag", "TEXT", false, 0, null, 1));
        _columnsTblNation.put("code", new b1.f_2.a_2("code", "TEXT", false, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblNation = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblNation = new HashSet<b1.f_2.d_2>(1);
        _indicesTblNation.add(new b1.f_2.d_2("index_tblNation_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final b1.f_2 _infoTblNation = new b1.f_2("tblNation", _columnsTblNation, _foreignKeysTblNation, _indicesTblNation);
        final b1.f_2 _existingTblNation = b1.f_2.a(_db, "tblNation");
        if (! _infoTblNation.equals(_existingTblNation)) {
          return new g0_2.b_2(false, "tblNation(com.torronex.bean.Nation).\n"
                  + " Expected:\n" + _infoTblNation + "\n"
                  + " Found:\n" + _existingTblNation);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblUser = new HashMap<String, b1.f_2.a_2>(15);
        _columnsTblUser.put("id", new b1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblUser.put("email", new b1.f_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("first_name", new b1.f_2.a_2("first_name", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("last_name", new b1.f_2.a_2("last_name", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("password", new b1.f_2.a_2("password", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("confirmPassword", new b1.f_2.a_2("confirmPassword", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("phone_number", new b1.f_2.a_2("phone_number", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("app_key", new b1.f_2.a_2("app_key", "INTEGER", false, 0, null, 1));
        _columnsTblUser.put("access_token", new b1.f_2.a_2("access_token", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("expires_in", new b1.f_2.a_2("expires_in", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("token_type", new b1.f_2.a_2("token_type", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("refresh_token", new b1.f_2.a_2("refresh_token", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("avatar_url", new b1.f_2.a_2("avatar_url", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("name", new b1.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("login_type", new b1.f_2.a_2("login_type", "INTEGER", true, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblUser = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblUser = new HashSet<b1.f_2.d_2>(1);
        _indicesTblUser.add(new b1.f_2.d_2("index_tblUser_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final b1.f_2 _infoTblUser = new b1.f_2("tblUser", _columnsTblUser, _foreignKeysTblUser, _indicesTblUser);
        final b1.f_2 _existingTblUser = b1.f_2.a(_db, "tblUser");
        if (! _infoTblUser.equals(_existingTblUser)) {
          return new g0_2.b_2(false, "tblUser(com.torronex.bean.User).\n"
                  + " Expected:\n" + _infoTblUser + "\n"
                  + " Found:\n" + _existingTblUser);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblUserSetting = new HashMap<String, b1.f_2.a_2>(11);
        _columnsTblUserSetting.put("id", new b1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblUserSetting.put("user_id", new b1.f_2.a_2("user_id", "TEXT", false, 0, null, 1));
        _columnsTblUserSetting.put("notification_enable", new b1.f_2.a_2("notification_enable", "INTEGER", false, 0, null, 1));
        _columnsTblUserSetting.put("notification_enable_feature", new b1.f_2.a_2("notification_enable_feature", "INTEGER", false, 0, null, 1));
        _columnsTblUserSetting.put("notification_enable_schedule", new b1.f_2.a_2("notification_enable_schedule", "INTEGER", false, 0, null, 1));
        _columnsTblUserSetting.put("notification_enable_promotion", new b1.f_2.a_2("notification_enable_promotion", "INTEGER", false, 0, null, 1));
        _columnsTblUserSetting.put("notification_enable_effect", new b1.f_2.a_2("notification_enable_effect", "INTEGER", false, 0, null, 1));
        _columnsTblUserSetting.put("notification_enable_firmware", new b1.f_2.a_2("notification_enable_firmware", "INTEGER", false, 0, null, 1));
        _columnsTblUserSetting.put("icon", new b1.f_2.a_2("icon", "TEXT", false, 0, null, 1));
        _columnsTblUserSetting.put("lang", new b1.f_2.a_2("lang", "TEXT", false, 0, null, 1));
        _columnsTblUserSetting.put("mesh_configuration", new b1.f_2.a_2("mesh_configuration", "TEXT", false, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblUserSetting = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblUserSetting = new HashSet<b1.f_2.d_2>(1);
        _indicesTblUserSetting.add(new b1.f_2.d_2("index_tblUserSetting_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final b1.f_2 _infoTblUserSetting = new b1.f_2("tblUserSetting", _columnsTblUserSetting, _foreignKeysTblUserSetting, _indicesTblUserSetting);
        final b1.f_2 _existingTblUserSetting = b1.f_2.a(_db, "tblUserSetting");
        if (! _infoTblUserSetting.equals(_existingTblUserSetting)) {
          return new g0_2.b_2(false, "tblUserSetting(com.torronex.bean.UserSetting).\n"
                  + " Expected:\n" + _infoTblUserSetting + "\n"
                  + " Found:\n" + _existingTblUserSetting);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblRepeatType = new HashMap<String, b1.f_2.a_2>(3);
        _columnsTblRepeatType.put("id", new b1.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTblRepeatType.put("name", new b1.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsTblRepeatType.put("description", new b1.f_2.a_2("description", "TEXT", false, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblRepeatType = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblRepeatType = new HashSet<b1.f_2.d_2>(1);
        _indicesTblRepeatType.add(new b1.f_2.d_2("index_tblRepeatType_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final b1.f_2 _infoTblRepeatType = new b1.f_2("tblRepeatType", _columnsTblRepeatType, _foreignKeysTblRepeatType, _indicesTblRepeatType);
        final b1.f_2 _existingTblRepeatType = b1.f_2.a(_db, "tblRepeatType");
        if (! _infoTblRepeatType.equals(_existingTblRepeatType)) {
          return new g0_2.b_2(false, "tblRepeatType(com.torronex.bean.RepeatType).\n"
                  + " Expected:\n" + _infoTblRepeatType + "\n"
                  + " Found:\n" + _existingTblRepeatType);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblLocation = new HashMap<String, b1.f_2.a_2>(3);
        _columnsTblLocation.put("id", new b1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblLocation.put("name", new b1.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsTblLocation.put("isDefault", new b1.f_2.a_2("isDefault", "INTEGER", false, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblLocation = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblLocation = new HashSet<b1.f_2.d_2>(1);
        _indicesTblLocation.add(new b1.f_2.d_2("index_tblLocation_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final b1.f_2 _infoTblLocation = new b1.f_2("tblLocation", _columnsTblLocation, _foreignKeysTblLocation, _indicesTblLocation);
        final b1.f_2 _existingTblLocation = b1.f_2.a(_db, "tblLocation");
        if (! _infoTblLocation.equals(_existingTblLocation)) {
          return new g0_2.b_2(false, "tblLocation(com.torronex.bean.Location).\n"
                  + " Expected:\n" + _infoTblLocation + "\n"
                  + " Found:\n" + _existingTblLocation);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblGroup = new HashMap<String, b1.f_2.a_2>(6);
        _columnsTblGroup.put("id", new b1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblGroup.put("location_id", new b1.f_2.a_2("location_id", "TEXT", false, 0, null, 1));
        _columnsTblGroup.put("name", new b1.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsTblGroup.put("isDefault", new b1.f_2.a_2("isDefault", "INTEGER", false, 0, null, 1));
        _columnsTblGroup.put("mesh_address", new b1.f_2.a_2("mesh_address", "INTEGER", true, 0, null, 1));
        _columnsTblGroup.put("image_uri", new b1.f_2.a_2("image_uri", "TEXT", false, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblGroup = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblGroup = new HashSet<b1.f_2.d_2>(2);
        _indicesTblGroup.add(new b1.f_2.d_2("index_tblGroup_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesTblGroup.add(new b1.f_2.d_2("index_tblGroup_location_id", false, Arrays.asList("location_id"), Arrays.asList("ASC")));
        final b1.f_2 _infoTblGroup = new b1.f_2("tblGroup", _columnsTblGroup, _foreignKeysTblGroup, _indicesTblGroup);
        final b1.f_2 _existingTblGroup = b1.f_2.a(_db, "tblGroup");
        if (! _infoTblGroup.equals(_existingTblGroup)) {
          return new g0_2.b_2(false, "tblGroup(com.torronex.bean.Group).\n"
                  + " Expected:\n" + _infoTblGroup + "\n"
                  + " Found:\n" + _existingTblGroup);
        }
        // With 27 columns the capacity rounds to 32 and the resize limit is 24, so the 25th put
        // grows the table to 64. Entries and lookups come out the same either way.
        final HashMap<String, b1.f_2.a_2> _columnsTblDevice = new HashMap<String, b1.f_2.a_2>(27);
        _columnsTblDevice.put("id", new b1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblDevice.put("deviceTypeNumber", new b1.f_2.a_2("deviceTypeNumber", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("device_type_id", new b1.f_2.a_2("device_type_id", "TEXT", false, 0, null, 1));
        _columnsTblDevice.put("group_id", new b1.f_2.a_2("group_id", "TEXT", false, 0, null, 1));
        _columnsTblDevice.put("name", new b1.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsTblDevice.put("physic_id", new b1.f_2.a_2("physic_id", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("macAddress", new b1.f_2.a_2("macAddress", "TEXT", false, 0, null, 1));
        _columnsTblDevice.put("ip_address", new b1.f_2.a_2("ip_address", "TEXT", false, 0, null, 1));
        _columnsTblDevice.put("wifi_ssid", new b1.f_2.a_2("wifi_ssid", "TEXT", false, 0, null, 1));
        _columnsTblDevice.put("on_status", new b1.f_2.a_2("on_status", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("light_mode", new b1.f_2.a_2("light_mode", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("h", new b1.f_2.a_2("h", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("s", new b1.f_2.a_2("s", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("k_temp", new b1.f_2.a_2("k_temp", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("brightness", new b1.f_2.a_2("brightness", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("firmware_major_version", new b1.f_2.a_2("firmware_major_version", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("firmware_minor_version", new b1.f_2.a_2("firmware_minor_version", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("firmware_patch_version", new b1.f_2.a_2("firmware_patch_version", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("total_power_consumption", new b1.f_2.a_2("total_power_consumption", "REAL", true, 0, null, 1));
        _columnsTblDevice.put("last_update_power_consumption", new b1.f_2.a_2("last_update_power_consumption", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("online", new b1.f_2.a_2("online", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("mesh_address", new b1.f_2.a_2("mesh_address", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("group_mesh_address", new b1.f_2.a_2("group_mesh_address", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("composition_data", new b1.f_2.a_2("composition_data", "TEXT", false, 0, null, 1));
        _columnsTblDevice.put("device_key", new b1.f_2.a_2("device_key", "TEXT", false, 0, null, 1));
        _columnsTblDevice.put("is_hub", new b1.f_2.a_2("is_hub", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("is_mesh", new b1.f_2.a_2("is_mesh", "INTEGER", true, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblDevice = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblDevice = new HashSet<b1.f_2.d_2>(2);
        _indicesTblDevice.add(new b1.f_2.d_2("index_tblDevice_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesTblDevice.add(new b1.f_2.d_2("index_tblDevice_device_type_id_group_id", false, Arrays.asList("device_type_id", "group_id"), Arrays.asList("ASC", "ASC")));
        final b1.f_2 _infoTblDevice = new b1.f_2("tblDevice", _columnsTblDevice, _foreignKeysTblDevice, _indicesTblDevice);
        final b1.f_2 _existingTblDevice = b1.f_2.a(_db, "tblDevice");
        if (! _infoTblDevice.equals(_existingTblDevice)) {
          return new g0_2.b_2(false, "tblDevice(com.torronex.bean.Device).\n"
                  + " Expected:\n" + _infoTblDevice + "\n"
                  + " Found:\n" + _existingTblDevice);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblAction = new HashMap<String, b1.f_2.a_2>(10);
        _columnsTblAction.put("id", new b1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblAction.put("action_type", new b1.f_2.a_2("action_type", "TEXT", false, 0, null, 1));
        _columnsTblAction.put("period", new b1.f_2.a_2("period", "INTEGER", true, 0, null, 1));
        _columnsTblAction.put("h", new b1.f_2.a_2("h", "INTEGER", true, 0, null, 1));
        _columnsTblAction.put("s", new b1.f_2.a_2("s", "INTEGER", true, 0, null, 1));
        _columnsTblAction.put("brightness", new b1.f_2.a_2("brightness", "INTEGER", false, 0, null, 1));
        _columnsTblAction.put("k_temp", new b1.f_2.a_2("k_temp", "INTEGER", true, 0, null, 1));
        _columnsTblAction.put("device_id", new b1.f_2.a_2("device_id", "TEXT", false, 0, null, 1));
        _columnsTblAction.put("scene_id", new b1.f_2.a_2("scene_id", "TEXT", false, 0, null, 1));
        _columnsTblAction.put("schedule_id", new b1.f_2.a_2("schedule_id", "TEXT", false, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblAction = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblAction = new HashSet<b1.f_2.d_2>(1);
        _indicesTblAction.add(new b1.f_2.d_2("index_tblAction_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final b1.f_2 _infoTblAction = new b1.f_2("tblAction", _columnsTblAction, _foreignKeysTblAction, _indicesTblAction);
        final b1.f_2 _existingTblAction = b1.f_2.a(_db, "tblAction");
        if (! _infoTblAction.equals(_existingTblAction)) {
          return new g0_2.b_2(false, "tblAction(com.torronex.bean.Action).\n"
                  + " Expected:\n" + _infoTblAction + "\n"
                  + " Found:\n" + _existingTblAction);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblAnonymous = new HashMap<String, b1.f_2.a_2>(4);
        _columnsTblAnonymous.put("id", new b1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblAnonymous.put("main_user_id", new b1.f_2.a_2("main_user_id", "TEXT", false, 0, null, 1));
        _columnsTblAnonymous.put("anonymous_user_id", new b1.f_2.a_2("anonymous_user_id", "TEXT", false, 0, null, 1));
        _columnsTblAnonymous.put("anable_share", new b1.f_2.a_2("anable_share", "INTEGER", false, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblAnonymous = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblAnonymous = new HashSet<b1.f_2.d_2>(1);
        _indicesTblAnonymous.add(new b1.f_2.d_2("index_tblAnonymous_id_main_user_id_anonymous_user_id", true, Arrays.asList("id", "main_user_id", "anonymous_user_id"), Arrays.asList("ASC", "ASC", "ASC")));
        final b1.f_2 _infoTblAnonymous = new b1.f_2("tblAnonymous", _columnsTblAnonymous, _foreignKeysTblAnonymous, _indicesTblAnonymous);
        final b1.f_2 _existingTblAnonymous = b1.f_2.a(_db, "tblAnonymous");
        if (! _infoTblAnonymous.equals(_existingTblAnonymous)) {
          return new g0_2.b_2(false, "tblAnonymous(com.torronex.bean.Anonymous).\n"
                  + " Expected:\n" + _infoTblAnonymous + "\n"
                  + " Found:\n" + _existingTblAnonymous);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblDance = new HashMap<String, b1.f_2.a_2>(9);
        _columnsTblDance.put("id", new b1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblDance.put("name", new b1.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsTblDance.put("icon", new b1.f_2.a_2("icon", "TEXT", false, 0, null, 1));
        _columnsTblDance.put("average_r_consumption_rate", new b1.f_2.a_2("average_r_consumption_rate", "REAL", false, 0, null, 1));
        _columnsTblDance.put("average_g_consumption_rate", new b1.f_2.a_2("average_g_consumption_rate", "REAL", false, 0, null, 1));
        _columnsTblDance.put("average_b_consumption_rate", new b1.f_2.a_2("average_b_consumption_rate", "REAL", false, 0, null, 1));
        _columnsTblDance.put("average_w_consumption_rate", new b1.f_2.a_2("average_w_consumption_rate", "REAL", false, 0, null, 1));
        _columnsTblDance.put("average_y_consumption_rate", new b1.f_2.a_2("average_y_consumption_rate", "REAL", false, 0, null, 1));
        _columnsTblDance.put("average_cy_consumption_rate", new b1.f_2.a_2("average_cy_consumption_rate", "REAL", false, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblDance = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblDance = new HashSet<b1.f_2.d_2>(1);
        _indicesTblDance.add(new b1.f_2.d_2("index_tblDance_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final b1.f_2 _infoTblDance = new b1.f_2("tblDance", _columnsTblDance, _foreignKeysTblDance, _indicesTblDance);
        final b1.f_2 _existingTblDance = b1.f_2.a(_db, "tblDance");
        if (! _infoTblDance.equals(_existingTblDance)) {
          return new g0_2.b_2(false, "tblDance(com.torronex.bean.Dance).\n"
                  + " Expected:\n" + _infoTblDance + "\n"
                  + " Found:\n" + _existingTblDance);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblDeviceGroupType = new HashMap<String, b1.f_2.a_2>(3);
        _columnsTblDeviceGroupType.put("id", new b1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblDeviceGroupType.put("name", new b1.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsTblDeviceGroupType.put("image_uri", new b1.f_2.a_2("image_uri", "TEXT", false, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblDeviceGroupType = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblDeviceGroupType = new HashSet<b1.f_2.d_2>(1);
        _indicesTblDeviceGroupType.add(new b1.f_2.d_2("index_tblDeviceGroupType_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final b1.f_2 _infoTblDeviceGroupType = new b1.f_2("tblDeviceGroupType", _columnsTblDeviceGroupType, _foreignKeysTblDeviceGroupType, _indicesTblDeviceGroupType);
        final b1.f_2 _existingTblDeviceGroupType = b1.f_2.a(_db, "tblDeviceGroupType");
        if (! _infoTblDeviceGroupType.equals(_existingTblDeviceGroupType)) {
          return new g0_2.b_2(false, "tblDeviceGroupType(com.torronex.bean.DeviceGroupType).\n"
                  + " Expected:\n" + _infoTblDeviceGroupType + "\n"
                  + " Found:\n" + _existingTblDeviceGroupType);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblDeviceLog = new HashMap<String, b1.f_2.a_2>(13);
        _columnsTblDeviceLog.put("id", new b1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblDeviceLog.put("time", new b1.f_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsTblDeviceLog.put("action_id", new b1.f_2.a_2("action_id", "TEXT", false, 0, null, 1));
        _columnsTblDeviceLog.put("r", new b1.f_2.a_2("r", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceLog.put("g", new b1.f_2.a_2("g", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceLog.put("b", new b1.f_2.a_2("b", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceLog.put("w", new b1.f_2.a_2("w", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceLog.put("y", new b1.f_2.a_2("y", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceLog.put("cy", new b1.f_2.a_2("cy", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceLog.put("device_id", new b1.f_2.a_2("device_id", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceLog.put("effect_id", new b1.f_2.a_2("effect_id", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceLog.put("dance_id", new b1.f_2.a_2("dance_id", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceLog.put("effect_average_power_consumption", new b1.f_2.a_2("effect_average_power_consumption", "REAL", false, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblDeviceLog = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblDeviceLog = new HashSet<b1.f_2.d_2>(2);
        _indicesTblDeviceLog.add(new b1.f_2.d_2("index_tblDeviceLog_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesTblDeviceLog.add(new b1.f_2.d_2("index_tblDeviceLog_device_id_effect_id_dance_id", false, Arrays.asList("device_id", "effect_id", "dance_id"), Arrays.asList("ASC", "ASC", "ASC")));
        final b1.f_2 _infoTblDeviceLog = new b1.f_2("tblDeviceLog", _columnsTblDeviceLog, _foreignKeysTblDeviceLog, _indicesTblDeviceLog);
        final b1.f_2 _existingTblDeviceLog = b1.f_2.a(_db, "tblDeviceLog");
        if (! _infoTblDeviceLog.equals(_existingTblDeviceLog)) {
          return new g0_2.b_2(false, "tblDeviceLog(com.torronex.bean.DeviceLog).\n"
                  + " Expected:\n" + _infoTblDeviceLog + "\n"
                  + " Found:\n" + _existingTblDeviceLog);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblDeviceSchedule = new HashMap<String, b1.f_2.a_2>(5);
        _columnsTblDeviceSchedule.put("id", new b1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblDeviceSchedule.put("device_id", new b1.f_2.a_2("device_id", "TEXT", false, 0, null, 1));
        _columnsTblDeviceSchedule.put("name", new b1.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsTblDeviceSchedule.put("enable", new b1.f_2.a_2("enable", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceSchedule.put("repeat_type_id", new b1.f_2.a_2("repeat_type_id", "INTEGER", true, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblDeviceSchedule = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblDeviceSchedule = new HashSet<b1.f_2.d_2>(2);
        _indicesTblDeviceSchedule.add(new b1.f_2.d_2("index_tblDeviceSchedule_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesTblDeviceSchedule.add(new b1.f_2.d_2("index_tblDeviceSchedule_device_id_repeat_type_id", false, Arrays.asList("device_id", "repeat_type_id"), Arrays.asList("ASC", "ASC")));
        final b1.f_2 _infoTblDeviceSchedule = new b1.f_2("tblDeviceSchedule", _columnsTblDeviceSchedule, _foreignKeysTblDeviceSchedule, _indicesTblDeviceSchedule);
        final b1.f_2 _existingTblDeviceSchedule = b1.f_2.a(_db, "tblDeviceSchedule");
        if (! _infoTblDeviceSchedule.equals(_existingTblDeviceSchedule)) {
          return new g0_2.b_2(false, "tblDeviceSchedule(com.torronex.bean.DeviceSchedule).\n"
                  + " Expected:\n" + _infoTblDeviceSchedule + "\n"
                  + " Found:\n" + _existingTblDeviceSchedule);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblDeviceScheduleStep = new HashMap<String, b1.f_2.a_2>(17);
        _columnsTblDeviceScheduleStep.put("id", new b1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblDeviceScheduleStep.put("deviceschedule_id", new b1.f_2.a_2("deviceschedule_id", "TEXT", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("order", new b1.f_2.a_2("order", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("timestamp", new b1.f_2.a_2("timestamp", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("r", new b1.f_2.a_2("r", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("g", new b1.f_2.a_2("g", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("b", new b1.f_2.a_2("b", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("w", new b1.f_2.a_2("w", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("y", new b1.f_2.a_2("y", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("cy", new b1.f_2.a_2("cy", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("light_mode", new b1.f_2.a_2("light_mode", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("h", new b1.f_2.a_2("h", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("s", new b1.f_2.a_2("s", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("v", new b1.f_2.a_2("v", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("ktemp", new b1.f_2.a_2("ktemp", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("kv", new b1.f_2.a_2("kv", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("change_type", new b1.f_2.a_2("change_type", "INTEGER", false, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblDeviceScheduleStep = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblDeviceScheduleStep = new HashSet<b1.f_2.d_2>(2);
        _indicesTblDeviceScheduleStep.add(new b1.f_2.d_2("index_tblDeviceScheduleStep_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesTblDeviceScheduleStep.add(new b1.f_2.d_2("index_tblDeviceScheduleStep_deviceschedule_id", false, Arrays.asList("deviceschedule_id"), Arrays.asList("ASC")));
        final b1.f_2 _infoTblDeviceScheduleStep = new b1.f_2("tblDeviceScheduleStep", _columnsTblDeviceScheduleStep, _foreignKeysTblDeviceScheduleStep, _indicesTblDeviceScheduleStep);
        final b1.f_2 _existingTblDeviceScheduleStep = b1.f_2.a(_db, "tblDeviceScheduleStep");
        if (! _infoTblDeviceScheduleStep.equals(_existingTblDeviceScheduleStep)) {
          return new g0_2.b_2(false, "tblDeviceScheduleStep(com.torronex.bean.DeviceScheduleStep).\n"
                  + " Expected:\n" + _infoTblDeviceScheduleStep + "\n"
                  + " Found:\n" + _existingTblDeviceScheduleStep);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblDeviceSetting = new HashMap<String, b1.f_2.a_2>(5);
        _columnsTblDeviceSetting.put("id", new b1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblDeviceSetting.put("device_id", new b1.f_2.a_2("device_id", "TEXT", false, 0, null, 1));
        _columnsTblDeviceSetting.put("enable_occ", new b1.f_2.a_2("enable_occ", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceSetting.put("enable_cloud", new b1.f_2.a_2("enable_cloud", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceSetting.put("icon", new b1.f_2.a_2("icon", "TEXT", false, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblDeviceSetting = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblDeviceSetting = new HashSet<b1.f_2.d_2>(1);
        _indicesTblDeviceSetting.add(new b1.f_2.d_2("index_tblDeviceSetting_device_id", true, Arrays.asList("device_id"), Arrays.asList("ASC")));
        final b1.f_2 _infoTblDeviceSetting = new b1.f_2("tblDeviceSetting", _columnsTblDeviceSetting, _foreignKeysTblDeviceSetting, _indicesTblDeviceSetting);
        final b1.f_2 _existingTblDeviceSetting = b1.f_2.a(_db, "tblDeviceSetting");
        if (! _infoTblDeviceSetting.equals(_existingTblDeviceSetting)) {
          return new g0_2.b_2(false, "tblDeviceSetting(com.torronex.bean.DeviceSetting).\n"
                  + " Expected:\n" + _infoTblDeviceSetting + "\n"
                  + " Found:\n" + _existingTblDeviceSetting);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblDeviceType = new HashMap<String, b1.f_2.a_2>(18);
        _columnsTblDeviceType.put("id", new b1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblDeviceType.put("model_name", new b1.f_2.a_2("model_name", "TEXT", false, 0, null, 1));
        _columnsTblDeviceType.put("type_number", new b1.f_2.a_2("type_number", "INTEGER", true, 0, null, 1));
        _columnsTblDeviceType.put("manufacturer_name", new b1.f_2.a_2("manufacturer_name", "TEXT", false, 0, null, 1));
        _columnsTblDeviceType.put("device_group_type_id", new b1.f_2.a_2("device_group_type_id", "TEXT", false, 0, null, 1));
        _columnsTblDeviceType.put("has_r_led", new b1.f_2.a_2("has_r_led", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceType.put("has_g_led", new b1.f_2.a_2("has_g_led", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceType.put("has_b_led", new b1.f_2.a_2("has_b_led", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceType.put("has_w_led", new b1.f_2.a_2("has_w_led", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceType.put("has_y_led", new b1.f_2.a_2("has_y_led", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceType.put("has_cy_led", new b1.f_2.a_2("has_cy_led", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceType.put("name", new b1.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsTblDeviceType.put("r_power_consumption", new b1.f_2.a_2("r_power_consumption", "REAL", false, 0, null, 1));
        _columnsTblDeviceType.put("g_power_consumption", new b1.f_2.a_2("g_power_consumption", "REAL", false, 0, null, 1));
        _columnsTblDeviceType.put("b_power_consumption", new b1.f_2.a_2("b_power_consumption", "REAL", false, 0, null, 1));
        _columnsTblDeviceType.put("w_power_consumption", new b1.f_2.a_2("w_power_consumption", "REAL", false, 0, null, 1));
        _columnsTblDeviceType.put("y_power_consumption", new b1.f_2.a_2("y_power_consumption", "REAL", false, 0, null, 1));
        _columnsTblDeviceType.put("cy_power_consumption", new b1.f_2.a_2("cy_power_consumption", "REAL", false, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblDeviceType = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblDeviceType = new HashSet<b1.f_2.d_2>(2);
        _indicesTblDeviceType.add(new b1.f_2.d_2("index_tblDeviceType_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesTblDeviceType.add(new b1.f_2.d_2("index_tblDeviceType_device_group_type_id", false, Arrays.asList("device_group_type_id"), Arrays.asList("ASC")));
        final b1.f_2 _infoTblDeviceType = new b1.f_2("tblDeviceType", _columnsTblDeviceType, _foreignKeysTblDeviceType, _indicesTblDeviceType);
        final b1.f_2 _existingTblDeviceType = b1.f_2.a(_db, "tblDeviceType");
        if (! _infoTblDeviceType.equals(_existingTblDeviceType)) {
          return new g0_2.b_2(false, "tblDeviceType(com.torronex.bean.DeviceType).\n"
                  + " Expected:\n" + _infoTblDeviceType + "\n"
                  + " Found:\n" + _existingTblDeviceType);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblEffect = new HashMap<String, b1.f_2.a_2>(10);
        _columnsTblEffect.put("id", new b1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblEffect.put("name", new b1.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsTblEffect.put("image_url", new b1.f_2.a_2("image_url", "TEXT", false, 0, null, 1));
        _columnsTblEffect.put("average_r_consumption_rate", new b1.f_2.a_2("average_r_consumption_rate", "REAL", true, 0, null, 1));
        _columnsTblEffect.put("average_g_consumption_rate", new b1.f_2.a_2("average_g_consumption_rate", "REAL", true, 0, null, 1));
        _columnsTblEffect.put("average_b_consumption_rate", new b1.f_2.a_2("average_b_consumption_rate", "REAL", true, 0, null, 1));
        _columnsTblEffect.put("average_w_consumption_rate", new b1.f_2.a_2("average_w_consumption_rate", "REAL", true, 0, null, 1));
        _columnsTblEffect.put("average_y_consumption_rate", new b1.f_2.a_2("average_y_consumption_rate", "REAL", true, 0, null, 1));
        _columnsTblEffect.put("average_cy_consumption_rate", new b1.f_2.a_2("average_cy_consumption_rate", "REAL", true, 0, null, 1));
        _columnsTblEffect.put("is_default", new b1.f_2.a_2("is_default", "INTEGER", true, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblEffect = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblEffect = new HashSet<b1.f_2.d_2>(1);
        _indicesTblEffect.add(new b1.f_2.d_2("index_tblEffect_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final b1.f_2 _infoTblEffect = new b1.f_2("tblEffect", _columnsTblEffect, _foreignKeysTblEffect, _indicesTblEffect);
        final b1.f_2 _existingTblEffect = b1.f_2.a(_db, "tblEffect");
        if (! _infoTblEffect.equals(_existingTblEffect)) {
          return new g0_2.b_2(false, "tblEffect(com.torronex.bean.Effect).\n"
                  + " Expected:\n" + _infoTblEffect + "\n"
                  + " Found:\n" + _existingTblEffect);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblEvsaRex = new HashMap<String, b1.f_2.a_2>(9);
        _columnsTblEvsaRex.put("effect_id", new b1.f_2.a_2("effect_id", "TEXT", true, 1, null, 1));
        // With a two-column primary key the fourth argument counts positions: effect_id is 1 and
        // step_order is 2, matching PRIMARY KEY(`effect_id`, `step_order`). Reversing the key
        // order in a() means swapping both numbers here.
        _columnsTblEvsaRex.put("step_order", new b1.f_2.a_2("step_order", "INTEGER", true, 2, null, 1));
        _columnsTblEvsaRex.put("period", new b1.f_2.a_2("period", "INTEGER", false, 0, null, 1));
        _columnsTblEvsaRex.put("light_mode", new b1.f_2.a_2("light_mode", "INTEGER", false, 0, null, 1));
        _columnsTblEvsaRex.put("h", new b1.f_2.a_2("h", "INTEGER", false, 0, null, 1));
        _columnsTblEvsaRex.put("s", new b1.f_2.a_2("s", "INTEGER", false, 0, null, 1));
        _columnsTblEvsaRex.put("k_temp", new b1.f_2.a_2("k_temp", "INTEGER", false, 0, null, 1));
        _columnsTblEvsaRex.put("brightness", new b1.f_2.a_2("brightness", "INTEGER", false, 0, null, 1));
        _columnsTblEvsaRex.put("change_type", new b1.f_2.a_2("change_type", "INTEGER", false, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblEvsaRex = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblEvsaRex = new HashSet<b1.f_2.d_2>(1);
        _indicesTblEvsaRex.add(new b1.f_2.d_2("index_tblEvsaRex_effect_id_step_order", false, Arrays.asList("effect_id", "step_order"), Arrays.asList("ASC", "ASC")));
        final b1.f_2 _infoTblEvsaRex = new b1.f_2("tblEvsaRex", _columnsTblEvsaRex, _foreignKeysTblEvsaRex, _indicesTblEvsaRex);
        final b1.f_2 _existingTblEvsaRex = b1.f_2.a(_db, "tblEvsaRex");
        if (! _infoTblEvsaRex.equals(_existingTblEvsaRex)) {
          return new g0_2.b_2(false, "tblEvsaRex(com.torronex.bean.EvsaRex).\n"
                  + " Expected:\n" + _infoTblEvsaRex + "\n"
                  + " Found:\n" + _existingTblEvsaRex);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblSchedule = new HashMap<String, b1.f_2.a_2>(5);
        _columnsTblSchedule.put("id", new b1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblSchedule.put("group_id", new b1.f_2.a_2("group_id", "TEXT", false, 0, null, 1));
        _columnsTblSchedule.put("name", new b1.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsTblSchedule.put("repeat_days", new b1.f_2.a_2("repeat_days", "INTEGER", true, 0, null, 1));
        _columnsTblSchedule.put("enable", new b1.f_2.a_2("enable", "INTEGER", true, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblSchedule = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblSchedule = new HashSet<b1.f_2.d_2>(1);
        _indicesTblSchedule.add(new b1.f_2.d_2("index_tblSchedule_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final b1.f_2 _infoTblSchedule = new b1.f_2("tblSchedule", _columnsTblSchedule, _foreignKeysTblSchedule, _indicesTblSchedule);
        final b1.f_2 _existingTblSchedule = b1.f_2.a(_db, "tblSchedule");
        if (! _infoTblSchedule.equals(_existingTblSchedule)) {
          return new g0_2.b_2(false, "tblSchedule(com.torronex.bean.Schedule).\n"
                  + " Expected:\n" + _infoTblSchedule + "\n"
                  + " Found:\n" + _existingTblSchedule);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblGroupSetting = new HashMap<String, b1.f_2.a_2>(3);
        _columnsTblGroupSetting.put("id", new b1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblGroupSetting.put("group_id", new b1.f_2.a_2("group_id", "TEXT", false, 0, null, 1));
        _columnsTblGroupSetting.put("icon", new b1.f_2.a_2("icon", "TEXT", false, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblGroupSetting = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblGroupSetting = new HashSet<b1.f_2.d_2>(1);
        _indicesTblGroupSetting.add(new b1.f_2.d_2("index_tblGroupSetting_id_group_id", true, Arrays.asList("id", "group_id"), Arrays.asList("ASC", "ASC")));
        final b1.f_2 _infoTblGroupSetting = new b1.f_2("tblGroupSetting", _columnsTblGroupSetting, _foreignKeysTblGroupSetting, _indicesTblGroupSetting);
        final b1.f_2 _existingTblGroupSetting = b1.f_2.a(_db, "tblGroupSetting");
        if (! _infoTblGroupSetting.equals(_existingTblGroupSetting)) {
          return new g0_2.b_2(false, "tblGroupSetting(com.torronex.bean.GroupSetting).\n"
                  + " Expected:\n" + _infoTblGroupSetting + "\n"
                  + " Found:\n" + _existingTblGroupSetting);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblSharingResource = new HashMap<String, b1.f_2.a_2>(4);
        _columnsTblSharingResource.put("id", new b1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblSharingResource.put("anonymous_user_id", new b1.f_2.a_2("anonymous_user_id", "TEXT", false, 0, null, 1));
        _columnsTblSharingResource.put("device_id", new b1.f_2.a_2("device_id", "INTEGER", true, 0, null, 1));
        _columnsTblSharingResource.put("enable_share", new b1.f_2.a_2("enable_share", "INTEGER", false, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblSharingResource = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblSharingResource = new HashSet<b1.f_2.d_2>(1);
        _indicesTblSharingResource.add(new b1.f_2.d_2("index_tblSharingResource_id_anonymous_user_id_device_id", true, Arrays.asList("id", "anonymous_user_id", "device_id"), Arrays.asList("ASC", "ASC", "ASC")));
        final b1.f_2 _infoTblSharingResource = new b1.f_2("tblSharingResource", _columnsTblSharingResource, _foreignKeysTblSharingResource, _indicesTblSharingResource);
        final b1.f_2 _existingTblSharingResource = b1.f_2.a(_db, "tblSharingResource");
        if (! _infoTblSharingResource.equals(_existingTblSharingResource)) {
          return new g0_2.b_2(false, "tblSharingResource(com.torronex.bean.SharingResource).\n"
                  + " Expected:\n" + _infoTblSharingResource + "\n"
                  + " Found:\n" + _existingTblSharingResource);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblLoggedInDevice = new HashMap<String, b1.f_2.a_2>(6);
        _columnsTblLoggedInDevice.put("id", new b1.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTblLoggedInDevice.put("user_id", new b1.f_2.a_2("user_id", "TEXT", false, 0, null, 1));
        _columnsTblLoggedInDevice.put("device_mac", new b1.f_2.a_2("device_mac", "TEXT", false, 0, null, 1));
        _columnsTblLoggedInDevice.put("device_name", new b1.f_2.a_2("device_name", "TEXT", false, 0, null, 1));
        _columnsTblLoggedInDevice.put("device_location", new b1.f_2.a_2("device_location", "TEXT", false, 0, null, 1));
        _columnsTblLoggedInDevice.put("last_use_time", new b1.f_2.a_2("last_use_time", "TEXT", false, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblLoggedInDevice = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblLoggedInDevice = new HashSet<b1.f_2.d_2>(2);
        _indicesTblLoggedInDevice.add(new b1.f_2.d_2("index_tblLoggedInDevice_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesTblLoggedInDevice.add(new b1.f_2.d_2("index_tblLoggedInDevice_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final b1.f_2 _infoTblLoggedInDevice = new b1.f_2("tblLoggedInDevice", _columnsTblLoggedInDevice, _foreignKeysTblLoggedInDevice, _indicesTblLoggedInDevice);
        final b1.f_2 _existingTblLoggedInDevice = b1.f_2.a(_db, "tblLoggedInDevice");
        if (! _infoTblLoggedInDevice.equals(_existingTblLoggedInDevice)) {
          return new g0_2.b_2(false, "tblLoggedInDevice(com.torronex.bean.LoggedInDevice).\n"
                  + " Expected:\n" + _infoTblLoggedInDevice + "\n"
                  + " Found:\n" + _existingTblLoggedInDevice);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblCondition = new HashMap<String, b1.f_2.a_2>(7);
        _columnsTblCondition.put("schedule_id", new b1.f_2.a_2("schedule_id", "TEXT", true, 1, null, 1));
        // operator is the second primary-key column, so it carries 2 where schedule_id carries 1.
        _columnsTblCondition.put("operator", new b1.f_2.a_2("operator", "TEXT", true, 2, null, 1));
        _columnsTblCondition.put("description", new b1.f_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsTblCondition.put("left_side", new b1.f_2.a_2("left_side", "TEXT", false, 0, null, 1));
        _columnsTblCondition.put("right_side", new b1.f_2.a_2("right_side", "TEXT", false, 0, null, 1));
        _columnsTblCondition.put("value", new b1.f_2.a_2("value", "TEXT", false, 0, null, 1));
        _columnsTblCondition.put("extra_properties", new b1.f_2.a_2("extra_properties", "TEXT", false, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblCondition = new HashSet<b1.f_2.b_2>(0);
        final HashSet<b1.f_2.d_2> _indicesTblCondition = new HashSet<b1.f_2.d_2>(1);
        _indicesTblCondition.add(new b1.f_2.d_2("index_tblCondition_schedule_id_operator", false, Arrays.asList("schedule_id", "operator"), Arrays.asList("ASC", "ASC")));
        final b1.f_2 _infoTblCondition = new b1.f_2("tblCondition", _columnsTblCondition, _foreignKeysTblCondition, _indicesTblCondition);
        final b1.f_2 _existingTblCondition = b1.f_2.a(_db, "tblCondition");
        if (! _infoTblCondition.equals(_existingTblCondition)) {
          return new g0_2.b_2(false, "tblCondition(com.torronex.bean.Condition).\n"
                  + " Expected:\n" + _infoTblCondition + "\n"
                  + " Found:\n" + _existingTblCondition);
        }
        final HashMap<String, b1.f_2.a_2> _columnsTblSubMeshMapping = new HashMap<String, b1.f_2.a_2>(3);
        _columnsTblSubMeshMapping.put("id", new b1.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTblSubMeshMapping.put("device_id", new b1.f_2.a_2("device_id", "TEXT", false, 0, null, 1));
        _columnsTblSubMeshMapping.put("parent_id", new b1.f_2.a_2("parent_id", "TEXT", false, 0, null, 1));
        final HashSet<b1.f_2.b_2> _foreignKeysTblSubMeshMapping = new HashSet<b1.f_2.b_2>(0);
        // No index is expected on tblSubMeshMapping, and a() creates none. An index added in a()
        // needs a matching entry here, or this check fails.
        final HashSet<b1.f_2.d_2> _indicesTblSubMeshMapping = new HashSet<b1.f_2.d_2>(0);
        final b1.f_2 _infoTblSubMeshMapping = new b1.f_2("tblSubMeshMapping", _columnsTblSubMeshMapping, _foreignKeysTblSubMeshMapping, _indicesTblSubMeshMapping);
        final b1.f_2 _existingTblSubMeshMapping = b1.f_2.a(_db, "tblSubMeshMapping");
        if (! _infoTblSubMeshMapping.equals(_existingTblSubMeshMapping)) {
          return new g0_2.b_2(false, "tblSubMeshMapping(com.torronex.bean.SubMeshMapping).\n"
                  + " Expected:\n" + _infoTblSubMeshMapping + "\n"
                  + " Found:\n" + _existingTblSubMeshMapping);
        }
        // Reached only when all 25 tables matched.
        return new g0_2.b_2(true, null);
      }

      @Override
      public void e(c1.g_2 db) {
      }

      @Override
      public void f(c1.g_2 db) {
        b1.c_2.a(db);
      }
    }, "3314ad45bccb2e26b92d5ad9c37c2286", "9d1b52ca969a43ef061caa2e9a999c77");
    final c1.h_2.b_2 _sqliteConfig = c1.h_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final c1.h_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<a1.b_2> l(Map<Class<? extends a1.a_2>, a1.a_2> autoMigrationSpecs) {
    // Arrays.asList() with no arguments returns a fixed-size empty list, so a caller that tries to
    // add to it gets UnsupportedOperationException.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends a1.a_2>> p() {
    // A new, mutable, empty set is returned on every call.
    return new HashSet<Class<? extends a1.a_2>>();
  }

  // Maps each DAO class to the type converter classes it requires.
  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each getter's return type is a key here, with the value taken from the class that getter
    // instantiates. For example, DeviceDao pairs with DeviceDaoImpl and Clearable with
    // SharingResourceDaoImpl. A key put twice would keep only the later value.
    _typeConvertersMap.put(DeviceDao.class, DeviceDaoImpl.getEntityClasses());
    _typeConvertersMap.put(GroupDao.class, GroupDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LocationDao.class, LocationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao2.getRequiredConverters());
    _typeConvertersMap.put(UserSettingDao.class, UserSettingDaoImpl.requiredConverters());
    _typeConvertersMap.put(DeviceTypeDao.class, DeviceTypeDao2.emptyClassList());
    _typeConvertersMap.put(DeviceGroupTypeDao.class, DeviceGroupTypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StubDao.class, StubDaoImpl.requiredConverters());
    _typeConvertersMap.put(ConvertersProviderC.class, ConvertersProviderCImpl.getRequiredConverters());
    _typeConvertersMap.put(ActionDao.class, ActionDao2.getRequiredConverters());
    _typeConvertersMap.put(ConditionDao.class, ConditionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlaceholderDao.class, PlaceholderDaoImpl.requiredConverters());
    _typeConvertersMap.put(ConvertersProviderB.class, ConvertersProviderBImpl.requiredConverters());
    _typeConvertersMap.put(DanceDao.class, DanceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceLogListener.class, DeviceLogDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceSettingDao.class, DeviceSettingDao2.getRequiredConverters());
    _typeConvertersMap.put(EvsaRexDao.class, EvsaRexDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EffectDao.class, EffectDaoImpl.requiredConverters());
    _typeConvertersMap.put(ScheduleDao.class, ScheduleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GroupSettingsListener.class, GroupSettingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(Clearable.class, SharingResourceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConvertersProviderA.class, ConvertersProviderAImpl.getRequiredConverters());
    _typeConvertersMap.put(SubMeshMappingDao.class, SubMeshMappingDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
