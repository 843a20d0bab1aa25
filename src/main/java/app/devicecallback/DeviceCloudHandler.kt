package app.devicecallback

import app.cloud.DeviceCloudClient
import app.mesh.AppUtils
import app.mesh.command.MeshCommand
import app.mesh.device.FullLightStatus
import app.mesh.device.IotPing
import com.torronex.bean.Device
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The IoT listener of PairingController's status polling: each message from the light's topic is
 * handed to PairedDeviceHandler, which registers the light on its first FullLightStatus.
 */
class DeviceCloudHandler(
    private val pairingController: PairingController,
    private val deviceCloudClient: DeviceCloudClient,
    private val connected: AtomicBoolean
) : DeviceCloudClient.Listener<MeshCommand> {
    var lastStatus: FullLightStatus? = null
        private set

    fun onStatusReceived(status: FullLightStatus) {
        lastStatus = status
    }

    override fun onMessage(m: MeshCommand?) {
        AppUtils.runSafely(PairedDeviceHandler(m, pairingController, this, deviceCloudClient, connected))
    }

    override fun onPublishFailed(e: Exception?) {}
    override fun onConnectFailed(e: Exception?) {}
    override fun onConnectionError(e: Exception?) {}
    override fun onPing(device: Device?, iotPing: IotPing?) {}
    override fun onDisconnected() {}
}
