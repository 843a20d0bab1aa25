/*
 * Declares bulk insert, clear-all, and list-returning lookups by key or numeric id for DeviceType
 * records.
 */
package app.dao

import com.torronex.bean.DeviceType

interface DeviceTypeDao {
    fun insertAll(types: List<DeviceType>)

    fun deleteAll()

    fun findByKey(key: String): List<DeviceType>

    fun findById(id: Long): List<DeviceType>
}
