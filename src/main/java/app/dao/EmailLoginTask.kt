/*
 * Builds a User from the email and password and starts the loginHueV2 request, whose reply goes to
 * EmailLoginCallback.
 */
package app.dao

import app.api.HueApiClient
import app.login.LoginCallback
import com.torronex.bean.User

class EmailLoginTask(
    private val email: String?,
    private val password: String?,
    private val dataManager: DataManager,
    private val callback: LoginCallback?
) : () -> Unit {

    override fun invoke() {
        val loginUser = User()
        loginUser.email = email
        loginUser.password = password
        // Null email or password are sent as they are, without any check here.
        HueApiClient.getInstance().loginHueV2(loginUser, EmailLoginCallback(dataManager, callback))
    }
}
