/*
 * Handles a model-subscription status reply on the IO dispatcher. The event is cast to
 * StatusNotificationEvent, and its status message to ModelSubscriptionStatusMessage, so any other
 * event type throws. The element address picks the DeviceUpdate, and replies for unknown addresses
 * are ignored. On SUCCESS the attempt count is raised and device setup is started again; on any
 * other status the device is marked SETTING_GROUP_FAIL and the scan state is set to Stopped.
 */
package garvemex.progress

import android.os.Handler
import android.os.Looper
import com.telink.ble.mesh.core.message.config.ConfigStatus
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import provisioning.ProvisionEvent

class HandleGroupResponseCoroutine(
    private val event: Event<String>,
    private val viewModel: MeshDeviceViewModel
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            val msgMessage = (event as StatusNotificationEvent).notificationMessage.statusMessage as ModelSubscriptionStatusMessage
            val deviceState = viewModel.findDeviceByMeshAddress(msgMessage.elementAddress)
            if (deviceState != null) {
                if (msgMessage.status == ConfigStatus.SUCCESS.code) {
                    deviceState.incrementAttempts()
                    viewModel.startDeviceSetup(deviceState)
                } else {
                    deviceState.status = ProvisionEvent.SETTING_GROUP_FAIL
                    // Posted to the main looper because this code runs on an IO dispatcher thread.
                    Handler(Looper.getMainLooper()).post {
                        viewModel.sendEvent(ScanState.Stopped)
                    }
                }
            }
        }
    }
}
