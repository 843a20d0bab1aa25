/*
 * Delivers one mesh command to every device in a group. Mesh devices get a single message sent to
 * the group's mesh address, and each of them is sent the command separately if that send reports
 * failure. Devices outside the mesh are always sent the command one by one through the device
 * manager. When forceBluetooth is set, the whole unfiltered device list is also passed to the data
 * manager's bridge send. Invoking the task runs the full sequence.
 */
package app.dao

import app.mesh.AppUtils
import com.torronex.bean.Device
import com.torronex.bean.GroupWrapper
import com.telink.ble.mesh.core.message.MeshMessage
import com.telink.ble.mesh.foundation.MeshService
import app.mesh.command.MeshCommand

/**
 * Sends a message to a group and to the devices in it.
 */
internal class GroupDevicesSendTask(
    private val wrapper: GroupWrapper,
    private val dataManager: DataManager,
    private val message2: MeshCommand,
    private val needResponse: Boolean,
    private val forceBluetooth: Boolean
) : () -> Unit {
    fun sendGroupAndDevices() {
        val name = wrapper.group.name
        val deviceList: List<Device> = wrapper.deviceList

        // Bluetooth mesh devices
        val bluetoothDevices: List<Device> =
            deviceList.filter { it.isDeviceBluetoothMesh }
        // Devices outside the mesh
        val wifiDevices: List<Device> =
            deviceList.filter { !it.isDeviceBluetoothMesh }

        // Group-level send over the mesh
        if (bluetoothDevices.isNotEmpty()) {
            AppUtils.runSafely {
                // The group's mesh address is the destination, so one message can reach every mesh
                // device in the group.
                val message: MeshMessage = message2.toMeshMessage(wrapper.group.meshAddress)
                val isSuccess: Boolean =
                    MeshService.getInstance().sendMeshMessage(message)
                if (!isSuccess) {
                    // Fall back to sending to each mesh device
                    for (device in bluetoothDevices) {
                        // The extra true argument is passed only on this fallback path; the
                        // per-device sends for non-mesh devices below leave it out.
                        dataManager.deviceManager?.sendMessage(
                            device, message2, needResponse, true
                        )
                    }
                }
            }
        }

        // Non-mesh devices individually
        for (device in wifiDevices) {
            dataManager.deviceManager?.sendMessage(device, message2, needResponse)
        }

        if (forceBluetooth) {
            // deviceList is not filtered, so this call covers both mesh and non-mesh devices.
            dataManager.sendDevicesMessageBridge(deviceList, message2)
        }
    }

    override fun invoke() {
        sendGroupAndDevices()
    }
}
