/*
 * Declares the Room database that holds the device, location, user, group, schedule and related
 * tables at schema version 4, and hands out one shared instance through its companion. Room
 * supplies the bodies of the abstract accessors, and every DAO or listener they return works on
 * the same underlying database. getDatabase builds the instance on the first call and returns the
 * cached one after that. clearDatabase empties all tables, closes the database and drops the
 * cached reference, so the next getDatabase call opens a fresh one.
 */
package com.torronex.bean.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.torronex.bean.Action
import com.torronex.bean.Condition
import com.torronex.bean.Dance
import com.torronex.bean.Device
import com.torronex.bean.DeviceGroupType
import com.torronex.bean.DeviceLog
import com.torronex.bean.DeviceSetting
import com.torronex.bean.DeviceType
import com.torronex.bean.Effect
import com.torronex.bean.EvsaRex
import com.torronex.bean.Group
import com.torronex.bean.GroupSetting
import com.torronex.bean.Location
import com.torronex.bean.Schedule
import com.torronex.bean.SubMeshMapping
import com.torronex.bean.User
import com.torronex.bean.UserSetting
import app.core.ApplicationHolder
import app.dao.ActionDao
import app.dao.Clearable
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
 * Any bump of version needs a matching Migration registered in getDatabase, because Room can only
 * open an older file by following a chain of registered migrations.
 */
@Database(entities = [Device::class, Location::class, User::class, UserSetting::class, Effect::class, EvsaRex::class, Dance::class, Group::class, Schedule::class, Condition::class,DeviceLog::class,GroupSetting::class, SubMeshMapping::class, Action::class, DeviceType::class, DeviceSetting::class,DeviceGroupType::class], version = 4, exportSchema = true, autoMigrations = [])
abstract class AppDatabase: RoomDatabase() {
    abstract fun deviceDao(): DeviceDao
    abstract fun groupDao(): GroupDao
    abstract fun locationDao(): LocationDao
    abstract fun userDao(): UserDao
    abstract fun userSettingDao(): UserSettingDao
    abstract fun effectDao(): EffectDao
    abstract fun evsaRexDao(): EvsaRexDao
    abstract fun danceDao(): DanceDao
    abstract fun scheduleDao(): ScheduleDao
    abstract fun conditionDao(): ConditionDao
    abstract fun subMeshMappingDao(): SubMeshMappingDao
    abstract fun actionDao(): ActionDao
    abstract fun deviceLogListener(): DeviceLogListener
    abstract fun groupSettingsListener(): GroupSettingsListener
    abstract fun deviceTypeDao(): DeviceTypeDao
    abstract fun deviceSettingDao(): DeviceSettingDao
    abstract fun deviceGroupTypeDao(): DeviceGroupTypeDao
    abstract fun clearable(): Clearable
    //Migrations
    companion object{

        /**
         * Volatile so that getInstance, which reads without the lock, sees the reference written
         * inside the synchronized getDatabase.
         */
        @Volatile
        private var instance: AppDatabase? = null
        /**
         * Adds mesh_address as non-null, so existing rows get 0, adds a nullable device_key blob,
         * and creates the sub-mesh mapping table. Room checks the migrated schema against the
         * entities, so these columns must match their definitions.
         */
        private val MIGRATION_3_4: Migration = object :
            Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE 'tblDevice' ADD COLUMN 'mesh_address' INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE 'tblDevice' ADD COLUMN 'device_key' BLOB")
                database.execSQL("CREATE TABLE `tblSubMeshMapping` (`id` TEXT NOT NULL, `device_id` TEXT,`parent_id` TEXT, PRIMARY KEY(`id`))")
            }
        }
        /**
         * Runs no SQL and only marks the step from version 2 to 3, so a version 2 file can
         * continue on to MIGRATION_3_4.
         */
        private val MIGRATION_2_3: Migration = object :
            Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {

            }
        }
        /**
         * Only reads the cached reference and never creates one, so it returns null before the
         * first getDatabase call and after clearDatabase.
         */
        fun getInstance(): AppDatabase? {
            return instance
        }

        private fun setInstance(instance: AppDatabase?) {
            Companion.instance = instance
        }

        /**
         * The lock makes sure that two first callers cannot both build a database. The instance
         * opens the file "app-data" with the application context and allows queries on the main
         * thread.
         */
        @Synchronized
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
                        .allowMainThreadQueries()
                        .build()
                )
                db = getInstance()!!
            }
            return db
        }
        /**
         * The order matters: tables are cleared while the connection is still open, then the
         * database is closed. The reference is cleared last so that getDatabase reopens instead of
         * returning a closed instance. With no instance, the safe calls do nothing.
         */
        fun clearDatabase() = runSafely {
            getInstance()?.clearAllTables()
            getInstance()?.close()
            setInstance(null)
        }

    }
}
