package app.dao

import com.torronex.bean.Device
import com.torronex.bean.Group
import com.telink.ble.mesh.core.message.MeshMessage
import com.telink.ble.mesh.foundation.MeshService
import app.mesh.command.MeshCommand

/**
 * Send message to group directly by Mesh address or indirectly to list of device
 */
internal class SendGroupMessageAction(
    private val messageBuilder: MeshCommand,
    private val group: Group,
    private val devices: List<Device>,
    private val dataManager: DataManager,
) : Function0<Unit> {
    /**
     * Send message to group directly by Mesh address or indirectly to list of device
     */
    private fun sendGroupMessage() {
        // The first attempt is a single message addressed to the group's mesh address.
        val meshMessage: MeshMessage = messageBuilder.toMeshMessage(group.meshAddress)
        val status = MeshService.getInstance().sendMeshMessage(meshMessage)
        // Only if the mesh service rejects it is the message sent to each device separately. A
        // null deviceManager sends nothing.
        if (!status) {
            for (device in devices) {
                dataManager.deviceManager?.sendMessage(device, messageBuilder, false, true)
            }
        }
    }

    override fun invoke() {
        sendGroupMessage()
    }
}
