/*
 * Supplies a Room database of 25 tables. RoomDatabase calls createOpenHelper() and
 * createInvalidationTracker() while it initialises, and the RoomOpenHelper delegate built in
 * createOpenHelper() then drives the schema: it creates the tables on a fresh file, drops them on
 * a destructive fallback, compares each table with its expected layout, and wires the invalidation
 * tracker into every connection it opens. The DAO getters hand out one instance each. That
 * instance is built on first use under the monitor of this object and read afterwards through
 * volatile fields without locking. clearAllTables() empties every table in one transaction and
 * then compacts the file. The table names appear in five places (create, drop, clear, tracker,
 * validation), and all five must stay in step.
 */
package com.torronex.bean.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.ActionDao;
import app.dao.ActionDaoImpl;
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
import app.dao.DeviceSettingDaoImpl;
import app.dao.DeviceTypeDao;
import app.dao.DeviceTypeDaoImpl;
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
import app.dao.UserDaoImpl;
import app.dao.UserSettingDao;
import app.dao.UserSettingDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lazily creates one DAO per getter and carries the schema of 25 tables: created in
 * createAllTables(), dropped in dropAllTables(), checked in onValidateSchema(), cleared in
 * clearAllTables(). Each getter keeps its DAO in the field of its own name with a leading
 * underscore: userSettingDao returns the UserSettingDaoImpl stored in _userSettingDao.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile because userSettingDao() reads this field outside the synchronized block. Without
   * volatile, a thread could see a non-null reference before the writes made by the
   * UserSettingDaoImpl constructor are visible to it. The same reasoning holds for every DAO field
   * below. The field stays null until the getter first runs, and nothing in this class sets it
   * back to null, not even clearAllTables().
   */
  private volatile UserSettingDao _userSettingDao;

  /**
   * Assigned only inside userDao(), while that method holds the lock on this object. Once set, the
   * same UserDaoImpl is returned on every later call, so all callers share one instance.
   */
  private volatile UserDao _userDao;

  /**
   * Null means deviceDao() has not yet been called on this database instance. Non-null means it
   * holds the only DeviceDaoImpl this instance will ever create.
   */
  private volatile DeviceDao _deviceDao;

  /**
   * Written once, by locationDao(). Reads on the unlocked fast path depend on the volatile
   * modifier to see the fully built object.
   */
  private volatile LocationDao _locationDao;

  /**
   * The field is per instance and not static, so two AppDatabase_Impl objects each build their own
   * GroupDaoImpl.
   */
  private volatile GroupDao _groupDao;

  /**
   * Typed as the interface that groupSettingsListener() returns, so code reaching the object
   * through this field sees only that interface's methods, whatever class fills it.
   */
  private volatile GroupSettingsListener _groupSettingsListener;

  /**
   * Set at most once, by deviceGroupTypeDao(), under the monitor of this object.
   */
  private volatile DeviceGroupTypeDao _deviceGroupTypeDao;

  /**
   * Holds the single DeviceTypeDaoImpl for this database, created lazily by deviceTypeDao().
   */
  private volatile DeviceTypeDao _deviceTypeDao;

  /**
   * Filled on the first deviceSettingDao() call and returned unchanged on every later call.
   */
  private volatile DeviceSettingDao _deviceSettingDao;

  /**
   * Written only under the lock in evsaRexDao(). Unlocked readers rely on volatile to see it fully
   * built.
   */
  private volatile EvsaRexDao _evsaRexDao;

  /**
   * Stays null until effectDao() runs for the first time.
   */
  private volatile EffectDao _effectDao;

  /**
   * Holds the one ScheduleDaoImpl for this instance. No code here clears or replaces it.
   */
  private volatile ScheduleDao _scheduleDao;

  /**
   * Set only by subMeshMappingDao(), inside that method's synchronized block.
   */
  private volatile SubMeshMappingDao _subMeshMappingDao;

  /**
   * Filled lazily by conditionDao(). Reads outside the lock rely on volatile.
   */
  private volatile ConditionDao _conditionDao;

  /**
   * Holds the DanceDaoImpl that danceDao() builds on first use.
   */
  private volatile DanceDao _danceDao;

  /**
   * Typed as the interface that deviceLogListener() returns. Only that interface's view of the
   * stored object is kept here.
   */
  private volatile DeviceLogListener _deviceLogListener;

  /**
   * Keeps the object only as a Clearable. Nothing in this class calls it, and clearAllTables()
   * does its own DELETEs.
   */
  private volatile Clearable _clearable;

  /**
   * Last of the 18 lazily filled DAO fields. Each has exactly one getter that writes it.
   */
  private volatile ActionDao _actionDao;

  /**
   * Double-checked lazy creation. The unsynchronized null test serves every call after the first,
   * and only a call that finds null pays for the lock. The lock is this database object, and all
   * 18 getters in this class share it. So two threads building different DAOs for the first time
   * wait on each other briefly, even though they write different fields.
   */
  @Override
  public UserSettingDao userSettingDao() {
    // Fast path. Once the field is set, this single volatile read returns the instance with no
    // locking.
    if (_userSettingDao != null) {
      return _userSettingDao;
    } else {
      // Reached only when the field looked null. Holding the monitor means at most one thread at a
      // time runs the inner test and the construction.
      synchronized(this) {
        // Tested again under the lock because another thread may have built and stored the DAO
        // between the first test and this thread getting the monitor. Example: threads A and B
        // both see null at the outer test. A enters first and assigns the field. B then finds it
        // non-null here and skips construction, so both return the same object.
        if(_userSettingDao == null) {
          // Passes this database to the new DAO. Since the assignment sits behind two null tests,
          // the constructor runs at most once per AppDatabase_Impl instance.
          _userSettingDao = new UserSettingDaoImpl(this);
        }
        // Returned while the lock is still held, so the value is the one just assigned or the one
        // found by the inner test.
        return _userSettingDao;
      }
    }
  }

  /**
   * When two threads call this at once for the first time, only one UserDaoImpl is built. The
   * thread that takes the lock second finds _userDao already set at the inner test and returns
   * that object.
   */
  @Override
  public UserDao userDao() {
    // Same pattern as userSettingDao. The UserDao returned is a UserDaoImpl kept in _userDao.
    if (_userDao != null) {
      return _userDao;
    } else {
      // The monitor is the whole database object. A first call here therefore waits if another
      // thread is inside the synchronized block of any of the other 17 getters.
      synchronized(this) {
        if(_userDao == null) {
          // This is the only place _userDao is assigned. After it runs, the outer null test never
          // fails again for this instance.
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * After the first call, every call returns the same DeviceDaoImpl without entering synchronized.
   * The cost is one volatile read.
   */
  @Override
  public DeviceDao deviceDao() {
    // The DeviceDao returned is a DeviceDaoImpl kept in _deviceDao.
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        // Removing this re-test would let a racing thread build a second DeviceDaoImpl and
        // overwrite the first. Earlier callers would then hold a different instance than later
        // ones.
        if(_deviceDao == null) {
          _deviceDao = new DeviceDaoImpl(this);
        }
        return _deviceDao;
      }
    }
  }

  /**
   * If the LocationDaoImpl constructor throws, _locationDao stays null. The monitor is released as
   * the exception leaves the synchronized block, and the next call tries to build the object
   * again.
   */
  @Override
  public LocationDao locationDao() {
    // The LocationDao returned is a LocationDaoImpl kept in _locationDao.
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          // The field is written only after the constructor has returned, so a half-built object
          // is never stored.
          _locationDao = new LocationDaoImpl(this);
        }
        return _locationDao;
      }
    }
  }

  /**
   * Never returns null. Either the field is already set, or it is assigned inside the lock just
   * before being returned; a failing constructor ends the call with an exception instead.
   */
  @Override
  public GroupDao groupDao() {
    // The GroupDao returned is a GroupDaoImpl kept in _groupDao.
    if (_groupDao != null) {
      return _groupDao;
    } else {
      // The same monitor as the other getters. Construction of GroupDaoImpl cannot overlap with
      // the construction of any other DAO in this class.
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDaoImpl(this);
        }
        return _groupDao;
      }
    }
  }

  /**
   * The same lazy scheme as the other getters. A GroupSettingDaoImpl is created only once some
   * caller asks for this interface, and a process that never calls this method never builds one.
   */
  @Override
  public GroupSettingsListener groupSettingsListener() {
    // The GroupSettingsListener returned is a GroupSettingDaoImpl kept in _groupSettingsListener.
    if (_groupSettingsListener != null) {
      return _groupSettingsListener;
    } else {
      synchronized(this) {
        if(_groupSettingsListener == null) {
          // The object is built as GroupSettingDaoImpl but stored and returned as a
          // GroupSettingsListener. Only this line ties the interface to that class.
          _groupSettingsListener = new GroupSettingDaoImpl(this);
        }
        return _groupSettingsListener;
      }
    }
  }

  /**
   * The volatile write of _deviceGroupTypeDao inside the lock is what lets threads that later take
   * the unlocked path see the finished object.
   */
  @Override
  public DeviceGroupTypeDao deviceGroupTypeDao() {
    // The DeviceGroupTypeDao returned is a DeviceGroupTypeDaoImpl kept in _deviceGroupTypeDao.
    if (_deviceGroupTypeDao != null) {
      return _deviceGroupTypeDao;
    } else {
      synchronized(this) {
        if(_deviceGroupTypeDao == null) {
          // The constructor runs under the lock, so other first-time getter calls on this database
          // wait until it completes.
          _deviceGroupTypeDao = new DeviceGroupTypeDaoImpl(this);
        }
        return _deviceGroupTypeDao;
      }
    }
  }

  /**
   * Each AppDatabase_Impl instance has its own _deviceTypeDao. Two databases built from separate
   * builders never share a DeviceTypeDaoImpl.
   */
  @Override
  public DeviceTypeDao deviceTypeDao() {
    // The DeviceTypeDao returned is a DeviceTypeDaoImpl kept in _deviceTypeDao.
    if (_deviceTypeDao != null) {
      return _deviceTypeDao;
    } else {
      synchronized(this) {
        if(_deviceTypeDao == null) {
          // Reached only once per instance. Every later call returns at the outer test.
          _deviceTypeDao = new DeviceTypeDaoImpl(this);
        }
        return _deviceTypeDao;
      }
    }
  }

  /**
   * The DAO receives this database when it is built and is tied to this instance for its whole
   * life. Nothing here replaces it later.
   */
  @Override
  public DeviceSettingDao deviceSettingDao() {
    // deviceSettingDao returns a DeviceSettingDao, built as DeviceSettingDaoImpl and kept in
    // _deviceSettingDao.
    if (_deviceSettingDao != null) {
      return _deviceSettingDao;
    } else {
      synchronized(this) {
        if(_deviceSettingDao == null) {
          _deviceSettingDao = new DeviceSettingDaoImpl(this);
        }
        return _deviceSettingDao;
      }
    }
  }

  /**
   * The first caller pays for building the EvsaRexDaoImpl while it holds the monitor of this
   * object. Every later caller skips both the lock and the construction.
   */
  @Override
  public EvsaRexDao evsaRexDao() {
    // The EvsaRexDao returned is an EvsaRexDaoImpl kept in _evsaRexDao.
    if (_evsaRexDao != null) {
      return _evsaRexDao;
    } else {
      synchronized(this) {
        if(_evsaRexDao == null) {
          // The inner null test guards this line, so even under contention the constructor runs
          // exactly once, or not at all if this getter is never called.
          _evsaRexDao = new EvsaRexDaoImpl(this);
        }
        return _evsaRexDao;
      }
    }
  }

  /**
   * Returns from inside the synchronized block rather than after it, so the value returned is read
   * while the lock is still held.
   */
  @Override
  public EffectDao effectDao() {
    // effectDao returns an EffectDao, built as EffectDaoImpl and kept in _effectDao.
    if (_effectDao != null) {
      return _effectDao;
    } else {
      synchronized(this) {
        if(_effectDao == null) {
          _effectDao = new EffectDaoImpl(this);
        }
        return _effectDao;
      }
    }
  }

  /**
   * If another thread is building a DAO under the same lock, a first call here blocks until that
   * thread leaves its synchronized block. Later calls never block.
   */
  @Override
  public ScheduleDao scheduleDao() {
    // scheduleDao returns a ScheduleDao, built as ScheduleDaoImpl and kept in _scheduleDao.
    if (_scheduleDao != null) {
      return _scheduleDao;
    } else {
      synchronized(this) {
        if(_scheduleDao == null) {
          _scheduleDao = new ScheduleDaoImpl(this);
        }
        return _scheduleDao;
      }
    }
  }

  /**
   * Returns the SubMeshMappingDaoImpl kept in _subMeshMappingDao, built on the first call under
   * the lock on this object.
   */
  @Override
  public SubMeshMappingDao subMeshMappingDao() {
    // Unlocked check. Once the field is non-null, the method ends here on every call.
    if (_subMeshMappingDao != null) {
      return _subMeshMappingDao;
    } else {
      synchronized(this) {
        // Re-checked after taking the monitor, because another thread may already have assigned
        // the field.
        if(_subMeshMappingDao == null) {
          // The only assignment to _subMeshMappingDao, made with this database as the constructor
          // argument.
          _subMeshMappingDao = new SubMeshMappingDaoImpl(this);
        }
        return _subMeshMappingDao;
      }
    }
  }

  /**
   * Every caller thread goes through the same path. The only shared state it touches is
   * _conditionDao and the monitor of this object.
   */
  @Override
  public ConditionDao conditionDao() {
    // conditionDao returns a ConditionDao, built as ConditionDaoImpl and kept in
    // _conditionDao.
    if (_conditionDao != null) {
      return _conditionDao;
    } else {
      synchronized(this) {
        if(_conditionDao == null) {
          // Built once. If this constructor throws, the field keeps null and the next call
          // retries.
          _conditionDao = new ConditionDaoImpl(this);
        }
        return _conditionDao;
      }
    }
  }

  /**
   * The same double-checked pattern. The DanceDaoImpl is created on the first call and shared by
   * all callers afterwards.
   */
  @Override
  public DanceDao danceDao() {
    // danceDao returns a DanceDao, built as DanceDaoImpl and kept in
    // _danceDao.
    if (_danceDao != null) {
      return _danceDao;
    } else {
      synchronized(this) {
        if(_danceDao == null) {
          // Runs at most once per database instance, under the lock shared with the other getters.
          _danceDao = new DanceDaoImpl(this);
        }
        return _danceDao;
      }
    }
  }

  /**
   * The first call builds the object under the monitor of this object. Later calls return the
   * stored reference from the volatile field without locking.
   */
  @Override
  public DeviceLogListener deviceLogListener() {
    // deviceLogListener returns a DeviceLogListener, built as DeviceLogDaoImpl and kept in
    // _deviceLogListener.
    if (_deviceLogListener != null) {
      return _deviceLogListener;
    } else {
      synchronized(this) {
        if(_deviceLogListener == null) {
          // The object is built as DeviceLogDaoImpl and stored under the DeviceLogListener type,
          // so callers of this getter see only that interface.
          _deviceLogListener = new DeviceLogDaoImpl(this);
        }
        return _deviceLogListener;
      }
    }
  }

  /**
   * The same lazy pattern. The object exists only after some caller asks for the Clearable, and
   * clearAllTables() neither needs nor creates it.
   */
  @Override
  public Clearable clearable() {
    // clearable returns a Clearable, built as SharingResourceDaoImpl and kept in _clearable.
    if (_clearable != null) {
      return _clearable;
    } else {
      synchronized(this) {
        if(_clearable == null) {
          // The only place _clearable is assigned. The stored object is then returned to every
          // caller for the life of this database.
          _clearable = new SharingResourceDaoImpl(this);
        }
        return _clearable;
      }
    }
  }

  /**
   * Last lazily built DAO. It follows the same rules as the rest: one instance, one assignment,
   * built under the lock on this object.
   */
  @Override
  public ActionDao actionDao() {
    // actionDao returns an ActionDao, built as ActionDaoImpl and kept in _actionDao.
    if (_actionDao != null) {
      return _actionDao;
    } else {
      synchronized(this) {
        if(_actionDao == null) {
          // Constructed with this database under the inner null test, so a race between first
          // callers still yields one ActionDaoImpl.
          _actionDao = new ActionDaoImpl(this);
        }
        return _actionDao;
      }
    }
  }

  // Deletes the rows of every table in one transaction, then checkpoints the WAL and vacuums.
  @Override
  public void clearAllTables() {
    // super.assertNotMainThread() and the getWritableDatabase() call sit outside the try, so if either throws, nothing in the finally
    // block runs. super.beginTransaction() is inside the try, so endTransaction() still runs when beginTransaction() fails.
    super.assertNotMainThread();
    // Both this connection and the transaction begun just below come from getOpenHelper(). If no
    // connection exists yet, this call opens the file first, which runs the delegate's
    // createAllTables() or onOpen() path before any DELETE.
    SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through super rather than calling _db directly lets RoomDatabase bring the
      // invalidation tracker's triggers up to date before the transaction. Its endTransaction()
      // then has the tracker refresh, so observers of the cleared tables learn about the DELETEs.
      super.beginTransaction();
      // No table declares a foreign key (every foreign-key set in onValidateSchema() is empty), so the order of
      // these DELETEs carries no constraint. DELETE leaves sqlite_sequence alone. For the
      // AUTOINCREMENT tables tblNation, tblRepeatType and tblLoggedInDevice, if the highest id
      // ever used was 57, the first row inserted after clearing still gets 58. This list must name
      // the same 25 tables as createInvalidationTracker(), createAllTables() and dropAllTables(). room_master_table is not in it and keeps its row.
      _db.execSQL("DELETE FROM `tblVersion`");
      // With a plain DELETE, tblNation's AUTOINCREMENT counter in sqlite_sequence survives, as the
      // comment above describes. Ids handed out after clearing continue from the old highest
      // value.
      _db.execSQL("DELETE FROM `tblNation`");
      _db.execSQL("DELETE FROM `tblUser`");
      _db.execSQL("DELETE FROM `tblUserSetting`");
      _db.execSQL("DELETE FROM `tblRepeatType`");
      _db.execSQL("DELETE FROM `tblLocation`");
      _db.execSQL("DELETE FROM `tblGroup`");
      // tblDevice has 27 columns and two indexes. Deleting its rows also empties both
      // index_tblDevice_id and index_tblDevice_device_type_id_group_id, with no separate step.
      _db.execSQL("DELETE FROM `tblDevice`");
      _db.execSQL("DELETE FROM `tblAction`");
      _db.execSQL("DELETE FROM `tblAnonymous`");
      _db.execSQL("DELETE FROM `tblDance`");
      _db.execSQL("DELETE FROM `tblDeviceGroupType`");
      _db.execSQL("DELETE FROM `tblDeviceLog`");
      _db.execSQL("DELETE FROM `tblDeviceSchedule`");
      // No foreign keys exist, so emptying tblDeviceScheduleStep does not depend on
      // tblDeviceSchedule having been emptied first.
      _db.execSQL("DELETE FROM `tblDeviceScheduleStep`");
      _db.execSQL("DELETE FROM `tblDeviceSetting`");
      _db.execSQL("DELETE FROM `tblDeviceType`");
      _db.execSQL("DELETE FROM `tblEffect`");
      _db.execSQL("DELETE FROM `tblEvsaRex`");
      _db.execSQL("DELETE FROM `tblSchedule`");
      _db.execSQL("DELETE FROM `tblGroupSetting`");
      _db.execSQL("DELETE FROM `tblSharingResource`");
      _db.execSQL("DELETE FROM `tblLoggedInDevice`");
      _db.execSQL("DELETE FROM `tblCondition`");
      // This is the 25th DELETE. A table added to createAllTables() but missing from this list
      // would keep its rows after clearAllTables().
      _db.execSQL("DELETE FROM `tblSubMeshMapping`");
      // setTransactionSuccessful() is reached only when all 25 DELETEs finished without throwing. A failure in any of
      // them skips it and goes straight to the finally block.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction() commits when setTransactionSuccessful() ran and rolls back otherwise.
      // Example: if the tenth DELETE throws, the first nine are undone and every table keeps its
      // rows. The checkpoint and VACUUM below still run before the exception leaves the method.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM while a transaction is open, so this step has to stay after endTransaction() and
      // outside the try. It runs only when inTransaction() returns false.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file, so the pages freed by the DELETEs are returned to the file
        // system. Without it, the file keeps its size and the free pages are only reused by later
        // inserts. inTransaction() stays true when clearAllTables() runs inside a caller's
        // transaction, because endTransaction() then closes only the inner level; in that case
        // this step is skipped.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * RoomDatabase calls this once while it initialises. The tracker only knows the tables named
   * here, so observers can be registered on these 25 names and no others.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Zero initial capacity, since nothing is ever put into either map.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty because createAllTables() creates no views and no virtual tables. The names here are
    // the same 25, in the same order, as in createAllTables(), dropAllTables() and clearAllTables(). A table added to one of these lists
    // belongs in all four and in onValidateSchema().
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tblVersion","tblNation","tblUser","tblUserSetting","tblRepeatType","tblLocation","tblGroup","tblDevice","tblAction","tblAnonymous","tblDance","tblDeviceGroupType","tblDeviceLog","tblDeviceSchedule","tblDeviceScheduleStep","tblDeviceSetting","tblDeviceType","tblEffect","tblEvsaRex","tblSchedule","tblGroupSetting","tblSharingResource","tblLoggedInDevice","tblCondition","tblSubMeshMapping");
  }

  /**
   * Called by RoomDatabase with the builder's configuration. The helper returned here does not
   * open the file yet; that happens on the first getWritableDatabase() or getReadableDatabase()
   * call.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is an anonymous inner class, so its methods reach the outer instance's
    // mCallbacks, mDatabase and internalInitInvalidationTracker(). 6 is the schema version handed
    // to RoomOpenHelper. A file that records another version sends RoomOpenHelper to the
    // migrations in the configuration, or, where allowed, to dropAllTables() and then
    // createAllTables(). RoomOpenHelper accepts a stored identity_hash equal to either string
    // passed after the delegate.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      // Runs on a fresh database and again after a destructive drop. Every statement uses IF NOT
      // EXISTS, so on a file that already holds some tables only the missing ones are created.
      // Tables that already exist are left as they are, even if their columns differ, and
      // onValidateSchema() then reports the difference.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Unlike tblNation, id here carries no AUTOINCREMENT, so SQLite keeps no sqlite_sequence
        // entry for this table. All six columns are NOT NULL with no DEFAULT, so an insert must
        // supply each of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblVersion` (`id` INTEGER NOT NULL, `nation_ver` INTEGER NOT NULL, `device_type_ver` INTEGER NOT NULL, `device_group_type_ver` INTEGER NOT NULL, `repeat_type_ver` INTEGER NOT NULL, `default_effect_ver` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each `index_<table>_id` unique index repeats the uniqueness the primary key already
        // gives. It still has to exist, because onValidateSchema() expects each one by name and would report a
        // mismatch without it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblVersion_id` ON `tblVersion` (`id`)");
        // AUTOINCREMENT makes SQLite record the highest id used in sqlite_sequence and never hand
        // out a smaller one later, even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblNation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `flag` TEXT, `code` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblNation_id` ON `tblNation` (`id`)");
        // The TEXT primary key is not a rowid alias, so SQLite builds its own automatic index for
        // it. Together with index_tblUser_id, the id column is indexed twice, and every insert
        // updates both. login_type is the only NOT NULL column besides id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblUser` (`id` TEXT NOT NULL, `email` TEXT, `first_name` TEXT, `last_name` TEXT, `password` TEXT, `confirmPassword` TEXT, `phone_number` TEXT, `app_key` INTEGER, `access_token` TEXT, `expires_in` TEXT, `token_type` TEXT, `refresh_token` TEXT, `avatar_url` TEXT, `name` TEXT, `login_type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblUser_id` ON `tblUser` (`id`)");
        // Only id is NOT NULL. The six notification_enable columns accept NULL as well as
        // integers, and validation expects that.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblUserSetting` (`id` TEXT NOT NULL, `user_id` TEXT, `notification_enable` INTEGER, `notification_enable_feature` INTEGER, `notification_enable_schedule` INTEGER, `notification_enable_promotion` INTEGER, `notification_enable_effect` INTEGER, `notification_enable_firmware` INTEGER, `icon` TEXT, `lang` TEXT, `mesh_configuration` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblUserSetting_id` ON `tblUserSetting` (`id`)");
        // The second of the three AUTOINCREMENT tables. Its counter behaves like tblNation's,
        // including after clearAllTables().
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblRepeatType` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `description` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblRepeatType_id` ON `tblRepeatType` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblLocation` (`id` TEXT NOT NULL, `name` TEXT, `isDefault` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblLocation_id` ON `tblLocation` (`id`)");
        // mesh_address is NOT NULL with no DEFAULT, so an insert that omits it fails, while
        // location_id may be left NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblGroup` (`id` TEXT NOT NULL, `location_id` TEXT, `name` TEXT, `isDefault` INTEGER, `mesh_address` INTEGER NOT NULL, `image_uri` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblGroup_id` ON `tblGroup` (`id`)");
        // A non-unique index, so many tblGroup rows may share one location_id. Lookups filtered on
        // location_id can use it instead of scanning the table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tblGroup_location_id` ON `tblGroup` (`location_id`)");
        // Of the 27 columns, 19 are NOT NULL with no DEFAULT. An insert that omits any of them,
        // on_status for example, fails the NOT NULL constraint. total_power_consumption is the
        // only REAL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblDevice` (`id` TEXT NOT NULL, `deviceTypeNumber` INTEGER NOT NULL, `device_type_id` TEXT, `group_id` TEXT, `name` TEXT, `physic_id` INTEGER NOT NULL, `macAddress` TEXT, `ip_address` TEXT, `wifi_ssid` TEXT, `on_status` INTEGER NOT NULL, `light_mode` INTEGER NOT NULL, `h` INTEGER NOT NULL, `s` INTEGER NOT NULL, `k_temp` INTEGER NOT NULL, `brightness` INTEGER NOT NULL, `firmware_major_version` INTEGER NOT NULL, `firmware_minor_version` INTEGER NOT NULL, `firmware_patch_version` INTEGER NOT NULL, `total_power_consumption` REAL NOT NULL, `last_update_power_consumption` INTEGER NOT NULL, `online` INTEGER NOT NULL, `mesh_address` INTEGER NOT NULL, `group_mesh_address` INTEGER NOT NULL, `composition_data` TEXT, `device_key` TEXT, `is_hub` INTEGER NOT NULL, `is_mesh` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblDevice_id` ON `tblDevice` (`id`)");
        // A composite index serves queries that filter on device_type_id alone or on both columns.
        // A filter on group_id alone cannot use it, because it is not the leftmost column.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tblDevice_device_type_id_group_id` ON `tblDevice` (`device_type_id`, `group_id`)");
        // brightness is the one nullable integer among the colour values; h, s, k_temp and period
        // must be set on every insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblAction` (`id` TEXT NOT NULL, `action_type` TEXT, `period` INTEGER NOT NULL, `h` INTEGER NOT NULL, `s` INTEGER NOT NULL, `brightness` INTEGER, `k_temp` INTEGER NOT NULL, `device_id` TEXT, `scene_id` TEXT, `schedule_id` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblAction_id` ON `tblAction` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblAnonymous` (`id` TEXT NOT NULL, `main_user_id` TEXT, `anonymous_user_id` TEXT, `anable_share` INTEGER, PRIMARY KEY(`id`))");
        // Unique across the three columns together. Because id is already the primary key, no two
        // rows can share an id even when the other two columns differ.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblAnonymous_id_main_user_id_anonymous_user_id` ON `tblAnonymous` (`id`, `main_user_id`, `anonymous_user_id`)");
        // Every consumption rate here is nullable, whereas the same-named columns in tblEffect are
        // NOT NULL. Each table's validation entries follow its own CREATE statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblDance` (`id` TEXT NOT NULL, `name` TEXT, `icon` TEXT, `average_r_consumption_rate` REAL, `average_g_consumption_rate` REAL, `average_b_consumption_rate` REAL, `average_w_consumption_rate` REAL, `average_y_consumption_rate` REAL, `average_cy_consumption_rate` REAL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblDance_id` ON `tblDance` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblDeviceGroupType` (`id` TEXT NOT NULL, `name` TEXT, `image_uri` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblDeviceGroupType_id` ON `tblDeviceGroupType` (`id`)");
        // time is the only NOT NULL column after id. device_id, effect_id and dance_id are INTEGER
        // here and are indexed together just below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblDeviceLog` (`id` TEXT NOT NULL, `time` INTEGER NOT NULL, `action_id` TEXT, `r` INTEGER, `g` INTEGER, `b` INTEGER, `w` INTEGER, `y` INTEGER, `cy` INTEGER, `device_id` INTEGER, `effect_id` INTEGER, `dance_id` INTEGER, `effect_average_power_consumption` REAL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblDeviceLog_id` ON `tblDeviceLog` (`id`)");
        // Leftmost-prefix rule: filters on device_id, on device_id with effect_id, or on all three
        // columns can use this index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tblDeviceLog_device_id_effect_id_dance_id` ON `tblDeviceLog` (`device_id`, `effect_id`, `dance_id`)");
        // repeat_type_id is NOT NULL while device_id may be NULL. The index below covers both
        // columns in that order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblDeviceSchedule` (`id` TEXT NOT NULL, `device_id` TEXT, `name` TEXT, `enable` INTEGER, `repeat_type_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblDeviceSchedule_id` ON `tblDeviceSchedule` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tblDeviceSchedule_device_id_repeat_type_id` ON `tblDeviceSchedule` (`device_id`, `repeat_type_id`)");
        // Every identifier is backquoted, which is what lets the column named `order`, an SQL
        // keyword, be created at all. The same quoting is needed in any query against it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblDeviceScheduleStep` (`id` TEXT NOT NULL, `deviceschedule_id` TEXT, `order` INTEGER, `timestamp` INTEGER, `r` INTEGER, `g` INTEGER, `b` INTEGER, `w` INTEGER, `y` INTEGER, `cy` INTEGER, `light_mode` INTEGER, `h` INTEGER, `s` INTEGER, `v` INTEGER, `ktemp` INTEGER, `kv` INTEGER, `change_type` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblDeviceScheduleStep_id` ON `tblDeviceScheduleStep` (`id`)");
        // Rows are looked up by their parent deviceschedule_id through this non-unique index. Many
        // steps may share one value.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tblDeviceScheduleStep_deviceschedule_id` ON `tblDeviceScheduleStep` (`deviceschedule_id`)");
        // This table has no index on id, unlike most tables here. Its id is still unique through
        // the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblDeviceSetting` (`id` TEXT NOT NULL, `device_id` TEXT, `enable_occ` INTEGER, `enable_cloud` INTEGER, `icon` TEXT, PRIMARY KEY(`id`))");
        // Unique on device_id, so two rows with device_id 'd1' are rejected. SQLite treats NULLs
        // as distinct in a unique index, so any number of rows may leave device_id NULL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblDeviceSetting_device_id` ON `tblDeviceSetting` (`device_id`)");
        // type_number is NOT NULL; the six has_*_led flags and the six power values may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblDeviceType` (`id` TEXT NOT NULL, `model_name` TEXT, `type_number` INTEGER NOT NULL, `manufacturer_name` TEXT, `device_group_type_id` TEXT, `has_r_led` INTEGER, `has_g_led` INTEGER, `has_b_led` INTEGER, `has_w_led` INTEGER, `has_y_led` INTEGER, `has_cy_led` INTEGER, `name` TEXT, `r_power_consumption` REAL, `g_power_consumption` REAL, `b_power_consumption` REAL, `w_power_consumption` REAL, `y_power_consumption` REAL, `cy_power_consumption` REAL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblDeviceType_id` ON `tblDeviceType` (`id`)");
        // A non-unique index, so many device types can share one device_group_type_id.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tblDeviceType_device_group_type_id` ON `tblDeviceType` (`device_group_type_id`)");
        // All six consumption rates and is_default are NOT NULL with no DEFAULT, so an insert must
        // give each a value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblEffect` (`id` TEXT NOT NULL, `name` TEXT, `image_url` TEXT, `average_r_consumption_rate` REAL NOT NULL, `average_g_consumption_rate` REAL NOT NULL, `average_b_consumption_rate` REAL NOT NULL, `average_w_consumption_rate` REAL NOT NULL, `average_y_consumption_rate` REAL NOT NULL, `average_cy_consumption_rate` REAL NOT NULL, `is_default` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblEffect_id` ON `tblEffect` (`id`)");
        // tblEvsaRex and tblCondition have two-column primary keys. Their only index covers the
        // same columns without UNIQUE, and the key alone keeps each pair unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblEvsaRex` (`effect_id` TEXT NOT NULL, `step_order` INTEGER NOT NULL, `period` INTEGER, `light_mode` INTEGER, `h` INTEGER, `s` INTEGER, `k_temp` INTEGER, `brightness` INTEGER, `change_type` INTEGER, PRIMARY KEY(`effect_id`, `step_order`))");
        // Non-unique, matching the false flag that validation expects for this index. Uniqueness
        // of each (effect_id, step_order) pair comes only from the primary key.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tblEvsaRex_effect_id_step_order` ON `tblEvsaRex` (`effect_id`, `step_order`)");
        // repeat_days and enable are NOT NULL, unlike tblDeviceSchedule, where enable may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblSchedule` (`id` TEXT NOT NULL, `group_id` TEXT, `name` TEXT, `repeat_days` INTEGER NOT NULL, `enable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblSchedule_id` ON `tblSchedule` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblGroupSetting` (`id` TEXT NOT NULL, `group_id` TEXT, `icon` TEXT, PRIMARY KEY(`id`))");
        // Unique over (id, group_id). With id already the primary key, this adds no further limit
        // on which rows can be stored.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblGroupSetting_id_group_id` ON `tblGroupSetting` (`id`, `group_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblSharingResource` (`id` TEXT NOT NULL, `anonymous_user_id` TEXT, `device_id` INTEGER NOT NULL, `enable_share` INTEGER, PRIMARY KEY(`id`))");
        // device_id is INTEGER NOT NULL here, while several other tables store a device_id as
        // nullable TEXT. Validation follows each table's own definition.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblSharingResource_id_anonymous_user_id_device_id` ON `tblSharingResource` (`id`, `anonymous_user_id`, `device_id`)");
        // The third AUTOINCREMENT table. last_use_time is stored as TEXT, not INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblLoggedInDevice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `device_mac` TEXT, `device_name` TEXT, `device_location` TEXT, `last_use_time` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tblLoggedInDevice_id` ON `tblLoggedInDevice` (`id`)");
        // A non-unique index, so one user_id may appear on many rows.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tblLoggedInDevice_user_id` ON `tblLoggedInDevice` (`user_id`)");
        // operator is NOT NULL and part of the key, so a row needs both schedule_id and operator.
        // Example: ('s1','>') and ('s1','<') can coexist, but a second ('s1','>') is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblCondition` (`schedule_id` TEXT NOT NULL, `operator` TEXT NOT NULL, `description` TEXT, `left_side` TEXT, `right_side` TEXT, `value` TEXT, `extra_properties` TEXT, PRIMARY KEY(`schedule_id`, `operator`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tblCondition_schedule_id_operator` ON `tblCondition` (`schedule_id`, `operator`)");
        // The only table created without any explicit index. Its TEXT primary key still gets
        // SQLite's automatic index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblSubMeshMapping` (`id` TEXT NOT NULL, `device_id` TEXT, `parent_id` TEXT, PRIMARY KEY(`id`))");
        // room_master_table is not in the DROP or DELETE lists, so it survives both dropAllTables() and clearAllTables().
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single row with id 42 each time, so repeated runs still
        // leave one row. The hash is the same string as the first one passed at the end of the
        // RoomOpenHelper constructor call below, and the two must stay equal.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3314ad45bccb2e26b92d5ad9c37c2286')");
      }

      // RoomOpenHelper calls this on a destructive fallback and then calls createAllTables(). IF
      // EXISTS lets it run on a file where some of the tables were never created, without failing.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the 25 app tables are dropped, and their indexes go with them. After all drops, if
        // mCallbacks is set, each entry's onDestructiveMigration is called in list order.
        _db.execSQL("DROP TABLE IF EXISTS `tblVersion`");
        // Order does not matter here either, because no table references another through a foreign
        // key.
        _db.execSQL("DROP TABLE IF EXISTS `tblNation`");
        _db.execSQL("DROP TABLE IF EXISTS `tblUser`");
        _db.execSQL("DROP TABLE IF EXISTS `tblUserSetting`");
        _db.execSQL("DROP TABLE IF EXISTS `tblRepeatType`");
        _db.execSQL("DROP TABLE IF EXISTS `tblLocation`");
        _db.execSQL("DROP TABLE IF EXISTS `tblGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `tblDevice`");
        _db.execSQL("DROP TABLE IF EXISTS `tblAction`");
        _db.execSQL("DROP TABLE IF EXISTS `tblAnonymous`");
        _db.execSQL("DROP TABLE IF EXISTS `tblDance`");
        _db.execSQL("DROP TABLE IF EXISTS `tblDeviceGroupType`");
        _db.execSQL("DROP TABLE IF EXISTS `tblDeviceLog`");
        _db.execSQL("DROP TABLE IF EXISTS `tblDeviceSchedule`");
        _db.execSQL("DROP TABLE IF EXISTS `tblDeviceScheduleStep`");
        _db.execSQL("DROP TABLE IF EXISTS `tblDeviceSetting`");
        _db.execSQL("DROP TABLE IF EXISTS `tblDeviceType`");
        _db.execSQL("DROP TABLE IF EXISTS `tblEffect`");
        _db.execSQL("DROP TABLE IF EXISTS `tblEvsaRex`");
        _db.execSQL("DROP TABLE IF EXISTS `tblSchedule`");
        _db.execSQL("DROP TABLE IF EXISTS `tblGroupSetting`");
        _db.execSQL("DROP TABLE IF EXISTS `tblSharingResource`");
        _db.execSQL("DROP TABLE IF EXISTS `tblLoggedInDevice`");
        _db.execSQL("DROP TABLE IF EXISTS `tblCondition`");
        _db.execSQL("DROP TABLE IF EXISTS `tblSubMeshMapping`");
        // The callbacks run only after all 25 tables are gone, so a callback that inspects the
        // database sees no app tables.
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Callbacks are notified in the order of mCallbacks. An exception from one stops the
            // loop, and later entries are not notified.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables() has built a fresh database. It only
      // forwards the event to the registered callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // When mCallbacks is null this method does nothing.
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Each callback gets the same connection that was just used to create the tables.
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time RoomOpenHelper opens a connection, after any create or migration step has
      // finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker and the mCallbacks entries run, so both already see it set.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection. Observers of the 25 tables listed
        // in createInvalidationTracker() depend on this step.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // User callbacks see the database only after the tracker is ready.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Compares each expected table layout with the one found in the database.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity equals the column count. HashMap(6) rounds up to a table of 8 with
        // a resize threshold of 6, so all six entries fit without a resize.
        final HashMap<String, TableInfo.Column> _columnsTblVersion = new HashMap<String, TableInfo.Column>(6);
        // The arguments follow the CREATE statement in createAllTables(). The third is true exactly where the
        // column is NOT NULL. The fourth is the column's place in the primary key: 1 here, 0 for
        // every other column. The fifth is null because no column has a DEFAULT clause. A column
        // changed in createAllTables() needs the matching change here, or this check returns false on every
        // open.
        _columnsTblVersion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTblVersion.put("nation_ver", new TableInfo.Column("nation_ver", "INTEGER", true, 0, null, 1));
        _columnsTblVersion.put("device_type_ver", new TableInfo.Column("device_type_ver", "INTEGER", true, 0, null, 1));
        _columnsTblVersion.put("device_group_type_ver", new TableInfo.Column("device_group_type_ver", "INTEGER", true, 0, null, 1));
        _columnsTblVersion.put("repeat_type_ver", new TableInfo.Column("repeat_type_ver", "INTEGER", true, 0, null, 1));
        _columnsTblVersion.put("default_effect_ver", new TableInfo.Column("default_effect_ver", "INTEGER", true, 0, null, 1));
        // An empty set, because no CREATE statement declares a foreign key. A REFERENCES clause
        // added in createAllTables() would need a matching TableInfo.ForeignKey here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblVersion = new HashSet<TableInfo.ForeignKey>(0);
        // One expected index, index_tblVersion_id. The primary key's own index is not listed.
        final HashSet<TableInfo.Index> _indicesTblVersion = new HashSet<TableInfo.Index>(1);
        // The arguments are the index name, whether it is unique, its columns in order, and one
        // sort order per column. Every expected index here sorts ascending, because no CREATE
        // INDEX statement gives a direction.
        _indicesTblVersion.add(new TableInfo.Index("index_tblVersion_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        // Bundles the expected layout under the table name for comparison with what the file
        // holds.
        final TableInfo _infoTblVersion = new TableInfo("tblVersion", _columnsTblVersion, _foreignKeysTblVersion, _indicesTblVersion);
        // Reads the table's actual columns, foreign keys and indexes from the open database. For a
        // missing table the result has no columns, so the comparison below fails.
        final TableInfo _existingTblVersion = TableInfo.read(_db, "tblVersion");
        // Comparison stops at the first table that differs. Only that table is named in the
        // result, and later tables are not checked on that run.
        if (! _infoTblVersion.equals(_existingTblVersion)) {
          // The message puts the table name and the bean class in the first line, then the
          // expected layout, then the one found. A false result here makes RoomOpenHelper refuse
          // the schema.
          return new RoomOpenHelper.ValidationResult(false, "tblVersion(com.torronex.bean.Version).\n"
                  + " Expected:\n" + _infoTblVersion + "\n"
                  + " Found:\n" + _existingTblVersion);
        }
        // Four columns, so HashMap(4) needs no resize.
        final HashMap<String, TableInfo.Column> _columnsTblNation = new HashMap<String, TableInfo.Column>(4);
        // TableInfo.Column has no AUTOINCREMENT flag, so this entry looks the same as tblVersion's
        // id. Removing AUTOINCREMENT from tblNation in createAllTables() would not make this check
        // fail.
        _columnsTblNation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTblNation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTblNation.put("flag", new TableInfo.Column("flag", "TEXT", false, 0, null, 1));
        _columnsTblNation.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblNation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblNation = new HashSet<TableInfo.Index>(1);
        // Even on a table with AUTOINCREMENT, the unique index on id must still be present for the
        // comparison to pass.
        _indicesTblNation.add(new TableInfo.Index("index_tblNation_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTblNation = new TableInfo("tblNation", _columnsTblNation, _foreignKeysTblNation, _indicesTblNation);
        final TableInfo _existingTblNation = TableInfo.read(_db, "tblNation");
        if (! _infoTblNation.equals(_existingTblNation)) {
          return new RoomOpenHelper.ValidationResult(false, "tblNation(com.torronex.bean.Nation).\n"
                  + " Expected:\n" + _infoTblNation + "\n"
                  + " Found:\n" + _existingTblNation);
        }
        // HashMap(15) rounds up to 16 buckets with a threshold of 12. Putting 15 columns therefore
        // triggers one resize to 32; this affects only speed, not the result.
        final HashMap<String, TableInfo.Column> _columnsTblUser = new HashMap<String, TableInfo.Column>(15);
        _columnsTblUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("confirmPassword", new TableInfo.Column("confirmPassword", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("app_key", new TableInfo.Column("app_key", "INTEGER", false, 0, null, 1));
        _columnsTblUser.put("access_token", new TableInfo.Column("access_token", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("expires_in", new TableInfo.Column("expires_in", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("token_type", new TableInfo.Column("token_type", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("refresh_token", new TableInfo.Column("refresh_token", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        // login_type is the one non-key column of tblUser expected as NOT NULL, matching the
        // CREATE statement.
        _columnsTblUser.put("login_type", new TableInfo.Column("login_type", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblUser = new HashSet<TableInfo.Index>(1);
        _indicesTblUser.add(new TableInfo.Index("index_tblUser_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTblUser = new TableInfo("tblUser", _columnsTblUser, _foreignKeysTblUser, _indicesTblUser);
        final TableInfo _existingTblUser = TableInfo.read(_db, "tblUser");
        if (! _infoTblUser.equals(_existingTblUser)) {
          return new RoomOpenHelper.ValidationResult(false, "tblUser(com.torronex.bean.User).\n"
                  + " Expected:\n" + _infoTblUser + "\n"
                  + " Found:\n" + _existingTblUser);
        }
        // Eleven columns. Only id is expected as NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTblUserSetting = new HashMap<String, TableInfo.Column>(11);
        _columnsTblUserSetting.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblUserSetting.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsTblUserSetting.put("notification_enable", new TableInfo.Column("notification_enable", "INTEGER", false, 0, null, 1));
        _columnsTblUserSetting.put("notification_enable_feature", new TableInfo.Column("notification_enable_feature", "INTEGER", false, 0, null, 1));
        _columnsTblUserSetting.put("notification_enable_schedule", new TableInfo.Column("notification_enable_schedule", "INTEGER", false, 0, null, 1));
        _columnsTblUserSetting.put("notification_enable_promotion", new TableInfo.Column("notification_enable_promotion", "INTEGER", false, 0, null, 1));
        _columnsTblUserSetting.put("notification_enable_effect", new TableInfo.Column("notification_enable_effect", "INTEGER", false, 0, null, 1));
        _columnsTblUserSetting.put("notification_enable_firmware", new TableInfo.Column("notification_enable_firmware", "INTEGER", false, 0, null, 1));
        _columnsTblUserSetting.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsTblUserSetting.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, 1));
        _columnsTblUserSetting.put("mesh_configuration", new TableInfo.Column("mesh_configuration", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblUserSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblUserSetting = new HashSet<TableInfo.Index>(1);
        _indicesTblUserSetting.add(new TableInfo.Index("index_tblUserSetting_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTblUserSetting = new TableInfo("tblUserSetting", _columnsTblUserSetting, _foreignKeysTblUserSetting, _indicesTblUserSetting);
        final TableInfo _existingTblUserSetting = TableInfo.read(_db, "tblUserSetting");
        if (! _infoTblUserSetting.equals(_existingTblUserSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "tblUserSetting(com.torronex.bean.UserSetting).\n"
                  + " Expected:\n" + _infoTblUserSetting + "\n"
                  + " Found:\n" + _existingTblUserSetting);
        }
        // Three columns, matching tblRepeatType's CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTblRepeatType = new HashMap<String, TableInfo.Column>(3);
        _columnsTblRepeatType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTblRepeatType.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTblRepeatType.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblRepeatType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblRepeatType = new HashSet<TableInfo.Index>(1);
        _indicesTblRepeatType.add(new TableInfo.Index("index_tblRepeatType_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTblRepeatType = new TableInfo("tblRepeatType", _columnsTblRepeatType, _foreignKeysTblRepeatType, _indicesTblRepeatType);
        final TableInfo _existingTblRepeatType = TableInfo.read(_db, "tblRepeatType");
        if (! _infoTblRepeatType.equals(_existingTblRepeatType)) {
          return new RoomOpenHelper.ValidationResult(false, "tblRepeatType(com.torronex.bean.RepeatType).\n"
                  + " Expected:\n" + _infoTblRepeatType + "\n"
                  + " Found:\n" + _existingTblRepeatType);
        }
        // isDefault is expected as nullable INTEGER, matching its declaration without NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTblLocation = new HashMap<String, TableInfo.Column>(3);
        _columnsTblLocation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblLocation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTblLocation.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblLocation = new HashSet<TableInfo.Index>(1);
        _indicesTblLocation.add(new TableInfo.Index("index_tblLocation_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTblLocation = new TableInfo("tblLocation", _columnsTblLocation, _foreignKeysTblLocation, _indicesTblLocation);
        final TableInfo _existingTblLocation = TableInfo.read(_db, "tblLocation");
        if (! _infoTblLocation.equals(_existingTblLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "tblLocation(com.torronex.bean.Location).\n"
                  + " Expected:\n" + _infoTblLocation + "\n"
                  + " Found:\n" + _existingTblLocation);
        }
        // Six columns with two expected indexes: the unique one on id and the plain one on
        // location_id.
        final HashMap<String, TableInfo.Column> _columnsTblGroup = new HashMap<String, TableInfo.Column>(6);
        _columnsTblGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblGroup.put("location_id", new TableInfo.Column("location_id", "TEXT", false, 0, null, 1));
        _columnsTblGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTblGroup.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", false, 0, null, 1));
        // mesh_address is the only non-key column in tblGroup expected as NOT NULL.
        _columnsTblGroup.put("mesh_address", new TableInfo.Column("mesh_address", "INTEGER", true, 0, null, 1));
        _columnsTblGroup.put("image_uri", new TableInfo.Column("image_uri", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblGroup = new HashSet<TableInfo.ForeignKey>(0);
        // Both indexes must be present. A file missing index_tblGroup_location_id fails this
        // table's check.
        final HashSet<TableInfo.Index> _indicesTblGroup = new HashSet<TableInfo.Index>(2);
        _indicesTblGroup.add(new TableInfo.Index("index_tblGroup_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        // false marks a non-unique index. A UNIQUE keyword on that CREATE INDEX would make this
        // entry mismatch.
        _indicesTblGroup.add(new TableInfo.Index("index_tblGroup_location_id", false, Arrays.asList("location_id"), Arrays.asList("ASC")));
        final TableInfo _infoTblGroup = new TableInfo("tblGroup", _columnsTblGroup, _foreignKeysTblGroup, _indicesTblGroup);
        final TableInfo _existingTblGroup = TableInfo.read(_db, "tblGroup");
        if (! _infoTblGroup.equals(_existingTblGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "tblGroup(com.torronex.bean.Group).\n"
                  + " Expected:\n" + _infoTblGroup + "\n"
                  + " Found:\n" + _existingTblGroup);
        }
        // HashMap(27) rounds up to 32 buckets with a threshold of 24, so the 25th put triggers one
        // resize to 64. All 27 entries then fit.
        final HashMap<String, TableInfo.Column> _columnsTblDevice = new HashMap<String, TableInfo.Column>(27);
        _columnsTblDevice.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblDevice.put("deviceTypeNumber", new TableInfo.Column("deviceTypeNumber", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("device_type_id", new TableInfo.Column("device_type_id", "TEXT", false, 0, null, 1));
        _columnsTblDevice.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, 1));
        _columnsTblDevice.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTblDevice.put("physic_id", new TableInfo.Column("physic_id", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, 1));
        _columnsTblDevice.put("ip_address", new TableInfo.Column("ip_address", "TEXT", false, 0, null, 1));
        _columnsTblDevice.put("wifi_ssid", new TableInfo.Column("wifi_ssid", "TEXT", false, 0, null, 1));
        _columnsTblDevice.put("on_status", new TableInfo.Column("on_status", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("light_mode", new TableInfo.Column("light_mode", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("h", new TableInfo.Column("h", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("s", new TableInfo.Column("s", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("k_temp", new TableInfo.Column("k_temp", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("brightness", new TableInfo.Column("brightness", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("firmware_major_version", new TableInfo.Column("firmware_major_version", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("firmware_minor_version", new TableInfo.Column("firmware_minor_version", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("firmware_patch_version", new TableInfo.Column("firmware_patch_version", "INTEGER", true, 0, null, 1));
        // REAL with true, matching total_power_consumption REAL NOT NULL. A change to either the
        // type or the nullability needs the same change in createAllTables().
        _columnsTblDevice.put("total_power_consumption", new TableInfo.Column("total_power_consumption", "REAL", true, 0, null, 1));
        _columnsTblDevice.put("last_update_power_consumption", new TableInfo.Column("last_update_power_consumption", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("mesh_address", new TableInfo.Column("mesh_address", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("group_mesh_address", new TableInfo.Column("group_mesh_address", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("composition_data", new TableInfo.Column("composition_data", "TEXT", false, 0, null, 1));
        _columnsTblDevice.put("device_key", new TableInfo.Column("device_key", "TEXT", false, 0, null, 1));
        _columnsTblDevice.put("is_hub", new TableInfo.Column("is_hub", "INTEGER", true, 0, null, 1));
        _columnsTblDevice.put("is_mesh", new TableInfo.Column("is_mesh", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblDevice = new HashSet<TableInfo.Index>(2);
        _indicesTblDevice.add(new TableInfo.Index("index_tblDevice_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        // Column order matters. An index declared as (group_id, device_type_id) would not equal
        // this one.
        _indicesTblDevice.add(new TableInfo.Index("index_tblDevice_device_type_id_group_id", false, Arrays.asList("device_type_id", "group_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTblDevice = new TableInfo("tblDevice", _columnsTblDevice, _foreignKeysTblDevice, _indicesTblDevice);
        final TableInfo _existingTblDevice = TableInfo.read(_db, "tblDevice");
        if (! _infoTblDevice.equals(_existingTblDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "tblDevice(com.torronex.bean.Device).\n"
                  + " Expected:\n" + _infoTblDevice + "\n"
                  + " Found:\n" + _existingTblDevice);
        }
        // Ten columns. brightness is the only colour value expected as nullable.
        final HashMap<String, TableInfo.Column> _columnsTblAction = new HashMap<String, TableInfo.Column>(10);
        _columnsTblAction.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblAction.put("action_type", new TableInfo.Column("action_type", "TEXT", false, 0, null, 1));
        _columnsTblAction.put("period", new TableInfo.Column("period", "INTEGER", true, 0, null, 1));
        _columnsTblAction.put("h", new TableInfo.Column("h", "INTEGER", true, 0, null, 1));
        _columnsTblAction.put("s", new TableInfo.Column("s", "INTEGER", true, 0, null, 1));
        _columnsTblAction.put("brightness", new TableInfo.Column("brightness", "INTEGER", false, 0, null, 1));
        _columnsTblAction.put("k_temp", new TableInfo.Column("k_temp", "INTEGER", true, 0, null, 1));
        _columnsTblAction.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, 1));
        _columnsTblAction.put("scene_id", new TableInfo.Column("scene_id", "TEXT", false, 0, null, 1));
        _columnsTblAction.put("schedule_id", new TableInfo.Column("schedule_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblAction = new HashSet<TableInfo.Index>(1);
        _indicesTblAction.add(new TableInfo.Index("index_tblAction_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTblAction = new TableInfo("tblAction", _columnsTblAction, _foreignKeysTblAction, _indicesTblAction);
        final TableInfo _existingTblAction = TableInfo.read(_db, "tblAction");
        if (! _infoTblAction.equals(_existingTblAction)) {
          return new RoomOpenHelper.ValidationResult(false, "tblAction(com.torronex.bean.Action).\n"
                  + " Expected:\n" + _infoTblAction + "\n"
                  + " Found:\n" + _existingTblAction);
        }
        // Four columns. The single expected index spans three of them.
        final HashMap<String, TableInfo.Column> _columnsTblAnonymous = new HashMap<String, TableInfo.Column>(4);
        _columnsTblAnonymous.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblAnonymous.put("main_user_id", new TableInfo.Column("main_user_id", "TEXT", false, 0, null, 1));
        _columnsTblAnonymous.put("anonymous_user_id", new TableInfo.Column("anonymous_user_id", "TEXT", false, 0, null, 1));
        _columnsTblAnonymous.put("anable_share", new TableInfo.Column("anable_share", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblAnonymous = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblAnonymous = new HashSet<TableInfo.Index>(1);
        // The unique flag and the three-column order must both match
        // index_tblAnonymous_id_main_user_id_anonymous_user_id as created.
        _indicesTblAnonymous.add(new TableInfo.Index("index_tblAnonymous_id_main_user_id_anonymous_user_id", true, Arrays.asList("id", "main_user_id", "anonymous_user_id"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoTblAnonymous = new TableInfo("tblAnonymous", _columnsTblAnonymous, _foreignKeysTblAnonymous, _indicesTblAnonymous);
        final TableInfo _existingTblAnonymous = TableInfo.read(_db, "tblAnonymous");
        if (! _infoTblAnonymous.equals(_existingTblAnonymous)) {
          return new RoomOpenHelper.ValidationResult(false, "tblAnonymous(com.torronex.bean.Anonymous).\n"
                  + " Expected:\n" + _infoTblAnonymous + "\n"
                  + " Found:\n" + _existingTblAnonymous);
        }
        // All six consumption rates are expected nullable here, unlike tblEffect.
        final HashMap<String, TableInfo.Column> _columnsTblDance = new HashMap<String, TableInfo.Column>(9);
        _columnsTblDance.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblDance.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTblDance.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsTblDance.put("average_r_consumption_rate", new TableInfo.Column("average_r_consumption_rate", "REAL", false, 0, null, 1));
        _columnsTblDance.put("average_g_consumption_rate", new TableInfo.Column("average_g_consumption_rate", "REAL", false, 0, null, 1));
        _columnsTblDance.put("average_b_consumption_rate", new TableInfo.Column("average_b_consumption_rate", "REAL", false, 0, null, 1));
        _columnsTblDance.put("average_w_consumption_rate", new TableInfo.Column("average_w_consumption_rate", "REAL", false, 0, null, 1));
        _columnsTblDance.put("average_y_consumption_rate", new TableInfo.Column("average_y_consumption_rate", "REAL", false, 0, null, 1));
        _columnsTblDance.put("average_cy_consumption_rate", new TableInfo.Column("average_cy_consumption_rate", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblDance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblDance = new HashSet<TableInfo.Index>(1);
        _indicesTblDance.add(new TableInfo.Index("index_tblDance_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTblDance = new TableInfo("tblDance", _columnsTblDance, _foreignKeysTblDance, _indicesTblDance);
        final TableInfo _existingTblDance = TableInfo.read(_db, "tblDance");
        if (! _infoTblDance.equals(_existingTblDance)) {
          return new RoomOpenHelper.ValidationResult(false, "tblDance(com.torronex.bean.Dance).\n"
                  + " Expected:\n" + _infoTblDance + "\n"
                  + " Found:\n" + _existingTblDance);
        }
        // Three columns with one unique index on id.
        final HashMap<String, TableInfo.Column> _columnsTblDeviceGroupType = new HashMap<String, TableInfo.Column>(3);
        _columnsTblDeviceGroupType.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblDeviceGroupType.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTblDeviceGroupType.put("image_uri", new TableInfo.Column("image_uri", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblDeviceGroupType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblDeviceGroupType = new HashSet<TableInfo.Index>(1);
        _indicesTblDeviceGroupType.add(new TableInfo.Index("index_tblDeviceGroupType_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTblDeviceGroupType = new TableInfo("tblDeviceGroupType", _columnsTblDeviceGroupType, _foreignKeysTblDeviceGroupType, _indicesTblDeviceGroupType);
        final TableInfo _existingTblDeviceGroupType = TableInfo.read(_db, "tblDeviceGroupType");
        if (! _infoTblDeviceGroupType.equals(_existingTblDeviceGroupType)) {
          return new RoomOpenHelper.ValidationResult(false, "tblDeviceGroupType(com.torronex.bean.DeviceGroupType).\n"
                  + " Expected:\n" + _infoTblDeviceGroupType + "\n"
                  + " Found:\n" + _existingTblDeviceGroupType);
        }
        // Thirteen columns, of which only id and time are expected as NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTblDeviceLog = new HashMap<String, TableInfo.Column>(13);
        _columnsTblDeviceLog.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblDeviceLog.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsTblDeviceLog.put("action_id", new TableInfo.Column("action_id", "TEXT", false, 0, null, 1));
        _columnsTblDeviceLog.put("r", new TableInfo.Column("r", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceLog.put("g", new TableInfo.Column("g", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceLog.put("b", new TableInfo.Column("b", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceLog.put("w", new TableInfo.Column("w", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceLog.put("y", new TableInfo.Column("y", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceLog.put("cy", new TableInfo.Column("cy", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceLog.put("device_id", new TableInfo.Column("device_id", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceLog.put("effect_id", new TableInfo.Column("effect_id", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceLog.put("dance_id", new TableInfo.Column("dance_id", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceLog.put("effect_average_power_consumption", new TableInfo.Column("effect_average_power_consumption", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblDeviceLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblDeviceLog = new HashSet<TableInfo.Index>(2);
        _indicesTblDeviceLog.add(new TableInfo.Index("index_tblDeviceLog_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        // The three columns must appear in the same order as in createAllTables().
        _indicesTblDeviceLog.add(new TableInfo.Index("index_tblDeviceLog_device_id_effect_id_dance_id", false, Arrays.asList("device_id", "effect_id", "dance_id"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoTblDeviceLog = new TableInfo("tblDeviceLog", _columnsTblDeviceLog, _foreignKeysTblDeviceLog, _indicesTblDeviceLog);
        final TableInfo _existingTblDeviceLog = TableInfo.read(_db, "tblDeviceLog");
        if (! _infoTblDeviceLog.equals(_existingTblDeviceLog)) {
          return new RoomOpenHelper.ValidationResult(false, "tblDeviceLog(com.torronex.bean.DeviceLog).\n"
                  + " Expected:\n" + _infoTblDeviceLog + "\n"
                  + " Found:\n" + _existingTblDeviceLog);
        }
        // Five columns. repeat_type_id is expected as NOT NULL and enable as nullable.
        final HashMap<String, TableInfo.Column> _columnsTblDeviceSchedule = new HashMap<String, TableInfo.Column>(5);
        _columnsTblDeviceSchedule.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblDeviceSchedule.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, 1));
        _columnsTblDeviceSchedule.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTblDeviceSchedule.put("enable", new TableInfo.Column("enable", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceSchedule.put("repeat_type_id", new TableInfo.Column("repeat_type_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblDeviceSchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblDeviceSchedule = new HashSet<TableInfo.Index>(2);
        _indicesTblDeviceSchedule.add(new TableInfo.Index("index_tblDeviceSchedule_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesTblDeviceSchedule.add(new TableInfo.Index("index_tblDeviceSchedule_device_id_repeat_type_id", false, Arrays.asList("device_id", "repeat_type_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTblDeviceSchedule = new TableInfo("tblDeviceSchedule", _columnsTblDeviceSchedule, _foreignKeysTblDeviceSchedule, _indicesTblDeviceSchedule);
        final TableInfo _existingTblDeviceSchedule = TableInfo.read(_db, "tblDeviceSchedule");
        if (! _infoTblDeviceSchedule.equals(_existingTblDeviceSchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "tblDeviceSchedule(com.torronex.bean.DeviceSchedule).\n"
                  + " Expected:\n" + _infoTblDeviceSchedule + "\n"
                  + " Found:\n" + _existingTblDeviceSchedule);
        }
        // Seventeen columns, all nullable except id. The entry keyed "order" uses the bare name
        // because TableInfo compares names, not quoted SQL.
        final HashMap<String, TableInfo.Column> _columnsTblDeviceScheduleStep = new HashMap<String, TableInfo.Column>(17);
        _columnsTblDeviceScheduleStep.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblDeviceScheduleStep.put("deviceschedule_id", new TableInfo.Column("deviceschedule_id", "TEXT", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("order", new TableInfo.Column("order", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("r", new TableInfo.Column("r", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("g", new TableInfo.Column("g", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("b", new TableInfo.Column("b", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("w", new TableInfo.Column("w", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("y", new TableInfo.Column("y", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("cy", new TableInfo.Column("cy", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("light_mode", new TableInfo.Column("light_mode", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("h", new TableInfo.Column("h", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("s", new TableInfo.Column("s", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("v", new TableInfo.Column("v", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("ktemp", new TableInfo.Column("ktemp", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("kv", new TableInfo.Column("kv", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceScheduleStep.put("change_type", new TableInfo.Column("change_type", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblDeviceScheduleStep = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblDeviceScheduleStep = new HashSet<TableInfo.Index>(2);
        _indicesTblDeviceScheduleStep.add(new TableInfo.Index("index_tblDeviceScheduleStep_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesTblDeviceScheduleStep.add(new TableInfo.Index("index_tblDeviceScheduleStep_deviceschedule_id", false, Arrays.asList("deviceschedule_id"), Arrays.asList("ASC")));
        final TableInfo _infoTblDeviceScheduleStep = new TableInfo("tblDeviceScheduleStep", _columnsTblDeviceScheduleStep, _foreignKeysTblDeviceScheduleStep, _indicesTblDeviceScheduleStep);
        final TableInfo _existingTblDeviceScheduleStep = TableInfo.read(_db, "tblDeviceScheduleStep");
        if (! _infoTblDeviceScheduleStep.equals(_existingTblDeviceScheduleStep)) {
          return new RoomOpenHelper.ValidationResult(false, "tblDeviceScheduleStep(com.torronex.bean.DeviceScheduleStep).\n"
                  + " Expected:\n" + _infoTblDeviceScheduleStep + "\n"
                  + " Found:\n" + _existingTblDeviceScheduleStep);
        }
        // Five columns. The only expected index is on device_id.
        final HashMap<String, TableInfo.Column> _columnsTblDeviceSetting = new HashMap<String, TableInfo.Column>(5);
        _columnsTblDeviceSetting.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblDeviceSetting.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, 1));
        _columnsTblDeviceSetting.put("enable_occ", new TableInfo.Column("enable_occ", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceSetting.put("enable_cloud", new TableInfo.Column("enable_cloud", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceSetting.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblDeviceSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblDeviceSetting = new HashSet<TableInfo.Index>(1);
        // The unique index is on device_id, not id. This is the one table whose only expected
        // index leaves id out.
        _indicesTblDeviceSetting.add(new TableInfo.Index("index_tblDeviceSetting_device_id", true, Arrays.asList("device_id"), Arrays.asList("ASC")));
        final TableInfo _infoTblDeviceSetting = new TableInfo("tblDeviceSetting", _columnsTblDeviceSetting, _foreignKeysTblDeviceSetting, _indicesTblDeviceSetting);
        final TableInfo _existingTblDeviceSetting = TableInfo.read(_db, "tblDeviceSetting");
        if (! _infoTblDeviceSetting.equals(_existingTblDeviceSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "tblDeviceSetting(com.torronex.bean.DeviceSetting).\n"
                  + " Expected:\n" + _infoTblDeviceSetting + "\n"
                  + " Found:\n" + _existingTblDeviceSetting);
        }
        // Eighteen columns. type_number is the only non-key column expected as NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTblDeviceType = new HashMap<String, TableInfo.Column>(18);
        _columnsTblDeviceType.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblDeviceType.put("model_name", new TableInfo.Column("model_name", "TEXT", false, 0, null, 1));
        _columnsTblDeviceType.put("type_number", new TableInfo.Column("type_number", "INTEGER", true, 0, null, 1));
        _columnsTblDeviceType.put("manufacturer_name", new TableInfo.Column("manufacturer_name", "TEXT", false, 0, null, 1));
        _columnsTblDeviceType.put("device_group_type_id", new TableInfo.Column("device_group_type_id", "TEXT", false, 0, null, 1));
        _columnsTblDeviceType.put("has_r_led", new TableInfo.Column("has_r_led", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceType.put("has_g_led", new TableInfo.Column("has_g_led", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceType.put("has_b_led", new TableInfo.Column("has_b_led", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceType.put("has_w_led", new TableInfo.Column("has_w_led", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceType.put("has_y_led", new TableInfo.Column("has_y_led", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceType.put("has_cy_led", new TableInfo.Column("has_cy_led", "INTEGER", false, 0, null, 1));
        _columnsTblDeviceType.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTblDeviceType.put("r_power_consumption", new TableInfo.Column("r_power_consumption", "REAL", false, 0, null, 1));
        _columnsTblDeviceType.put("g_power_consumption", new TableInfo.Column("g_power_consumption", "REAL", false, 0, null, 1));
        _columnsTblDeviceType.put("b_power_consumption", new TableInfo.Column("b_power_consumption", "REAL", false, 0, null, 1));
        _columnsTblDeviceType.put("w_power_consumption", new TableInfo.Column("w_power_consumption", "REAL", false, 0, null, 1));
        _columnsTblDeviceType.put("y_power_consumption", new TableInfo.Column("y_power_consumption", "REAL", false, 0, null, 1));
        _columnsTblDeviceType.put("cy_power_consumption", new TableInfo.Column("cy_power_consumption", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblDeviceType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblDeviceType = new HashSet<TableInfo.Index>(2);
        _indicesTblDeviceType.add(new TableInfo.Index("index_tblDeviceType_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesTblDeviceType.add(new TableInfo.Index("index_tblDeviceType_device_group_type_id", false, Arrays.asList("device_group_type_id"), Arrays.asList("ASC")));
        final TableInfo _infoTblDeviceType = new TableInfo("tblDeviceType", _columnsTblDeviceType, _foreignKeysTblDeviceType, _indicesTblDeviceType);
        final TableInfo _existingTblDeviceType = TableInfo.read(_db, "tblDeviceType");
        if (! _infoTblDeviceType.equals(_existingTblDeviceType)) {
          return new RoomOpenHelper.ValidationResult(false, "tblDeviceType(com.torronex.bean.DeviceType).\n"
                  + " Expected:\n" + _infoTblDeviceType + "\n"
                  + " Found:\n" + _existingTblDeviceType);
        }
        // Ten columns. All six rates and is_default are expected as NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTblEffect = new HashMap<String, TableInfo.Column>(10);
        _columnsTblEffect.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblEffect.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTblEffect.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsTblEffect.put("average_r_consumption_rate", new TableInfo.Column("average_r_consumption_rate", "REAL", true, 0, null, 1));
        _columnsTblEffect.put("average_g_consumption_rate", new TableInfo.Column("average_g_consumption_rate", "REAL", true, 0, null, 1));
        _columnsTblEffect.put("average_b_consumption_rate", new TableInfo.Column("average_b_consumption_rate", "REAL", true, 0, null, 1));
        _columnsTblEffect.put("average_w_consumption_rate", new TableInfo.Column("average_w_consumption_rate", "REAL", true, 0, null, 1));
        _columnsTblEffect.put("average_y_consumption_rate", new TableInfo.Column("average_y_consumption_rate", "REAL", true, 0, null, 1));
        _columnsTblEffect.put("average_cy_consumption_rate", new TableInfo.Column("average_cy_consumption_rate", "REAL", true, 0, null, 1));
        _columnsTblEffect.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblEffect = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblEffect = new HashSet<TableInfo.Index>(1);
        _indicesTblEffect.add(new TableInfo.Index("index_tblEffect_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTblEffect = new TableInfo("tblEffect", _columnsTblEffect, _foreignKeysTblEffect, _indicesTblEffect);
        final TableInfo _existingTblEffect = TableInfo.read(_db, "tblEffect");
        if (! _infoTblEffect.equals(_existingTblEffect)) {
          return new RoomOpenHelper.ValidationResult(false, "tblEffect(com.torronex.bean.Effect).\n"
                  + " Expected:\n" + _infoTblEffect + "\n"
                  + " Found:\n" + _existingTblEffect);
        }
        // Nine columns. effect_id takes key position 1.
        final HashMap<String, TableInfo.Column> _columnsTblEvsaRex = new HashMap<String, TableInfo.Column>(9);
        _columnsTblEvsaRex.put("effect_id", new TableInfo.Column("effect_id", "TEXT", true, 1, null, 1));
        // With a two-column primary key the fourth argument counts positions: effect_id is 1 and
        // step_order is 2, matching PRIMARY KEY(`effect_id`, `step_order`). Reversing the key
        // order in createAllTables() means swapping both numbers here.
        _columnsTblEvsaRex.put("step_order", new TableInfo.Column("step_order", "INTEGER", true, 2, null, 1));
        _columnsTblEvsaRex.put("period", new TableInfo.Column("period", "INTEGER", false, 0, null, 1));
        _columnsTblEvsaRex.put("light_mode", new TableInfo.Column("light_mode", "INTEGER", false, 0, null, 1));
        _columnsTblEvsaRex.put("h", new TableInfo.Column("h", "INTEGER", false, 0, null, 1));
        _columnsTblEvsaRex.put("s", new TableInfo.Column("s", "INTEGER", false, 0, null, 1));
        _columnsTblEvsaRex.put("k_temp", new TableInfo.Column("k_temp", "INTEGER", false, 0, null, 1));
        _columnsTblEvsaRex.put("brightness", new TableInfo.Column("brightness", "INTEGER", false, 0, null, 1));
        _columnsTblEvsaRex.put("change_type", new TableInfo.Column("change_type", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblEvsaRex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblEvsaRex = new HashSet<TableInfo.Index>(1);
        // false because the index adds no uniqueness beyond the composite primary key.
        _indicesTblEvsaRex.add(new TableInfo.Index("index_tblEvsaRex_effect_id_step_order", false, Arrays.asList("effect_id", "step_order"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTblEvsaRex = new TableInfo("tblEvsaRex", _columnsTblEvsaRex, _foreignKeysTblEvsaRex, _indicesTblEvsaRex);
        final TableInfo _existingTblEvsaRex = TableInfo.read(_db, "tblEvsaRex");
        if (! _infoTblEvsaRex.equals(_existingTblEvsaRex)) {
          return new RoomOpenHelper.ValidationResult(false, "tblEvsaRex(com.torronex.bean.EvsaRex).\n"
                  + " Expected:\n" + _infoTblEvsaRex + "\n"
                  + " Found:\n" + _existingTblEvsaRex);
        }
        // Five columns. repeat_days and enable are both expected as NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTblSchedule = new HashMap<String, TableInfo.Column>(5);
        _columnsTblSchedule.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblSchedule.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, 1));
        _columnsTblSchedule.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTblSchedule.put("repeat_days", new TableInfo.Column("repeat_days", "INTEGER", true, 0, null, 1));
        _columnsTblSchedule.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblSchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblSchedule = new HashSet<TableInfo.Index>(1);
        _indicesTblSchedule.add(new TableInfo.Index("index_tblSchedule_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTblSchedule = new TableInfo("tblSchedule", _columnsTblSchedule, _foreignKeysTblSchedule, _indicesTblSchedule);
        final TableInfo _existingTblSchedule = TableInfo.read(_db, "tblSchedule");
        if (! _infoTblSchedule.equals(_existingTblSchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "tblSchedule(com.torronex.bean.Schedule).\n"
                  + " Expected:\n" + _infoTblSchedule + "\n"
                  + " Found:\n" + _existingTblSchedule);
        }
        // Three columns with one unique two-column index.
        final HashMap<String, TableInfo.Column> _columnsTblGroupSetting = new HashMap<String, TableInfo.Column>(3);
        _columnsTblGroupSetting.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblGroupSetting.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, 1));
        _columnsTblGroupSetting.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblGroupSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblGroupSetting = new HashSet<TableInfo.Index>(1);
        // Unique over (id, group_id), in that order, as in createAllTables().
        _indicesTblGroupSetting.add(new TableInfo.Index("index_tblGroupSetting_id_group_id", true, Arrays.asList("id", "group_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTblGroupSetting = new TableInfo("tblGroupSetting", _columnsTblGroupSetting, _foreignKeysTblGroupSetting, _indicesTblGroupSetting);
        final TableInfo _existingTblGroupSetting = TableInfo.read(_db, "tblGroupSetting");
        if (! _infoTblGroupSetting.equals(_existingTblGroupSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "tblGroupSetting(com.torronex.bean.GroupSetting).\n"
                  + " Expected:\n" + _infoTblGroupSetting + "\n"
                  + " Found:\n" + _existingTblGroupSetting);
        }
        // Four columns. device_id is expected as INTEGER NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTblSharingResource = new HashMap<String, TableInfo.Column>(4);
        _columnsTblSharingResource.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblSharingResource.put("anonymous_user_id", new TableInfo.Column("anonymous_user_id", "TEXT", false, 0, null, 1));
        _columnsTblSharingResource.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 0, null, 1));
        _columnsTblSharingResource.put("enable_share", new TableInfo.Column("enable_share", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblSharingResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblSharingResource = new HashSet<TableInfo.Index>(1);
        // The three columns, their order and the unique flag must all match the created index.
        _indicesTblSharingResource.add(new TableInfo.Index("index_tblSharingResource_id_anonymous_user_id_device_id", true, Arrays.asList("id", "anonymous_user_id", "device_id"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoTblSharingResource = new TableInfo("tblSharingResource", _columnsTblSharingResource, _foreignKeysTblSharingResource, _indicesTblSharingResource);
        final TableInfo _existingTblSharingResource = TableInfo.read(_db, "tblSharingResource");
        if (! _infoTblSharingResource.equals(_existingTblSharingResource)) {
          return new RoomOpenHelper.ValidationResult(false, "tblSharingResource(com.torronex.bean.SharingResource).\n"
                  + " Expected:\n" + _infoTblSharingResource + "\n"
                  + " Found:\n" + _existingTblSharingResource);
        }
        // Six columns. As with tblNation, the AUTOINCREMENT on id is not part of what is compared.
        final HashMap<String, TableInfo.Column> _columnsTblLoggedInDevice = new HashMap<String, TableInfo.Column>(6);
        _columnsTblLoggedInDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTblLoggedInDevice.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsTblLoggedInDevice.put("device_mac", new TableInfo.Column("device_mac", "TEXT", false, 0, null, 1));
        _columnsTblLoggedInDevice.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, null, 1));
        _columnsTblLoggedInDevice.put("device_location", new TableInfo.Column("device_location", "TEXT", false, 0, null, 1));
        _columnsTblLoggedInDevice.put("last_use_time", new TableInfo.Column("last_use_time", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblLoggedInDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblLoggedInDevice = new HashSet<TableInfo.Index>(2);
        _indicesTblLoggedInDevice.add(new TableInfo.Index("index_tblLoggedInDevice_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        // The second expected index, on user_id, is non-unique.
        _indicesTblLoggedInDevice.add(new TableInfo.Index("index_tblLoggedInDevice_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoTblLoggedInDevice = new TableInfo("tblLoggedInDevice", _columnsTblLoggedInDevice, _foreignKeysTblLoggedInDevice, _indicesTblLoggedInDevice);
        final TableInfo _existingTblLoggedInDevice = TableInfo.read(_db, "tblLoggedInDevice");
        if (! _infoTblLoggedInDevice.equals(_existingTblLoggedInDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "tblLoggedInDevice(com.torronex.bean.LoggedInDevice).\n"
                  + " Expected:\n" + _infoTblLoggedInDevice + "\n"
                  + " Found:\n" + _existingTblLoggedInDevice);
        }
        // Seven columns with a two-column key.
        final HashMap<String, TableInfo.Column> _columnsTblCondition = new HashMap<String, TableInfo.Column>(7);
        // Position 1 of the composite key. operator on the next line is position 2, matching
        // PRIMARY KEY(`schedule_id`, `operator`).
        _columnsTblCondition.put("schedule_id", new TableInfo.Column("schedule_id", "TEXT", true, 1, null, 1));
        // Like schedule_id, it is expected as NOT NULL, because it is part of the key and declared
        // NOT NULL.
        _columnsTblCondition.put("operator", new TableInfo.Column("operator", "TEXT", true, 2, null, 1));
        _columnsTblCondition.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsTblCondition.put("left_side", new TableInfo.Column("left_side", "TEXT", false, 0, null, 1));
        _columnsTblCondition.put("right_side", new TableInfo.Column("right_side", "TEXT", false, 0, null, 1));
        _columnsTblCondition.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsTblCondition.put("extra_properties", new TableInfo.Column("extra_properties", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblCondition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblCondition = new HashSet<TableInfo.Index>(1);
        _indicesTblCondition.add(new TableInfo.Index("index_tblCondition_schedule_id_operator", false, Arrays.asList("schedule_id", "operator"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTblCondition = new TableInfo("tblCondition", _columnsTblCondition, _foreignKeysTblCondition, _indicesTblCondition);
        final TableInfo _existingTblCondition = TableInfo.read(_db, "tblCondition");
        if (! _infoTblCondition.equals(_existingTblCondition)) {
          return new RoomOpenHelper.ValidationResult(false, "tblCondition(com.torronex.bean.Condition).\n"
                  + " Expected:\n" + _infoTblCondition + "\n"
                  + " Found:\n" + _existingTblCondition);
        }
        // Three columns, all nullable except id.
        final HashMap<String, TableInfo.Column> _columnsTblSubMeshMapping = new HashMap<String, TableInfo.Column>(3);
        _columnsTblSubMeshMapping.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTblSubMeshMapping.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, 1));
        _columnsTblSubMeshMapping.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblSubMeshMapping = new HashSet<TableInfo.ForeignKey>(0);
        // No index is expected on tblSubMeshMapping, and createAllTables() creates none. An index added in createAllTables()
        // needs a matching entry here, or this check fails.
        final HashSet<TableInfo.Index> _indicesTblSubMeshMapping = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblSubMeshMapping = new TableInfo("tblSubMeshMapping", _columnsTblSubMeshMapping, _foreignKeysTblSubMeshMapping, _indicesTblSubMeshMapping);
        final TableInfo _existingTblSubMeshMapping = TableInfo.read(_db, "tblSubMeshMapping");
        if (! _infoTblSubMeshMapping.equals(_existingTblSubMeshMapping)) {
          return new RoomOpenHelper.ValidationResult(false, "tblSubMeshMapping(com.torronex.bean.SubMeshMapping).\n"
                  + " Expected:\n" + _infoTblSubMeshMapping + "\n"
                  + " Found:\n" + _existingTblSubMeshMapping);
        }
        // Reached only when all 25 tables compared equal. true with a null message tells
        // RoomOpenHelper the schema is accepted.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing runs after a migration; the method is left empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Runs before RoomOpenHelper applies migrations.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops any trigger whose name carries Room's FTS content-sync prefix. No statement in
        // createAllTables() creates an FTS table or such a trigger.
        DBUtil.dropFtsSyncTriggers(db);
      }
    }, "3314ad45bccb2e26b92d5ad9c37c2286", "9d1b52ca969a43ef061caa2e9a999c77");
    // config.name is the database file name. A null name gives an in-memory database under
    // SupportSQLiteOpenHelper. _openCallback is the RoomOpenHelper that receives the create,
    // upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder's configuration. The helper it returns is what
    // getOpenHelper() hands out, including in clearAllTables().
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList() with no arguments gives an empty, fixed-size list, so Room runs no automatic
    // migrations for this database. Version changes depend on Migration objects in the
    // configuration or on a destructive fallback.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty mutable set. No AutoMigrationSpec class has to be supplied to the builder.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // Maps each DAO class to the type converter classes it requires.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A plain HashMap. A repeated key would keep only the later value, and each of the 23 keys
    // below appears once. RoomDatabase reads this map while it initialises, to match the listed
    // converter classes against those in the configuration.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each value is whatever the named static method of the implementation class returns. This
    // method passes it on without inspecting it.
    _typeConvertersMap.put(DeviceDao.class, DeviceDaoImpl.getEntityClasses());
    _typeConvertersMap.put(GroupDao.class, GroupDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LocationDao.class, LocationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserSettingDao.class, UserSettingDaoImpl.requiredConverters());
    _typeConvertersMap.put(DeviceTypeDao.class, DeviceTypeDaoImpl.emptyClassList());
    _typeConvertersMap.put(DeviceGroupTypeDao.class, DeviceGroupTypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StubDao.class, StubDaoImpl.requiredConverters());
    _typeConvertersMap.put(ConvertersProviderC.class, ConvertersProviderCImpl.getRequiredConverters());
    _typeConvertersMap.put(ActionDao.class, ActionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConditionDao.class, ConditionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlaceholderDao.class, PlaceholderDaoImpl.requiredConverters());
    _typeConvertersMap.put(ConvertersProviderB.class, ConvertersProviderBImpl.getRequiredConverters());
    _typeConvertersMap.put(DanceDao.class, DanceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceLogListener.class, DeviceLogDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceSettingDao.class, DeviceSettingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EvsaRexDao.class, EvsaRexDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EffectDao.class, EffectDaoImpl.requiredConverters());
    _typeConvertersMap.put(ScheduleDao.class, ScheduleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GroupSettingsListener.class, GroupSettingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(Clearable.class, SharingResourceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConvertersProviderA.class, ConvertersProviderAImpl.getRequiredConverters());
    _typeConvertersMap.put(SubMeshMappingDao.class, SubMeshMappingDaoImpl.getRequiredConverters());
    // Returns the map itself, not a copy, so a caller that changes it changes the one instance
    // built by this call. Each call builds a new map.
    return _typeConvertersMap;
  }
}
