/*
 * Wraps a success lambda so it can run later as a task.
 */
package app.dao

/**
 * 执行成功回调。
 */
internal class SuccessDeliveryTask(
    private val successAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        successAction.invoke()
    }
}
