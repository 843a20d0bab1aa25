/*
 * Passes the location info response to SaveGroupsTask through AppUtils.runSafely; errors are
 * dropped without notice.
 */
package app.dao

import app.api.HueApiClient
import app.mesh.AppUtils
import com.torronex.bean.serviceonly.LocationInfoBody
import com.torronex.hueservice.bean.ServiceErrorType

class GroupsCallback : HueApiClient.Callback<LocationInfoBody?> {

    override fun onSuccess(result: LocationInfoBody?) {
        AppUtils.runSafely(SaveGroupsTask(result))
    }

    override fun onError(code: ServiceErrorType, message: String?) {}
}
