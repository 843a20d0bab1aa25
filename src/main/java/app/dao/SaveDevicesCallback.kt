/*
 * Handles replaceDevices replies. On success, the returned list is stored through
 * SaveDevicesAction inside runSafely. On error, the code and message are only logged and local
 * data stays unchanged.
 */
package app.dao

import com.torronex.bean.Device
import com.torronex.hueservice.bean.ServiceErrorType
import app.api.HueApiClient
import app.mesh.AppUtils
import android.util.Log

class SaveDevicesCallback : HueApiClient.Callback<List<Device>?> {
    override fun onError(code: ServiceErrorType, s: String?) {
        Log.w("SaveDevicesCallback", "Update device failed ($code) : ${s ?: ""}")
    }

    override fun onSuccess(list: List<Device>?) {
        AppUtils.runSafely(SaveDevicesAction(list))
    }
}
