/*
 * Resets an account password by phone number. The phone, code and new password are packed into a
 * ServiceOnlyRequest and sent to the service. The outcome is reported only through the two
 * handlers, each called inside AppUtils.runSafely. The error handler receives the error type, and
 * the message is dropped.
 */
package app.dao

import app.api.HueApiClient
import app.mesh.AppUtils
import com.torronex.bean.serviceonly.ServiceOnlyRequest
import com.torronex.hueservice.bean.ServiceErrorType

/**
 * Reset password by phone number
 */
internal class SendServiceOnlyRequestAction(
    private val phone: String?,
    private val code: String?,
    private val password: String?,
    private val successHandler: () -> Unit,
    private val errorHandler: (type: ServiceErrorType) -> Unit,
) : Function0<Unit> {
    /**
     * Reset password by phone number
     */
    private fun sendServiceOnlyRequest() {
        // Null values are passed through as given; nothing is checked here.
        val serviceOnlyRequest = ServiceOnlyRequest()
        serviceOnlyRequest.phoneNumber = phone
        serviceOnlyRequest.code = code
        serviceOnlyRequest.password = password
        HueApiClient.getInstance().resetPasswordByPhoneNumber(
            serviceOnlyRequest,
            object : HueApiClient.Callback<Void?> {
                override fun onError(type: ServiceErrorType, e: String?) {
                    AppUtils.runSafely { errorHandler(type) }
                }

                override fun onSuccess(aVoid: Void?) {
                    AppUtils.runSafely { successHandler() }
                }
            })
    }

    override fun invoke() {
        sendServiceOnlyRequest()
    }
}
