/*
 * Registers a user with two API calls. The first is a V2 login with email and password, which must
 * return a token. The second is a create-new-password request carrying that token along with the
 * names and email. The listener gets onSuccess with the second reply, or onFailure if either call
 * fails or the first yields no token.
 */
package app.dao

import app.api.HueApiClient
import com.torronex.bean.User
import com.torronex.bean.serviceonly.AuthToken
import com.torronex.bean.serviceonly.CreatePasswordBody
import com.torronex.hueservice.bean.ServiceErrorType
import register.RegisterListener

/**
 * Performs the two-step register flow: first a login request to obtain a
 * token, then a create-new-password request that uses it.
 */
internal class RegisterTask(
    private val email: String,
    private val password: String,
    private val firstName: String,
    private val lastName: String,
    private val listener: RegisterListener
) : () -> Unit {
    fun registerUser() {
        val user = User()
        user.email = email
        // The names are not part of the login request; they are sent only with the password
        // request.
        user.password = password

        HueApiClient.getInstance()
            .loginHueV2(user, object : HueApiClient.Callback<AuthToken> {
                override fun onError(errorType: ServiceErrorType, message: String?) {
                    listener.onFailure()
                }

                override fun onSuccess(data: AuthToken?) {
                    // A null reply or a null or empty token counts as failure, and the second
                    // request is never sent.
                    if (data != null && !data.token.isNullOrEmpty()) {
                        val passwordRequest = CreatePasswordBody()
                        passwordRequest.firstName = firstName
                        passwordRequest.lastName = lastName
                        passwordRequest.email = email
                        // The token from the first reply is what links the password request to the
                        // login just made.
                        passwordRequest.token = data.token

                        HueApiClient.getInstance().createNewPassword(
                            passwordRequest,
                            object : HueApiClient.Callback<AuthToken> {
                                override fun onError(
                                    errorType: ServiceErrorType,
                                    message: String?
                                ) {
                                    listener.onFailure()
                                }

                                override fun onSuccess(data: AuthToken?) {
                                    // The reply is forwarded even when it is null; nothing checks
                                    // it here.
                                    listener.onSuccess(data)
                                }
                            }
                        )
                    } else {
                        listener.onFailure()
                    }
                }
            })
    }

    override fun invoke() {
        registerUser()
    }
}
