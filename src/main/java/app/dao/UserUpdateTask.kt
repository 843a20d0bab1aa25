/*
 * Task that submits the user through HueApiClient.registerPhoneNumberHue, with the outcome
 * delivered to the given callback.
 */
package app.dao

import app.api.HueApiClient
import com.torronex.bean.User

/**
 * 在后台提交用户数据的任务。
 */
internal class UserUpdateTask(
    private val user: User,
    private val callback: HueApiClient.Callback<User>
) : () -> Unit {
    override fun invoke() {
        HueApiClient.getInstance().registerPhoneNumberHue(user, callback)
    }
}
