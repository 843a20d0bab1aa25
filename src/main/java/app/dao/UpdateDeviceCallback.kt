package app.dao

import com.torronex.bean.Device
import com.torronex.hueservice.bean.ServiceErrorType
import app.api.HueApiClient
import app.mesh.AppUtils
import android.util.Log
import com.torronex.bean.dao.AppDatabase

/**
 * onSuccess stores the updated device in the local database. onError touches no local data.
 */
class UpdateDeviceCallback(
    private val device: Device
) : HueApiClient.Callback<List<Device>?> {
    override fun onError(code: ServiceErrorType, s: String?) {
        Log.w("UpdateDeviceCallback", "Update device failed ($code) : ${s ?: ""}")
    }

    /**
     * The reply list is only checked for null.
     */
    override fun onSuccess(list: List<Device>?) {
        AppUtils.runSafely { if (list != null) AppDatabase.getDatabase().deviceDao().update(device) }
    }
}
