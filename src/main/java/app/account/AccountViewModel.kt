/*
 * Asks the shared API client to create a PIN for the given account. Which of two LiveData flags is
 * true decides whether the string goes out as an email address or as a normalized phone number.
 */
package app.account

import androidx.lifecycle.MutableLiveData
import app.api.HueApiClient
import app.base2.BaseViewModel
import app.mesh.AppUtils
import com.torronex.bean.serviceonly.ServiceOnlyRequest

class AccountViewModel : BaseViewModel() {
    val registered = MutableLiveData(false)
    val unregistered = MutableLiveData(false)

    fun submitAccount(account: String, response: HueApiClient.Callback<Void>) {
        AppUtils.runSafely {
            // The registered flag is checked first, so if both flags are true the account is sent
            // as an email. If neither is true, no request is made and the callback is never
            // invoked.
            if (registered.value == true) {
                val r = ServiceOnlyRequest()
                r.email = account
                HueApiClient.getInstance().createPinByEmail(r, response)
            } else if (unregistered.value == true) {
                val r = ServiceOnlyRequest()
                r.phoneNumber = AppUtils.normalizePhoneNumber(account)
                HueApiClient.getInstance().createPinByPhoneNumber(r, response)
            }
        }
    }
}
