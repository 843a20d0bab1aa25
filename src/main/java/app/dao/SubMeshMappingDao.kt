package app.dao

import com.torronex.bean.SubMeshMapping

/**
 * 本地子 Mesh 映射表 DAO。
 *
 * 当前只支持按设备清理与新增映射。
 */
interface SubMeshMappingDao {
    /**
     * Both methods accept null, so implementations must handle null input.
     */
    fun insertAndGetId(subMeshMapping: SubMeshMapping?): Long

    fun deleteByDeviceId(deviceId: String?)
}
