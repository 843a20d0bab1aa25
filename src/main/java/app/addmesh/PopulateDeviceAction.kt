/*
 * Fills a Device from a provisioned update and the view model's group settings, marking it as a
 * mesh device with zeroed power counters.
 */
package app.addmesh

import garvemex.progress.DeviceUpdate
import app.mesh.AppUtils
import app.mesh.GsonHolder
import com.torronex.bean.Device

internal class PopulateDeviceAction(
    private val device: Device,
    private val update: DeviceUpdate,
    private val viewModel: AddSubBluetoothMeshDeviceViewModel
) : () -> Unit {
    override fun invoke() {
        device.name = update.deviceName
        // "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", parsed as a hex Long.
        device.physicID = update.deviceBluetooth.address.replace(":", "").toLong(16)
        device.groupID = viewModel.deviceName
        device.deviceTypeNumber = 1
        device.onStatus = true
        device.lightMode = 0
        device.meshAddress = update.nodeInfo?.meshAddress ?: 0
        // The existing key is kept when nodeInfo or its key is null.
        update.nodeInfo?.deviceKey?.let { device.deviceKey = it }
        device.deviceKey.toString()
        device.groupMeshAddress = viewModel.mode
        // Missing composition data serializes as an empty JSON string.
        device.compositionData = GsonHolder.gson.toJson(update.nodeInfo?.compositionData ?: "")

        AppUtils.runSafely {
            if (viewModel.devices.size > 1) {
                val indexOfUpdate = viewModel.devices.indexOf(update)
                // Index 0 gives the name "Lamp 1", so names are numbered from one.
                device.name = "${device.name} ${indexOfUpdate + 1}"
            }
        }

        device.isMesh = true
        device.lastUpdatePowerConsumption = 0
        device.totalPowerConsumption = 0f
    }
}
