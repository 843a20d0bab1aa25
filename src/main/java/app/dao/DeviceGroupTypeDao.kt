/*
 * Data access for device group types: read all, filter by category id, and delete or replace the
 * whole set.
 */
package app.dao

import com.torronex.bean.DeviceGroupType

/**
 * 设备类型映射表 DAO。
 */
interface DeviceGroupTypeDao {
    fun getAll(): List<DeviceGroupType>

    fun findByCategoryId(catId: String): List<DeviceGroupType>

    fun deleteAll()

    fun replaceAll(types: List<DeviceGroupType>)
}
