package garvemex.progress

import app.cloud.DeviceCloudClient
import app.mesh.AppUtils
import app.mesh.command.GetStatusCommand
import java.util.concurrent.atomic.AtomicBoolean

class PollLoop(
    private val connected: AtomicBoolean,
    private val client: DeviceCloudClient,
    private val viewModel: MeshDeviceViewModel
) : () -> Unit {

    // Requests the status until an answer has arrived or the retries are used up.
    override fun invoke() {
        // At most 19 requests, 5 s apart, so about 95 s before giving up.
        var i = 0
        while (i < 19 && !connected.get()) {
            client.publishPacket(
                GetStatusCommand(viewModel.dispatcher.commandKey())
            )

            AppUtils.runSafely(PauseAction)
            i++
        }

        // Runs on either exit, also after the listener has already disconnected.
        client.disconnect()
    }
}
