/*
 * Declares bulk insertion and wholesale deletion for DeviceSetting records, with no read
 * operations.
 */
package app.dao

import com.torronex.bean.DeviceSetting

interface DeviceSettingDao {
    fun insertAll(settings: List<DeviceSetting>)

    fun deleteAll()
}
