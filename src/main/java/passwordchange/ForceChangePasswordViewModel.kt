package passwordchange

import app.api.HueApiClient
import app.base2.BaseViewModel
import app.dao.RegisterTask
import app.login.LoginCallback
import app.mesh.AppUtils
import com.torronex.bean.User
import com.torronex.bean.serviceonly.AuthToken
import com.torronex.bean.serviceonly.ChangePasswordBody
import com.torronex.hueservice.bean.ServiceErrorType
import provisioning.LoginType
import register.RegisterListener

/**
 * The password change the server asks for at the first login: the old password is changed with the
 * sign-in's token ("<tokenType> <accessToken>"), then RegisterTask signs in with the new one and
 * answers the server's new-password request with the user's names, and the login finishes as a new
 * login. A refused password keeps the user here; any other failure sends them back to the login.
 */
class ForceChangePasswordViewModel : BaseViewModel() {
    private var email = ""
    private var userName = ""
    private var oldToken = ""

    fun setEmail(email: String) {
        this.email = email
    }

    fun setUserName(userName: String) {
        this.userName = userName
    }

    fun setOldToken(oldToken: String) {
        this.oldToken = oldToken
    }

    fun changePassword(oldPassword: String, newPassword: String) {
        val user = User()
        user.tokenType = oldToken.substringBefore(' ')
        user.accessToken = oldToken.substringAfter(' ')
        val body = ChangePasswordBody()
        body.oldPassword = oldPassword
        body.newPassword = newPassword
        AppUtils.runAsync {
            HueApiClient.getInstance().changePasswordByEmail(user, body, object : HueApiClient.Callback<Void> {
                override fun onError(type: ServiceErrorType, message: String?) {
                    if (type == ServiceErrorType.NotAuthorizedException || type == ServiceErrorType.InvalidPasswordException) {
                        sendEvent(ForceChangePasswordEvent.InvalidPassword)
                    } else {
                        sendEvent(ForceChangePasswordEvent.NavigateToLogin)
                    }
                }

                override fun onSuccess(response: Void?) {
                    RegisterTask(email, newPassword, userName.substringBefore(' '), userName.substringAfter(' ', ""),
                        PasswordCreatedListener()).invoke()
                }
            })
        }
    }

    private inner class PasswordCreatedListener : RegisterListener, LoginCallback {
        override fun onSuccess(data: AuthToken?) {
            dispatcher.loginWithType(LoginType.EMAIL, data, this, true)
        }

        override fun onFailure() {
            sendEvent(ForceChangePasswordEvent.NavigateToLogin)
        }

        override fun onComplete() {
            sendEvent(ForceChangePasswordEvent.NavigateToMain)
        }

        override fun onError(code: ServiceErrorType) {
            sendEvent(ForceChangePasswordEvent.NavigateToLogin)
        }
    }
}
