/*
 * Holds the login screen's mode flags and starts login or verification-code requests on the IO
 * dispatcher. The three flags feed one MediatorLiveData, and login and resend pick email or phone
 * handling by reading passwordEnabled first, then codeEnabled. Results come back through callback,
 * which posts each LoginEvent to the main looper before handing it to sendEvent.
 */
package app.login

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.dao.DataManager
import app.mesh.AppUtils
import com.torronex.bean.User
import com.torronex.hueservice.bean.ServiceErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel: BaseViewModel() {

    /**
     * Carries the value of whichever of the three flags changed last, not a combination of them.
     */
    val events = MediatorLiveData<Boolean>()
    val passwordEnabled = MutableLiveData<Boolean>(false)
    val codeEnabled = MutableLiveData<Boolean>(false)
    val resendEnabled = MutableLiveData<Boolean>(false)

    init {
        events.addSource(passwordEnabled, events::setValue)
        events.addSource(codeEnabled, events::setValue)
        events.addSource(resendEnabled, events::setValue)
    }

    /**
     * Passed to dispatcher by login; posting to the main looper keeps sendEvent on the main thread
     * whatever thread reports the result.
     */
    val callback = object : LoginCallback {
        override fun onError(code: ServiceErrorType) {
            AppUtils.runSafely {
                Handler(Looper.getMainLooper()).post {
                    sendEvent(LoginEvent.Error(code = code))
                }
            }
       }

        override fun onComplete() {
            AppUtils.runSafely {
                Handler(Looper.getMainLooper()).post {
                    sendEvent(LoginEvent.Completed)
                }
            }
        }

        override fun onSuccess(user: User) {
            Handler(Looper.getMainLooper()).post { sendEvent(LoginEvent.Success(user)) }
        }
    }

    fun login(account: String, password: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Password mode wins if both flags are true; with neither set, no request is sent.
                if (passwordEnabled.value == true) {
                    dispatcher.loginWithEmail(email = account, password = password, callback = callback)
                } else if (codeEnabled.value == true) {
                    dispatcher.loginWithPhone(phone = account, code = password, callback = callback)
                }
            }
        }
    }

    /**
     * Callbacks are null here, so a resend produces no LoginEvent; only the phone path normalizes
     * the account first.
     */
    fun resendVerifyCode(account: String) {
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    if (passwordEnabled.value == true) {
                        dispatcher.sendEmailVerification(email = account, callback = null)
                    } else if (codeEnabled.value == true) {
                        val phone = AppUtils.normalizePhoneNumber(account)
                        dispatcher.sendPhoneVerification(
                            phone = phone,
                            callback = null
                        )
                    }
                }
            }
        }
    }
 }
