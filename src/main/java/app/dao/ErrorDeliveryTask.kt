/*
 * Wraps an error lambda and its error type so the call can run later as a task.
 */
package app.dao

import com.torronex.hueservice.bean.ServiceErrorType

/**
 * 将错误类型交给错误回调。
 */
internal class ErrorDeliveryTask(
    private val errorAction: (ServiceErrorType) -> Unit,
    private val type: ServiceErrorType
) : () -> Unit {
    override fun invoke() {
        errorAction.invoke(type)
    }
}
