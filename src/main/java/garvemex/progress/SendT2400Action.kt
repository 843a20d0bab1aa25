/*
 * Handles a message from the cloud client during the status poll. Only a FullLightStatus is acted
 * on: a device record is created from it and inserted with the success and failure callbacks, and
 * then the poll is stopped.
 */
package garvemex.progress

import android.os.Handler
import android.os.Looper
import app.cloud.DeviceCloudClient
import app.mesh.device.FullLightStatus
import app.mesh.command.MeshCommand
import provisioning.ProvisionEvent
import java.util.concurrent.atomic.AtomicBoolean

class SendT2400Action(
    private val message: MeshCommand?,
    private val listener: SendT2400Listener,
    private val viewModel: MeshDeviceViewModel,
    private val update: DeviceUpdate,
    private val client: DeviceCloudClient,
    private val connected: AtomicBoolean
) : () -> Unit {

    override fun invoke() {
        // Null or any other message is ignored, so PollLoop keeps requesting the status.
        if (message is FullLightStatus) {
            listener.handle(message)

            val device = viewModel.createDevice(message, update)

            try {
                viewModel.dispatcher.insertDevice(
                    device,
                    viewModel.locationId,
                    SendT2400Success(update, viewModel),
                    SendT2400Failure(update, viewModel)
                )
            } catch (e: Exception) {
                // A synchronous insert error takes the same path as SendT2400Failure: mark the
                // update, report Stopped on the main thread, go to the next device.
                update.status = ProvisionEvent.INSERT_DB_FAIL
                Handler(Looper.getMainLooper()).post { resetState(viewModel) }
                viewModel.bindNextProvisioningDevice()
            }

            // This runs even after an insert error. Setting connected makes PollLoop leave its
            // loop at its next check and then disconnect the client as well.
            client.disconnect()
            connected.set(true)
        }
    }

    private fun resetState(viewModel: MeshDeviceViewModel) {
        viewModel.sendEvent(ScanState.Stopped)
    }
}
