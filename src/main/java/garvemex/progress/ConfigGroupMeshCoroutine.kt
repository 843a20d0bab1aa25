/*
 * Subscribes one default model per call to the view model's group address, using
 * deviceUpdate.attempts as the index into defaultModels. Each call does one of three things: it
 * finishes once the index passes the last model, skips a model with no element, or sends one
 * ModelSubscriptionSetMessage. Both the finish and a rejected send set deviceUpdate.status and
 * post a Refresh to the main looper.
 */
package garvemex.progress

import android.os.Handler
import android.os.Looper
import com.telink.ble.mesh.core.message.config.ModelSubscriptionSetMessage
import com.telink.ble.mesh.foundation.MeshService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import provisioning.ProvisionEvent

internal suspend fun configGroupMeshCoroutine(
    deviceUpdate: DeviceUpdate,
    viewModel: MeshDeviceViewModel
) {
    withContext(Dispatchers.IO) {
        // Reach end of model list, all models for group bind completed.
        if (deviceUpdate.attempts > viewModel.defaultModels.size - 1) {
            deviceUpdate.status = ProvisionEvent.SETTING_GROUP_SUCCESS
            Handler(Looper.getMainLooper()).post {
                viewModel.sendEvent(BlueFiProgressEvent.Refresh)
            }

            // A null timestamp falls back to 0L.
            viewModel.registerDeviceTimer(deviceUpdate.timestamp ?: 0L, deviceUpdate)
        } else {
            val provisioningDevice = deviceUpdate.nodeInfo
            // With no nodeInfo the element address is 0, and the message below then also uses mesh
            // address 0.
            val elementAddress: Int = if (provisioningDevice != null) {
                provisioningDevice.getTargetEleAdr(viewModel.defaultModels[deviceUpdate.attempts].modelId)
            } else 0
            // An element address of -1 skips this model: attempts moves on and startDeviceSetup
            // runs again for the next index.
            if (elementAddress == -1) {
                deviceUpdate
                    .incrementAttempts()
                viewModel.startDeviceSetup(deviceUpdate)
                return@withContext
            }
            val config: ModelSubscriptionSetMessage =
                ModelSubscriptionSetMessage.getSimple(
                    deviceUpdate.nodeInfo?.meshAddress ?: 0,
                    0,
                    elementAddress,
                    viewModel.getGroupAddress(),
                    viewModel.defaultModels[deviceUpdate.attempts]
                        .modelId,
                    true
                )
            // Only a rejected send is handled here. Nothing in this function advances attempts
            // after a send that succeeds.
            if (!MeshService.getInstance().sendMeshMessage(config)) {
                deviceUpdate.status = ProvisionEvent.SETTING_GROUP_FAIL
                Handler(Looper.getMainLooper()).post {
                    viewModel.sendEvent(BlueFiProgressEvent.Refresh)
                }
                viewModel.bindNextProvisioningDevice()
            }
        }

    }


}
