/*
 * Declares insertion returning a Long, update, full listing and clear-all for UserSetting records.
 */
package app.dao

import com.torronex.bean.UserSetting

interface UserSettingDao {
    fun update(userSetting: UserSetting)

    fun deleteAll()

    fun findAll(): List<UserSetting>

    fun insert(userSetting: UserSetting): Long
}
