/*
 * Callbacks for per-device events: an update carrying a MeshCommand and a batteryOnly flag, plus
 * reachability, power state and selection changes.
 */
package app.device.link

import app.mesh.command.MeshCommand
import com.torronex.bean.Device

interface DeviceCallback {

    fun onDeviceUpdate(
        device: Device,
        oldInfo: MeshCommand,
        batteryOnly: Boolean
    )

    fun onDeviceReachableChanged(
        device: Device,
        reachable: Boolean
    )

    fun onDevicePowerChanged(
        device: Device,
        isOn: Boolean
    )

    fun onDeviceSelected(
        device: Device,
        selected: Boolean
    )

}
