/*
 * Writes a fetched device list back with updateAll, then dispatches DeviceRemoved for the given
 * device.
 */
package app.dao

import app.status.DeviceStatusHub
import com.torronex.bean.Device
import com.torronex.bean.dao.AppDatabase
import device.event.DeviceEvent

class SaveDevicesTask(
    private val devices: List<Device>?,
    private val device: Device
) : () -> Unit {

    override fun invoke() {
        if (devices != null) {
            AppDatabase.getDatabase().deviceDao().updateAll(devices)
        }
        // Dispatched even when devices is null, so listeners hear of the removal without any
        // database update.
        DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceRemoved(device))
    }
}
