/*
 * Closed set of device events sent through a DeviceEventSource. Most carry the affected Device,
 * DeviceListLoaded carries a list, DeviceIdLookup carries only an ID string, and Unknown and Idle
 * carry nothing.
 */
package device.event

import com.torronex.bean.Device

/**
 * Being sealed lets a when over these events be checked for exhaustiveness.
 */
sealed class DeviceEvent {

    class DeviceFound(val device: Device) : DeviceEvent()
    class DeviceListLoaded(val devices: List<Device>) : DeviceEvent()
    class DeviceSelected(val device: Device) : DeviceEvent()
    class DeviceStatusChanged(val device: Device) : DeviceEvent()
    class DeviceConnected(val device: Device) : DeviceEvent()

    object Unknown : DeviceEvent()
    class DeviceIdLookup(val deviceID: String) : DeviceEvent()

    class DeviceAdded(val device: Device) : DeviceEvent()
    class DeviceUpdated(val device: Device) : DeviceEvent()


    class DeviceRemoved(val device: Device) : DeviceEvent()

    object Idle : DeviceEvent()
}
