package password

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.v_2
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.mesh.AppUtils
import app.outcome.Outcome
import com.torronex.bean.serviceonly.ChangePasswordRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangPasswordViewModel : BaseViewModel() {

    private val status = v_2()

    private val loading = MutableLiveData<Boolean>(false)

    private val finished = MutableLiveData<Boolean>(false)

    init {
        // Both flags are passed to status once, at construction.
        status.m(loading)
        status.m(finished)
    }

    private var message = ""


    fun changePassword(oldPassword: String, newPassword: String) {
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val changeReq = ChangePasswordRequest()
                    changeReq.oldPassword = oldPassword
                    changeReq.newPassword = newPassword
                    // The dispatcher call runs on the IO dispatcher; the outcome is emitted from
                    // the main looper.
                    val ok = dispatcher.changePassword(changeReq)
                    Handler(Looper.getMainLooper())
                        .post({
                            // Done only when changePassword returns true; false emits Pending.
                            if (ok) {
                                emitOutcome(Outcome.Done)
                            } else {
                                emitOutcome(Outcome.Pending)
                            }
                        })
                }
            }
        }

    }
}
