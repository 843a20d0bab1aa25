/*
 * Merges server data into the stored copy of a device. It finds the row by id, copies fields from
 * the given device with copyInfoAWSResponse, saves the row and, when flag is set, calls
 * assignDeviceToLocation.
 */
package app.dao

import com.torronex.bean.Device
import com.torronex.bean.dao.AppDatabase

class UpdateDeviceTask(
    private val device: Device,
    private val flag: Boolean,
    private val dataManager: DataManager
) : () -> Unit {

    override fun invoke() {
        val deviceList = AppDatabase.getDatabase().deviceDao().findById(device.id)
        // An unknown id does nothing, including no location assignment.
        if (deviceList.isNotEmpty()) {
            deviceList[0].copyInfoAWSResponse(device)
            AppDatabase.getDatabase().deviceDao().update(deviceList[0])
            if (flag) {
                // Passes the given device, not the updated stored copy.
                dataManager.assignDeviceToLocation(device)
            }
        }
    }
}
