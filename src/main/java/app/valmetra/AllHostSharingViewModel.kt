/*
 * Loads the users that groups are shared with and publishes them as a list for observers. initData
 * first sends a ready status event, then asks DataManager for the shared groups from an IO
 * coroutine. The callback's result is posted to the main looper before it is written to the
 * LiveData. An error and a null success both produce an empty list.
 */
package app.valmetra

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.HueApiClient
import app.base2.BaseViewModel
import app.dao.DataManager
import com.torronex.hueservice.bean.ServiceErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllHostSharingViewModel : BaseViewModel() {

    private val usersLiveData = MutableLiveData<List<SharingUser>>()

    /**
     * This returns the same mutable instance that the view model writes, so callers can also set
     * or post values on it.
     */
    val users: MutableLiveData<List<SharingUser>>
        get() = usersLiveData

    override fun initData() {
        sendEvent(SharingStatus.ReadyStatus)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                DataManager.getInstance().loadSharedGroups(object : HueApiClient.Callback<List<SharingUser>> {
                    override fun onError(code: ServiceErrorType, message: String?) {
                        // The callback may arrive off the main thread, and setting LiveData.value
                        // requires the main thread, so the write is posted to it.
                        Handler(Looper.getMainLooper()).post {
                            usersLiveData.value = arrayListOf()
                        }
                    }

                    override fun onSuccess(data: List<SharingUser>?) {
                        // Update the LiveData within the main thread
                        Handler(Looper.getMainLooper()).post {
                            usersLiveData.value = data?:arrayListOf()
                        }
                    }
                })


            }
        }
    }
}
