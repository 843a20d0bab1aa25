/*
 * Builds a ServiceOnlyRequest from three strings and submits it through
 * HueApiClient.resetPasswordByEmail. The outcome is routed through a ServiceCallback to the given
 * success and error lambdas.
 */
package app.dao

import app.api.HueApiClient
import com.torronex.bean.serviceonly.ServiceOnlyRequest
import com.torronex.hueservice.bean.ServiceErrorType

/**
 * 提交 ServiceOnly 请求的后台任务。
 */
internal class ServiceOnlyRequestTask(
    private val first: String,
    private val second: String,
    private val third: String,
    private val successAction: () -> Unit,
    private val errorAction: (ServiceErrorType) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The three strings are the email, the PIN and the new password.
        val serviceOnlyRequest = ServiceOnlyRequest()
        serviceOnlyRequest.email = first
        serviceOnlyRequest.code = second
        serviceOnlyRequest.password = third
        HueApiClient.getInstance().resetPasswordByEmail(serviceOnlyRequest, ServiceCallback(successAction, errorAction))
    }
}
