package app.setting

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.mesh.AppUtils
import com.torronex.bean.Group
import com.torronex.myhue.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingViewModel : BaseViewModel() {


    // 群組名稱
    val groupName = MutableLiveData<String>("")
    var currentGroup: Group? = null

    val userName = MutableLiveData<String>("")

    val statusText = MutableLiveData<String>("")

    val isChecking = MutableLiveData<Boolean>(false)

    val statusMessage = MutableLiveData<String>("")

    val groupLocation = MutableLiveData<String>("")

    /**
     * Makes the given group current and refreshes every text LiveData from it. The whole body runs
     * inside AppUtils.runSafely.
     */
    fun selectGroup(newGroupName: Group?) {
        AppUtils.runSafely {
            currentGroup = newGroupName

            currentGroup?.let {
                // update group name
                groupName.value = it.name

                // current user
                val user = dispatcher.currentUser
                // update user name
                userName.value = user?.name

                // update status text
                statusText.value = getString2(R.string.click_to_check_information)

                // set group location, using current
                viewModelScope.launch {
                    // The location lookup runs off the main thread, and only the LiveData write is
                    // posted back, because setValue must run on the main thread.
                    withContext(Dispatchers.IO) {
                        val location = dispatcher.getLocationByGroup(it.id)

                        // run on the main thread
                        Handler(Looper.getMainLooper()).post {
                            // location_is is used as a format pattern, with the location name as
                            // its only argument.
                            // A lookup for a group that is no longer current writes nothing.
                            if (currentGroup === it) {
                                groupLocation.value = getString2(R.string.location_is).format(location.name)
                            }
                        }
                    }
                }
            }
        }
    }
}
