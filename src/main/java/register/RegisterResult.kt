/*
 * Holds a registration outcome: the User on success, or the service error type on failure.
 */
package register

import com.torronex.bean.User
import com.torronex.hueservice.bean.ServiceErrorType

sealed class RegisterResult {
    class RegisterSuccess(val user: User) : RegisterResult()
    class RegisterFailure(val code: ServiceErrorType) : RegisterResult()
}
