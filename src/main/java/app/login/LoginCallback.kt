package app.login

import com.torronex.hueservice.bean.ServiceErrorType

/**
 * Login results; LoginViewModel's implementation reposts both calls to the main looper.
 */
interface LoginCallback {
    fun onError(code: ServiceErrorType)
    fun onComplete()
}
