/*
 * Begins provisioning one device on the IO dispatcher, using the mesh's current provision index (0
 * without mesh info) as its unicast address. An invalid address marks the device PROVISION_FAIL,
 * posts a Started event to the main thread and stops. Otherwise, when node info is present,
 * provisioning runs through AppUtils.runSafely.
 */
package app.addmesh

import app.core.ApplicationHolder
import garvemex.progress.DeviceUpdate
import android.os.Handler
import android.os.Looper
import com.telink.ble.mesh.util.MeshLogger
import app.mesh.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import provisioning.ProvisionEvent

internal suspend fun AddSubBluetoothMeshDeviceViewModel.startProvisionBluetoothMesh(deviceItem: DeviceUpdate) {
    withContext(Dispatchers.IO) {
        val mesh = ApplicationHolder.application.meshInfo
        val index = mesh?.provisionIndex ?: 0
        MeshLogger.d("alloc address: $index")
        if (!com.telink.ble.mesh.core.MeshUtils.validUnicastAddress(index)) {
            deviceItem.status = ProvisionEvent.PROVISION_FAIL
            Handler(Looper.getMainLooper()).post(ProvisionFailRunnable(this@startProvisionBluetoothMesh))
            return@withContext
        }

        deviceItem.nodeInfo?.let {
            AppUtils.runSafely(
                    StartProvisioningDeviceLambda(it, deviceItem, index)
            )}
    }
}
