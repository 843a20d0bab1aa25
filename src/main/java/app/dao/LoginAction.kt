/*
 * Logs a user in through the service, choosing the endpoint by login type. Email users go through
 * loginHueV2 and every other type goes through loginPhoneNumber. Both paths handle the result the
 * same way. On success, the returned token, possibly null, goes to DataManager.loginWithType
 * together with the resolved LoginType and the caller's LoginCallback, which carries the flow
 * forward. On error, only the error type reaches the callback, inside AppUtils.runSafely, and the
 * message is dropped.
 */
package app.dao

import app.api.HueApiClient
import app.mesh.AppUtils
import app.login.LoginCallback
import com.torronex.bean.User
import com.torronex.bean.serviceonly.AuthToken
import com.torronex.hueservice.bean.ServiceErrorType
import provisioning.LoginType

/**
 * Login with account
 */
internal class LoginAction(
    private val user: User,
    private val dataManager: DataManager,
    private val callback: LoginCallback,
) : Function0<Unit> {
    /**
     * Send request to service to login
     */
    private fun loginWithAccount() {
        // Any loginType that does not equal the EMAIL value, unknown ones included, falls through
        // to the phone-number request.
        if (user.loginType == LoginType.EMAIL.value) {
            HueApiClient.getInstance().loginHueV2(
                user,
                object : HueApiClient.Callback<AuthToken?> {
                    override fun onSuccess(loginResult: AuthToken?) {
                        dataManager.loginWithType(
                            LoginType.fromValue(
                                user.loginType
                            ), loginResult, callback
                        )
                    }

                    override fun onError(
                        type: ServiceErrorType,
                        e: String?,
                    ) {
                        AppUtils.runSafely {
                            callback.onError(
                                type
                            )
                        }
                    }
                })
            // The return keeps the email path from also sending the phone-number request.
            return
        }
        HueApiClient.getInstance().loginPhoneNumber(
            user,
            object : HueApiClient.Callback<AuthToken?> {
                override fun onSuccess(loginResult: AuthToken?) {
                    dataManager.loginWithType(
                        LoginType.fromValue(user.loginType),
                        loginResult,
                        callback
                    )
                }

                override fun onError(
                    type: ServiceErrorType,
                    e: String?,
                ) {
                    AppUtils.runSafely {
                        callback.onError(
                            type
                        )
                    }
                }
            })
    }

    override fun invoke() {
        loginWithAccount()
    }
}
