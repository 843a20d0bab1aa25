/*
 * Sets the device's locationID from the first value returned by getGroupLocationIds, then sends
 * that single device through replaceDevices. UpdateDeviceCallback writes it locally on success.
 */
package app.dao

import com.torronex.bean.Device
import app.api.HueApiClient

class UpdateDeviceAction(
    private val dataManager: DataManager,
    private val device: Device
) : () -> Unit {
    override fun invoke() {
        val ids = dataManager.getGroupLocationIds(device)
        device.locationID = ids.first
        HueApiClient.getInstance().replaceDevices(
            dataManager.user!!,
            arrayListOf(device),
            UpdateDeviceCallback(device)
        )
    }
}
