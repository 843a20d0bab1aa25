/*
 * Handles a successful provisioning event on the IO dispatcher. It finds the device by UUID, marks
 * it PROVISION_SUCCESS, posts a Started event to the main thread, and fills its node info with the
 * element count, device key and default net key index. It then advances the mesh provision index
 * and saves the mesh. An unknown UUID does nothing.
 */
package app.addmesh

import app.core.ApplicationHolder
import android.os.Handler
import android.os.Looper
import com.telink.ble.mesh.foundation.event.ProvisioningEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import provisioning.ProvisionEvent

internal suspend fun AddSubBluetoothMeshDeviceViewModel.provisionSuccess(
    event: ProvisioningEvent,
) {
    withContext(Dispatchers.IO) {
        val pDevice = event.provisioningDevice
        val deviceUUID = pDevice.deviceUUID
        findDeviceByUuid(deviceUUID)?.let { deviceItem ->
            deviceItem.status = ProvisionEvent.PROVISION_SUCCESS
            Handler(Looper.getMainLooper()).post(ProvisionFailRunnable(this@provisionSuccess))
            val info = deviceItem.nodeInfo
            info?.elementCnt = pDevice.deviceCapability.eleNum.toInt()
            info?.deviceKey = com.telink.ble.mesh.util.Arrays.bytesToHexString(pDevice.deviceKey)
            val meshInfo = ApplicationHolder.application.meshInfo
            if (meshInfo != null) {
                info?.let { it.netKeyIndexes = it.netKeyIndexes + meshInfo.defaultNetKey.index }
                // save auto-increased address.
                meshInfo.increaseProvisionIndex(pDevice.deviceCapability.eleNum.toInt())
                dispatcher.saveMeshInfo(meshInfo)
            }

            // Binding starts only after the mesh info is saved, so the node info passed on already
            // holds its key and element data.
            bindDevice(deviceItem)
        }
    }
}
