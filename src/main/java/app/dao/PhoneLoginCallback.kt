/*
 * Connects the phone login response to DataManager.loginWithType with LoginType.PHONE_NUMBER. A
 * failure passes only its error type to the optional LoginCallback.
 */
package app.dao

import app.api.HueApiClient
import app.login.LoginCallback
import com.torronex.bean.serviceonly.AuthToken
import com.torronex.hueservice.bean.ServiceErrorType
import provisioning.LoginType

class PhoneLoginCallback(
    private val dataManager: DataManager,
    private val callback: LoginCallback?
) : HueApiClient.Callback<AuthToken?> {

    override fun onError(code: ServiceErrorType, message: String?) {
        callback?.onError(code)
    }

    override fun onSuccess(result: AuthToken?) {
        // A null token is passed on unchanged; loginWithType decides how to treat it.
        dataManager.loginWithType(LoginType.PHONE_NUMBER, result, callback)
    }
}
