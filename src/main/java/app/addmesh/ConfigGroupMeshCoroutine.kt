/*
 * Subscribes a provisioned node to the view model's group address, one default model per call, on
 * the IO dispatcher. The update's attempts value is the index of the model in defaultModels that
 * is handled next, and it also ends the cycle. After the last model, the update is marked as group
 * success and a transmit setting is sent to the node. A model with no matching element is skipped
 * by going back through connectDevice. A failed send marks the update as failed and restarts the
 * device check.
 */
package app.addmesh

import garvemex.progress.DeviceUpdate
import android.os.Handler
import android.os.Looper
import com.telink.ble.mesh.core.message.config.ModelSubscriptionSetMessage
import com.telink.ble.mesh.core.message.config.NetworkTransmitSetMessage
import com.telink.ble.mesh.foundation.MeshService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import provisioning.ProvisionEvent

suspend fun configGroupMeshCoroutine(update: DeviceUpdate, viewModel: AddSubBluetoothMeshDeviceViewModel) {
    withContext(Dispatchers.IO) {
        // With three default models, attempts 3 is greater than 2, so every index has been
        // handled.
        if (update.attempts > viewModel.defaultModels.size - 1) {
            update.status = ProvisionEvent.SETTING_GROUP_SUCCESS
            Handler(Looper.getMainLooper()).post {
                viewModel.sendEvent(AddDeviceState.Started)
            }

            val info = update.nodeInfo
            if (info != null) {
                // The single hex digits parse to 5 and 2, the same as their decimal values.
                val cmd = NetworkTransmitSetMessage.getSimple(info.meshAddress, Integer.parseInt("5", 16), Integer.parseInt("2", 16))
                MeshService.getInstance().sendMeshMessage(cmd)
            }
            return@withContext
        }

        val nodeInfo = update.nodeInfo
        var responseMaxAddress = 0
        if (nodeInfo != null) {
            // Stays 0 when nodeInfo is null, so the subscription below targets element address 0.
            responseMaxAddress = nodeInfo.getTargetEleAdr(viewModel.defaultModels[update.attempts].modelId)
        }
        responseMaxAddress.toString()

        update.progress = responseMaxAddress
        // -1: the node has no element for this model, move on to the next one
        if (responseMaxAddress == -1) {
            update.incrementAttempts()
            // connectDevice takes the update back with the next model index.
            viewModel.connectDevice(update)
            return@withContext
        }

        val cmd = ModelSubscriptionSetMessage.getSimple(
            update.nodeInfo?.meshAddress ?: 0,
            0x00,
            responseMaxAddress,
            viewModel.mode,
            viewModel.defaultModels[update.attempts].modelId,
            true
        )

        val result = MeshService.getInstance().sendMeshMessage(cmd)
        // A false result is handled here. A true result leaves the status unchanged.
        if (!result) {
            update.status = ProvisionEvent.SETTING_GROUP_FAIL
            Handler(Looper.getMainLooper()).post {
                viewModel.sendEvent(AddDeviceState.Started)
            }
            viewModel.startDeviceCheck()
        }
    }
}
