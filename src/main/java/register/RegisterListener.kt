package register

import com.torronex.bean.serviceonly.AuthToken

/** Result of RegisterTask: the tokens create-password returned, or a failure at either step. */
interface RegisterListener {
    fun onSuccess(data: AuthToken?)
    fun onFailure()
}
