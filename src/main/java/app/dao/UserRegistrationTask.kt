/*
 * Task that submits the user through HueApiClient.updateUser, leaving the result to the given
 * UpdateUserCallback.
 */
package app.dao

import app.api.HueApiClient
import com.torronex.bean.User

/**
 * 在后台线程提交用户请求。
 *
 * @property callback 回调对象
 */
internal class UserRegistrationTask(
    private val user: User,
    private val callback: UpdateUserCallback
) : () -> Unit {
    override fun invoke() {
        HueApiClient.getInstance().updateUser(user, callback)
    }
}
