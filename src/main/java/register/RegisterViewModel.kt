/*
 * Sends sign-up requests through the inherited dispatcher and reports each outcome as a
 * RegisterResult event through sendEvent. On success the login type is set on the caller's User,
 * which is the object the event carries.
 */
package register

import app.api.HueApiClient
import app.base2.BaseViewModel
import com.torronex.bean.User
import com.torronex.hueservice.bean.ServiceErrorType
import provisioning.LoginType

class RegisterViewModel : BaseViewModel() {
    fun registerByEmail(user: User) {
        dispatcher.registerByEmail(user, object: HueApiClient.Callback<User> {
            // The server's result is ignored; the event carries the User that was passed in, now
            // marked as an email login.
            override fun onSuccess(result: User?) {
                user.loginType = LoginType.EMAIL.value
                sendEvent(RegisterResult.RegisterSuccess(user))
            }

            // Only the error code is passed on; the message text is dropped.
            override fun onError(code: ServiceErrorType, message: String?) {
                sendEvent(RegisterResult.RegisterFailure(code))
            }
        })
    }

    fun registerByPhone(user: User) {
        dispatcher.registerByPhone(user, object : HueApiClient.Callback<User>{
            override fun onSuccess(result: User?) {
                // Same as the email path, but marks the User as a phone login.
                user.loginType = LoginType.PHONE_NUMBER.value
                sendEvent(RegisterResult.RegisterSuccess(user))
            }

            override fun onError(code: ServiceErrorType, message: String?) {
                sendEvent(RegisterResult.RegisterFailure(code))
            }
        })
    }
}
