/*
 * Fills a Device record from a FullLightStatus, the view model and the device's provisioning
 * state. It copies identity, power state, colour, colour temperature, firmware version, mesh
 * addresses, serialized composition data and a display name, then resets the power-consumption
 * counters. It implements () -> Unit, so invoking it runs the whole update.
 */
package garvemex.progress

import app.mesh.AppUtils
import app.mesh.GsonHolder
import app.mesh.device.FullLightStatus
import com.torronex.bean.Device

class DeviceInfoUpdater(
    private val device: Device,
    private val lightStatus: FullLightStatus,
    private val viewModel: MeshDeviceViewModel,
    private val deviceState: DeviceUpdate
): () -> Unit {
    override fun invoke() {
        updateDeviceInfo()
    }

    private fun updateDeviceInfo() {
        this.device.ipAddress = "192.168.0.0"
        this.device.physicID = this.lightStatus.macId
        this.device.groupID = this.viewModel.getDeviceName()
        this.device.deviceTypeNumber = this.lightStatus.deviceType
        val onOff = this.lightStatus.onOff
        // Only a value of 1 means on; every other value is stored as off.
        this.device.onStatus = onOff.toInt() == 1
        this.device.wifiSSID = this.viewModel.getDeviceMac()
        this.device.lightMode = this.lightStatus.lightMode.toInt()
        // Only the first two bytes of the HSV value are copied, into h and s.
        val hueValues= this.lightStatus.hsv.toBytes()
        this.device.h = hueValues[0].toInt()
        this.device.s = hueValues[1].toInt()
        this.device.kTemp = this.lightStatus.kelvinTemp.temperature.toInt()
        this.device.brightness = this.lightStatus.kelvinTemp.brightness.toInt()
        this.device.majorVersion = this.lightStatus.majorVersion.toInt()
        this.device.minorVersion = this.lightStatus.minorVersion.toInt()
        this.device.patchVersion = this.lightStatus.patchVersion.toInt()
        // Without nodeInfo the mesh address becomes 0. The device key is left unchanged when
        // nodeInfo or its key is null.
        this.device.meshAddress = this.deviceState.nodeInfo?.meshAddress ?: (0).toInt()
        this.deviceState.nodeInfo?.deviceKey?.also {
            this.device.deviceKey = it
        }

        this.device.groupMeshAddress = this.viewModel.getGroupAddress()

        // When there is no composition data, an empty string is serialized in its place.
        this.device.compositionData = GsonHolder.gson.toJson(this.deviceState.nodeInfo?.compositionData ?: "")

        this.device.isHub = true

        // isBlank also matches whitespace-only names, so those get the default name too.
        if (this.viewModel.meshName.isBlank()) {
            device.name = "Smart bulb"
        } else {
            device.name = this.viewModel.meshName
        }

        AppUtils.runSafely {
            // number the name only when more than one device is being added
            if ((viewModel.devices?.size ?: 0) > 1) {
                // For example, with 3 devices and this state at index 1, the name becomes "Smart
                // bulb 2". If the state is not in the list, indexOf gives -1 and the suffix
                // becomes " 0".
                val deviceId = (viewModel.devices?.indexOf(deviceState) ?: 0) + 1

                device.name += " $deviceId"
            }
        }

        this.device.lastUpdatePowerConsumption = 0

        this.device.totalPowerConsumption = 0.0f
    }
}
