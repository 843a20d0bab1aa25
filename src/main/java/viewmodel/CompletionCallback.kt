package viewmodel

import com.torronex.hueservice.bean.ServiceErrorType

/**
 * Outcomes of the password-reset screen's requests; Success and ResendSuccess are matched by
 * equality, Error by type.
 */
sealed class CompletionCallback {
    object Success : CompletionCallback()
    class Error(val errorType: ServiceErrorType) : CompletionCallback()
    object ResendSuccess : CompletionCallback()
}
