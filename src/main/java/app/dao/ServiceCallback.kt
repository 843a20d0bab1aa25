/*
 * Adapts a HueApiClient callback that has no response body to two lambdas. Each outcome is handed
 * to AppUtils.runSafely as an ErrorDeliveryTask or a SuccessDeliveryTask. The error message string
 * is dropped, and only the error type is passed on.
 */
package app.dao

import app.api.HueApiClient
import app.mesh.AppUtils
import com.torronex.hueservice.bean.ServiceErrorType

/**
 * 无返回体服务回调，统一处理成功与失败分发。
 *
 * @param successAction 成功动作
 * @param errorAction 错误动作
 */
class ServiceCallback(
    private val successAction: () -> Unit,
    private val errorAction: (ServiceErrorType) -> Unit
) : HueApiClient.Callback<Void> {

    override fun onError(type: ServiceErrorType, message: String) {
        AppUtils.runSafely(ErrorDeliveryTask(errorAction, type))
    }

    override fun onSuccess(result: Void?) {
        AppUtils.runSafely(SuccessDeliveryTask(successAction))
    }
}
