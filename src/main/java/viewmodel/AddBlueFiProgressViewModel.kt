package viewmodel

import app.api.HueApiClient
import app.base2.BaseViewModel
import app.dao.SendServiceOnlyRequestAction
import app.dao.ServiceCallback
import app.dao.ServiceOnlyRequestTask
import app.mesh.AppUtils
import com.torronex.bean.serviceonly.ServiceOnlyRequest

/**
 * The reset-password screen: sets the new password with the PIN sent to the account's email or
 * phone number, and asks for a new PIN. A phone number, once set, is used instead of the email.
 */
class AddBlueFiProgressViewModel : BaseViewModel() {
    private var email: String? = null
    private var phoneNumber: String? = null

    fun setEmail(email: String) {
        this.email = email
    }

    /** The number as typed; it is normalized as the PIN request normalized it. */
    fun setPhoneNumber(phoneNumber: String) {
        this.phoneNumber = AppUtils.normalizePhoneNumber(phoneNumber)
    }

    fun resetPassword(newPassword: String, code: String) {
        val success = { sendEvent(CompletionCallback.Success) }
        val error = { type: com.torronex.hueservice.bean.ServiceErrorType -> sendEvent(CompletionCallback.Error(type)) }
        val phone = phoneNumber
        if (phone != null) {
            AppUtils.runAsync(SendServiceOnlyRequestAction(phone, code, newPassword, success, error))
        } else {
            AppUtils.runAsync(ServiceOnlyRequestTask(email ?: "", code, newPassword, success, error))
        }
    }

    fun resendOtp() {
        AppUtils.runAsync {
            val request = ServiceOnlyRequest()
            val callback = ServiceCallback({ sendEvent(CompletionCallback.ResendSuccess) },
                { sendEvent(CompletionCallback.Error(it)) })
            if (phoneNumber != null) {
                request.phoneNumber = phoneNumber
                HueApiClient.getInstance().createPinByPhoneNumber(request, callback)
            } else {
                request.email = email
                HueApiClient.getInstance().createPinByEmail(request, callback)
            }
        }
    }
}
