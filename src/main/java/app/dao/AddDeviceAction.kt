/*
 * Adds a device to a location by first stamping the location id onto it. When a network connection
 * is reported, it posts the device to the cloud and leaves storage and result reporting to
 * AddDeviceCallback. Offline, it gives the device a locally generated UUID, stores it in the local
 * database and the device manager, and calls onSuccess at once. The class is itself a () -> Unit,
 * so it can be passed to anything that runs plain functions.
 */
package app.dao

import com.torronex.bean.Device
import com.torronex.bean.User
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.serviceonly.AddDeviceBody
import com.torronex.hueservice.bean.ServiceErrorType
import app.api.HueApiClient
import app.mesh.AppUtils
import app.network.NetworkUtils

class AddDeviceAction(
    private val device: Device,
    private val locationId: String,
    private val dataManager: DataManager,
    private val onSuccess: (Device) -> Unit,
    private val onError: (ServiceErrorType) -> Unit
) : () -> Unit {
    override fun invoke() {
        device.locationID = locationId
        if (NetworkUtils.isNetworkConnected()) {
            val addDeviceBody: AddDeviceBody = AddDeviceBody.fromDevice(device)
            // dataManager.user must be set: if it is null, the !! throws before any request is
            // sent.
            val user: User = dataManager.user!!
            HueApiClient.getInstance().createDevice(
                user, addDeviceBody,
                AddDeviceCallback(device, dataManager, onSuccess, onError)
            )
        } else {
            // Offline devices get an id made on the device, not one issued by the server.
            device.id = AppUtils.generateUuid()
            AppDatabase.getDatabase().deviceDao().insert(device)
            dataManager.deviceManager?.insertDevice(device)
            onSuccess(device)
        }
    }
}
