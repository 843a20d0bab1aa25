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
        // The three strings are copied into the request fields of the same names.
        val serviceOnlyRequest = ServiceOnlyRequest()
        serviceOnlyRequest.first = first
        serviceOnlyRequest.second = second
        serviceOnlyRequest.third = third
        // The outcome reaches successAction or errorAction only through ServiceCallback, never
        // through invoke.
        HueApiClient.getInstance().resetPasswordByEmail(serviceOnlyRequest, ServiceCallback(successAction, errorAction))
    }
}
