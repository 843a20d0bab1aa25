/*
 * Hands a fetched device list to SaveDevicesTask through AppUtils.runSafely. Errors are ignored,
 * so on failure nothing is saved and no event is sent.
 */
package app.dao

import app.api.HueApiClient
import app.mesh.AppUtils
import com.torronex.bean.Device
import com.torronex.hueservice.bean.ServiceErrorType

class DevicesCallback(
    private val device: Device
) : HueApiClient.Callback<List<Device>?> {

    override fun onSuccess(result: List<Device>?) {
        AppUtils.runSafely(SaveDevicesTask(result, device))
    }

    override fun onError(code: ServiceErrorType, message: String?) {}
}
