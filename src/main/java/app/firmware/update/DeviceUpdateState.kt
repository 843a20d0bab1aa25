/*
 * A closed set of update states: Failed, Updatable and Updating carry their Device, while Idle
 * carries none.
 */
package app.firmware.update

import com.torronex.bean.Device

sealed class DeviceUpdateState {
    class Failed(val device: Device) : DeviceUpdateState()
    class Updatable(val device: Device) : DeviceUpdateState()
    class Updating(val device: Device) : DeviceUpdateState()
    object Idle : DeviceUpdateState()
}
