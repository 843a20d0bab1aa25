package app.dao

import com.torronex.bean.Device

/**
 * 设备主数据的读写接口。
 *
 * 该 DAO 同时支持按组、按场景、按状态的多维查询。
 */
interface DeviceDao {
    fun getAll(): List<Device>

    /**
     * Devices can be looked up by id, mesh address, sub-mesh device or group id.
     */
    fun findById(id: String): List<Device>

    /**
     * Looks devices up by their Int mesh address, not by their String id.
     */
    fun findByMeshAddress(meshAddress: Int): List<Device>

    fun findByRoomId(roomId: String): List<Device>

    fun findByGroupId(groupId: String): List<Device>

    fun insert(device: Device)
    fun delete(device: Device)

    fun updateAll(devices: List<Device>)

    fun update(device: Device)

    /**
     * Unlike insert, this returns the new row id as a Long.
     */
    fun insertAndGetId(device: Device): Long

    fun deleteAll()

    fun replaceAll(devices: List<Device>)
}
