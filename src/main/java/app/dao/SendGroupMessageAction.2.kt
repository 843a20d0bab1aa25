/*
 * Builds one mesh message addressed to the group's meshAddress and sends it once through
 * MeshService. Only when sendMeshMessage returns false does it resend the same command device by
 * device.
 */
package app.dao

import com.torronex.bean.Device
import com.torronex.bean.Group
import app.mesh.command.OnOffCommand2
import com.telink.ble.mesh.foundation.MeshService

class SendGroupMessageAction(
    private val cmd: OnOffCommand2,
    private val group: Group,
    private val devices: List<Device>,
    private val dataManager: DataManager
) : () -> Unit {
    override fun invoke() {
        val meshMessage = cmd.toMeshMessage(group.meshAddress)
        val sent = MeshService.getInstance().sendMeshMessage(meshMessage)
        if (!sent) {
            // Group message failed: send to each device individually
            for (device in devices) {
                // Nothing is sent in the fallback when deviceManager is null.
                dataManager.deviceManager?.sendMessage(device, cmd, false, true)
            }
        }
    }
}
