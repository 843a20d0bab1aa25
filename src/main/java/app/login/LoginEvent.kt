/*
 * Login outcomes: success with an optional user, an error code, or completion.
 */
package app.login

import com.torronex.bean.User
import com.torronex.hueservice.bean.ServiceErrorType

sealed class LoginEvent {
    class Success(val user: User?) : LoginEvent()
    class Error(val code: ServiceErrorType) : LoginEvent()
    object Completed: LoginEvent()
}
