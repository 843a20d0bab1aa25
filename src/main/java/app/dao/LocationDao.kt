/*
 * Data access for location records, covering single-row reads and writes, bulk delete and replace,
 * and a count of on devices per location id.
 */
package app.dao

import com.torronex.bean.Location

/**
 * 位置记录 DAO。
 */
interface LocationDao {
    fun getAll(): List<Location>

    fun insert(location: Location)

    fun findById(id: String): List<Location>

    fun insertAndGetId(location: Location): Long

    fun update(location: Location)

    fun delete(location: Location)

    fun deleteAll()

    fun countOnDevicesByLocationId(locationId: String): Int

    fun replaceAll(locations: List<Location>)
}
