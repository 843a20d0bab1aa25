/*
 * Stores a new sub-mesh mapping that links a device to its parent device, with a freshly generated
 * UUID as the row id.
 */
package app.dao

import app.mesh.AppUtils
import com.torronex.bean.Device
import com.torronex.bean.SubMeshMapping
import com.torronex.bean.dao.AppDatabase

class InsertSubMeshMappingAction(
    private val device: Device,
    private val parent: Device,
) : Function0<Unit> {
    /**
     * Insert SubMeshMapping
     */
    private fun insertSubMeshMapping() {
        SubMeshMapping().apply {
            id = AppUtils.generateUuid()
            deviceID = device.id
            parentID = parent.id
        }.also {
            // The id returned by insertAndGetId is discarded.
            AppDatabase.getDatabase()
                .subMeshMappingDao()
                .insertAndGetId(it)
        }
    }

    override fun invoke() {
        insertSubMeshMapping()
    }
}
