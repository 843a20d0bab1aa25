package app.login

import com.torronex.bean.User
import com.torronex.hueservice.bean.ServiceErrorType

/**
 * Login results; LoginViewModel's implementation reposts the calls to the main looper.
 */
interface LoginCallback {
    fun onError(code: ServiceErrorType)
    fun onComplete()

    /** The password was accepted but the server asks for a new one first (the user holds the tokens). */
    fun onSuccess(user: User) {}
}
