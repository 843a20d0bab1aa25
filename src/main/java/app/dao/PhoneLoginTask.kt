/*
 * Builds a User from the phone number and password and sends loginPhoneNumber, whose reply goes to
 * PhoneLoginCallback.
 */
package app.dao

import app.api.HueApiClient
import app.login.LoginCallback
import app.mesh.AppUtils
import com.torronex.bean.User

class PhoneLoginTask(
    private val phone: String,
    private val password: String?,
    private val dataManager: DataManager,
    private val callback: LoginCallback?
) : () -> Unit {

    override fun invoke() {
        val loginUser = User()
        // The phone number goes through AppUtils.normalizePhoneNumber before it is sent, while the
        // password is passed unchanged.
        loginUser.phone = AppUtils.normalizePhoneNumber(phone)
        loginUser.password = password
        HueApiClient.getInstance().loginPhoneNumber(loginUser, PhoneLoginCallback(dataManager, callback))
    }
}
