package com.torronex.bean.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.torronex.bean.Device
import app.core.ApplicationHolder
import app.dao.ActionDao
import dao.ClearableDao
import app.dao.ConditionDao
import app.dao.DanceDao
import app.dao.DeviceDao
import app.dao.DeviceGroupTypeDao
import app.dao.DeviceLogListener
import app.dao.DeviceSettingDao
import app.dao.DeviceTypeDao
import app.dao.EffectDao
import app.dao.EvsaRexDao
import app.dao.GroupDao
import app.dao.GroupSettingsListener
import app.dao.LocationDao
import app.dao.ScheduleDao
import app.dao.SubMeshMappingDao
import app.dao.UserDao
import app.dao.UserSettingDao
import app.mesh.AppUtils.runSafely

/**
 * Raising version needs a Migration from the previous version added to addMigrations in
 * getDatabase; only the 2→3 and 3→4 steps are registered there.
 */
@Database(entities = [Device::class, Location::class, User::class, UserSetting::class, Effect::class, EvsaRex::class, Dance::class, Group::class, Schedule::class, Condition::class,DeviceLog::class,GroupSetting::class, SubMeshMapping::class, Action::class, DeviceType::class, DeviceSetting::class,DeviceGroupType::class], version = 4, exportSchema = true, autoMigrations = [])
abstract class AppDatabase: RoomDatabase() {
    abstract val deviceDao: DeviceDao
    abstract val groupDao: GroupDao
    abstract val locationDao: LocationDao
    abstract val userDao: UserDao
    abstract val userSettingDao: UserSettingDao
    abstract val effectDao: EffectDao
    abstract val evsaRexDao: EvsaRexDao
    abstract val danceDao: DanceDao
    abstract val scheduleDao: ScheduleDao
    abstract val conditionDao: ConditionDao
    abstract val subMeshMappingDao: SubMeshMappingDao
    abstract val actionDao: ActionDao
    abstract val deviceLogListener: DeviceLogListener
    abstract val groupSettingsListener: GroupSettingsListener
    abstract val deviceTypeDao: DeviceTypeDao
    abstract val deviceSettingDao: DeviceSettingDao
    abstract val deviceGroupTypeDao: DeviceGroupTypeDao
    abstract val clearable: ClearableDao
    //Migrations
    companion object{

        /**
         * Null until getDatabase first builds it, and again after clearDatabase, so getInstance
         * can return null.
         */
        private var instance: AppDatabase? = null
        private val MIGRATION_3_4: Migration = object :
            Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite needs a DEFAULT to add a NOT NULL column to a populated table, so
                // existing devices get mesh_address 0; device_key stays NULL for them.
                database.execSQL("ALTER TABLE 'tblDevice' ADD COLUMN 'mesh_address' INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE 'tblDevice' ADD COLUMN 'device_key' BLOB")
                // Room checks the migrated table against the SubMeshMapping entity, so these
                // columns and the primary key must match that entity.
                database.execSQL("CREATE TABLE `tblSubMeshMapping` (`id` STRING, `device_id` STRING,`parent_id` STRING, PRIMARY KEY(`id`))")
            }
        }
        private val MIGRATION_2_3: Migration = object :
            Migration(2, 3) {
            // No schema change from 2 to 3; registering it still gives Room a path up from version
            // 2.
            override fun migrate(database: SupportSQLiteDatabase) {

            }
        }
        fun getInstance(): AppDatabase? {
            return instance
        }

        private fun setInstance(instance: AppDatabase?) {
            Companion.instance = instance
        }

        /**
         * Reuses the cached instance, building and caching a new one on first call or after
         * clearDatabase.
         */
        fun getDatabase(): AppDatabase {
            var db: AppDatabase
            if (getInstance() != null){
                db = getInstance()!!
            }else{
                setInstance(
                    Room.databaseBuilder(
                        ApplicationHolder.application.getApplicationContext(),
                        AppDatabase::class.java, "app-data"
                    )
                        .addMigrations(MIGRATION_2_3, MIGRATION_3_4)
                        .c()
                        .build()
                )
                db = getInstance()!!
            }
            return db
        }
        /**
         * Tables are emptied before close, while the connection is still open; clearing the
         * instance makes the next getDatabase build a fresh one.
         */
        fun clearDatabase() = runSafely {
            getInstance()?.clearAllTables()
            getInstance()?.close()
            setInstance(null)
        }

    }
}
