package garvemex.progress

import app.cloud.DeviceCloudClient
import app.mesh.AppUtils
import app.mesh.command.MeshCommand
import app.mesh.device.FullLightStatus
import com.torronex.bean.Device
import app.mesh.device.IotPing
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The IoT listener of SendT2400Task: each message from the new light's topic goes to SendT2400Action,
 * which registers the light on its first FullLightStatus.
 */
class SendT2400Listener(
    private val viewModel: MeshDeviceViewModel,
    private val update: DeviceUpdate,
    private val client: DeviceCloudClient,
    private val connected: AtomicBoolean
) : DeviceCloudClient.Listener<MeshCommand> {
    var lastStatus: FullLightStatus? = null
        private set

    fun handle(status: FullLightStatus) {
        lastStatus = status
    }

    override fun onMessage(m: MeshCommand?) {
        AppUtils.runSafely(SendT2400Action(m, this, viewModel, update, client, connected))
    }

    override fun onPublishFailed(e: Exception?) {}
    override fun onConnectFailed(e: Exception?) {}
    override fun onConnectionError(e: Exception?) {}
    override fun onPing(device: Device?, iotPing: IotPing?) {}
    override fun onDisconnected() {}
}
