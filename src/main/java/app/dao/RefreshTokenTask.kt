/*
 * Applies a refreshed user's token: it fills the shared ref, copies the access token onto the
 * current user, saves that user asynchronously and hands the value to callback.
 */
package app.dao

import app.mesh.AppUtils
import com.torronex.bean.User
import kotlin.jvm.internal.Ref

class RefreshTokenTask(
    private val token: Ref.ObjectRef<String>,
    private val user: User,
    private val dataManager: DataManager,
    private val callback: (String) -> Unit
) : () -> Unit {

    override fun invoke() {
        // For tokenType "Bearer" and accessToken "abc", the value is "Bearer abc".
        token.element = user.tokenType.toString() + " " + user.accessToken
        dataManager.user!!.accessToken = user.accessToken
        AppUtils.runAsync(SaveUserTask(dataManager))
        callback(token.element)
    }
}
