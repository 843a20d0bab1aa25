/*
 * Logs a user in with a given auth token and handles the result. On success, the token fields and
 * login type are copied onto the returned user, which is held by the data manager. If the input
 * token's token field is set, the callback gets onSuccess and nothing more happens. Otherwise the
 * user is saved to the database and the user name setting is filled from the email or phone.
 * Defaults are then created, services start and onComplete is called. A missing auth token, a null
 * user or an API error reports UnKnown to the callback.
 */
package app.dao

import app.api.HueApiClient
import app.login.LoginCallback
import app.mesh.AppSettings
import app.mesh.AppUtils
import com.torronex.bean.User
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.serviceonly.AuthToken
import com.torronex.hueservice.bean.ServiceErrorType
import provisioning.LoginType

/**
 * Performs the login request against the API and applies the side
 * effects (persist user tokens, create defaults, start services).
 */
internal class LoginTask(
    private val serviceUser: AuthToken?,
    private val dataManager: DataManager,
    private val loginType: LoginType,
    private val isNewLogIn: Boolean,
    private val callback: LoginCallback?
) : () -> Unit {
    fun startLogin() {
        if (serviceUser == null) {
            // No request is sent without an auth token, but the caller is still told of the error.
            AppUtils.runSafely { callback?.onError(ServiceErrorType.UnKnown) }
            return
        }
        HueApiClient.getInstance()
            .loginHueV1(serviceUser, object : HueApiClient.Callback<User> {
                override fun onError(errorType: ServiceErrorType, message: String?) {
                    // The server's error type and message are dropped, so the callback only ever
                    // sees UnKnown.
                    AppUtils.runSafely { callback?.onError(ServiceErrorType.UnKnown) }
                }

                override fun onSuccess(user: User?) {
                    AppUtils.runSafely {
                        if (user != null) {
                            dataManager.user = user
                            // Token values come from the AuthToken passed in, not from the login
                            // reply.
                            dataManager.user?.accessToken = serviceUser.accessToken
                            dataManager.user?.tokenType = serviceUser.tokenType
                            dataManager.user?.refreshToken = serviceUser.refreshToken
                            dataManager.user?.expiresIn = serviceUser.expiresIn
                            dataManager.user?.loginType = loginType.value
                            // A "token" in the reply is the server asking for a new password: the
                            // session starts only once it is set (ForceChangePasswordFragment).
                            if (!serviceUser.token.isNullOrEmpty()) {
                                callback?.onSuccess(user)
                                return@runSafely
                            }

                            AppUtils.runSafely {
                                val userDao = AppDatabase.getDatabase().userDao()
                                // The non-null assertion relies on the assignment to
                                // dataManager.user a few lines above.
                                userDao.insert(dataManager.user!!)
                            }
                            AppUtils.runSafely {
                                // Any login type other than EMAIL stores the phone number as the
                                // user name.
                                if (loginType == LoginType.EMAIL) {
                                    AppSettings.getInstance().userName = user.email
                                } else {
                                    AppSettings.getInstance().userName = user.phone
                                }
                            }

                            // A new login creates any missing defaults plus a default location. A
                            // returning login creates defaults only when isDefaultsMissing reports
                            // them missing, and never creates a location.
                            if (isNewLogIn) {
                                dataManager.createDefaultsIfMissing(user)
                                dataManager.createDefaultLocation(user)
                            } else {
                                if (dataManager.isDefaultsMissing(user)) {
                                    dataManager.createDefaults(user)
                                }
                            }
                            // Services start only after the user is saved and the defaults have
                            // been handled, and onComplete is reported after that.
                            dataManager.startServices()
                            callback?.onComplete()
                        } else {
                            callback?.onError(ServiceErrorType.UnKnown)
                        }
                    }
                }
            })
    }

    override fun invoke() {
        startLogin()
    }
}
