/*
 * Sends a password change on the IO dispatcher and reports the result as an event on the main
 * thread. status merges loading and finished, so it holds whichever of the two changed last.
 */
package password

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.mesh.AppUtils
import app.outcome.Outcome
import com.torronex.bean.serviceonly.ChangePasswordBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangePasswordViewModel : BaseViewModel() {

    private val status = MediatorLiveData<Boolean>()

    private val loading = MutableLiveData<Boolean>(false)

    private val finished = MutableLiveData<Boolean>(false)

    init {
        // Each source passes its value through unchanged. Because both start false, status reads
        // false once it is observed.
        status.addSource(loading, status::setValue)
        status.addSource(finished, status::setValue)
    }

    private var message = ""


    /**
     * Both strings go into the request as given. A true result from the dispatcher sends
     * Outcome.Done, and false sends Outcome.Pending.
     */
    fun changePassword(oldPassword: String, newPassword: String) {
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val changeReq = ChangePasswordBody()
                    changeReq.oldPassword = oldPassword
                    changeReq.newPassword = newPassword
                    val ok = dispatcher.changePassword(changeReq)
                    Handler(Looper.getMainLooper())
                        .post({
                            if (ok) {
                                sendEvent(Outcome.Done)
                            } else {
                                sendEvent(Outcome.Pending)
                            }
                        })
                }
            }
        }

    }
}
