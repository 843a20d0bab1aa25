/*
 * Runs on the IO dispatcher and ignores any event that is not a status notification carrying a
 * ModelSubscriptionStatusMessage. The answering device is matched by mesh address among the
 * devices already in BIND_SUCCESS, and an answer from any other node is dropped.
 */
package app.addmesh

import android.os.Handler
import android.os.Looper
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent
import provisioning.ProvisionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A node answered a group subscription (configGroupMeshCoroutine): on success the next default
 * model is subscribed, otherwise the device's group setting failed.
 */
suspend fun configGroupResponseCoroutine(event: Event<String>, viewModel: AddSubBluetoothMeshDeviceViewModel) {
    withContext(Dispatchers.IO) {
        val notification = (event as? StatusNotificationEvent)?.notificationMessage ?: return@withContext
        val status = notification.statusMessage as? ModelSubscriptionStatusMessage ?: return@withContext
        val update = viewModel.devices.firstOrNull {
            it.status == ProvisionEvent.BIND_SUCCESS && it.nodeInfo?.meshAddress == notification.src
        } ?: return@withContext
        // Only status 0 counts as success; the attempt count goes up before connectDevice takes
        // the device on again.
        if (status.status == 0) {
            update.incrementAttempts()
            viewModel.connectDevice(update)
        } else {
            update.status = ProvisionEvent.SETTING_GROUP_FAIL
            // sendEvent is posted to the main looper because this block runs on an IO thread.
            Handler(Looper.getMainLooper()).post { viewModel.sendEvent(AddDeviceState.Started) }
            viewModel.startDeviceCheck()
        }
    }
}
