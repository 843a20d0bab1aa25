/*
 * Opens a cloud client with the given timeout and polls the device status on a new thread until a
 * reply is handled.
 */
package garvemex.progress

import app.cloud.DeviceCloudClient
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

class SendT2400Task(
    private val timeout: Long,
    private val viewModel: MeshDeviceViewModel,
    private val update: DeviceUpdate
) : () -> Unit {

    override fun invoke() {
        val client = DeviceCloudClient(timeout)
        val connected = AtomicBoolean(false)
        // The listener is set before connecting, and it shares the client and the flag with
        // PollLoop, which stops once the flag is set.
        client.setListener(SendT2400Listener(viewModel, update, client, connected))
        client.connect()
        client.subscribe()

        thread(block = PollLoop(connected, client, viewModel))
    }
}
