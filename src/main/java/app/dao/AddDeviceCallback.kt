/*
 * Finishes the online path of AddDeviceAction. A non-null reply is the device as returned with its
 * server id; it gets the local deviceKey, is saved to the database, triggers an Unknown status
 * event and is registered with the device manager before onSuccess runs. A null reply or a server
 * error goes only to onError, and nothing is stored in either case.
 */
package app.dao

import com.torronex.bean.Device
import com.torronex.bean.dao.AppDatabase
import com.torronex.hueservice.bean.ServiceErrorType
import app.api.HueApiClient
import app.status.DeviceStatusHub
import device.event.DeviceEvent

class AddDeviceCallback(
    private val device: Device,
    private val dataManager: DataManager,
    private val onSuccess: (Device) -> Unit,
    private val onError: (ServiceErrorType) -> Unit
) : HueApiClient.Callback<Device?> {
    override fun onSuccess(newdevice: Device?) {
        if (newdevice != null) {
            val newdeviceID = newdevice.id
            "Return cloud device id = $newdeviceID"
            // The key comes from the device that was sent, so the stored copy keeps it whatever
            // the reply held.
            newdevice.deviceKey = device.deviceKey
            AppDatabase.getDatabase().deviceDao().insert(newdevice)
            DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.Unknown)
            dataManager.deviceManager?.insertDevice(newdevice)
            // The caller receives newdevice with the returned id.
            onSuccess.invoke(newdevice)
        } else {
            onError.invoke(ServiceErrorType.UnKnown)
        }
    }

    /**
     * Only the error code is passed on; the message text s is dropped.
     */
    override fun onError(code: ServiceErrorType, s: String?) {
        onError.invoke(code)
    }
}
