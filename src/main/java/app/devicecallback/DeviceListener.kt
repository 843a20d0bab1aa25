/*
 * Callback contract for device setup. It reports provisioning result codes for user selection and
 * user updates, and changes to the name, serial or device.
 */
package app.devicecallback

import com.torronex.bean.Device
import provisioning.ProvisionResultCode

interface DeviceListener {
    abstract fun onUserSelected(result: ProvisionResultCode)

    abstract fun onNameChanged(name: String)

    abstract fun onSerialChanged(serial: String)

    abstract fun onDeviceSelected(device: Device)

    abstract fun onUserUpdated(result: ProvisionResultCode)

    abstract fun onDeviceUpdated(device: Device)
}
