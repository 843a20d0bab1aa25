package app.dao

import app.api.HueApiClient
import app.mesh.AppUtils
import com.torronex.bean.serviceonly.LocationResponse
import com.torronex.hueservice.bean.ServiceErrorType

class GroupsCallback : HueApiClient.Callback<LocationResponse?> {

    /**
     * The response, even null, is handed to SaveGroupsTask; errors are ignored.
     */
    override fun onSuccess(result: LocationResponse?) {
        AppUtils.runSafely(SaveGroupsTask(result))
    }

    override fun onError(code: ServiceErrorType, message: String?) {}
}
