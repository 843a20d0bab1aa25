/*
 * Routes a token refresh reply: a returned user goes to RefreshTokenTask, which applies the new
 * token, and an error goes to ReportErrorTask. Both run through AppUtils.runSafely.
 */
package app.dao

import app.api.HueApiClient
import app.mesh.AppUtils
import com.torronex.bean.User
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref

class TokenCallback(
    private val token: Ref.ObjectRef<String>,
    private val dataManager: DataManager,
    private val callback: (String) -> Unit,
    private val errorCallback: (ServiceErrorType) -> Unit
) : HueApiClient.Callback<User?> {

    override fun onSuccess(result: User?) {
        // A null user calls neither callback nor errorCallback, so the caller hears nothing.
        if (result != null) {
            AppUtils.runSafely(RefreshTokenTask(token, result, dataManager, callback))
        }
    }

    override fun onError(code: ServiceErrorType, message: String?) {
        AppUtils.runSafely(ReportErrorTask(errorCallback, code, dataManager))
    }
}
