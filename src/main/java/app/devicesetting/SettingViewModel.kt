/*
 * Holds the display text for one device's settings screen as LiveData. loadDevice must be called
 * before anything else. It stores the device and fills the name, version, user, hint, location and
 * group text synchronously. It then looks up the device type and its group type on the IO
 * dispatcher and posts the combined label to the main thread.
 */
package app.devicesetting

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.mesh.AppUtils
import com.torronex.bean.Device
import com.torronex.bean.DeviceGroupType
import com.torronex.bean.DeviceType
import com.torronex.bean.User
import com.torronex.myhue.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingViewModel : BaseViewModel() {
    /**
     * Accessing this before loadDevice throws UninitializedPropertyAccessException.
     */
    lateinit var device: Device
    val name = MutableLiveData("")
    val version = MutableLiveData("")

    private val user = MutableLiveData("")

    /**
     * Exposes the private user LiveData object itself, so writing through userText changes user.
     */
    val userText: MutableLiveData<String>
        get() = user
    val groupAndType = MutableLiveData("")
    val hint = MutableLiveData("")
    val loading = MutableLiveData(false)
    val statusText = MutableLiveData("")
    val groupText = MutableLiveData("")
    val locationText = MutableLiveData("")

    fun loadDevice(device: Device) {
        AppUtils.runSafely {
            this.device = device
            name.setValue(device.name)
            // The format arguments are major, minor and patch, in that order.
            version.setValue(String.format(getString2(R.string.ver),
                    device.majorVersion, device.minorVersion, device.patchVersion))
            val user: User? = dispatcher.currentUser
            userText.setValue(user?.name)
            hint.setValue(getString2(R.string.click_to_check_information))

            val locationAndGroup = dispatcher.getLocationAndGroup(device)
            locationText.setValue(String.format(getString2(R.string.location_is),
                    locationAndGroup.first.name))
            groupText.setValue(String.format(getString2(R.string.group_is),
                    locationAndGroup.second.name))

            // Runs in viewModelScope, so the lookup is cancelled when the view model is cleared.
            viewModelScope.launch {

                withContext(Dispatchers.IO) {
                    // If either lookup returns null, the withContext block returns early and
                    // groupAndType keeps its previous value.
                    val deviceInfo: DeviceType = dispatcher.getDeviceType(device.deviceTypeNumber)
                            ?: return@withContext
                    val groupType: DeviceGroupType = dispatcher.getDeviceGroupType(deviceInfo.deviceGroupTypeID)
                            ?: return@withContext
                    // setValue must run on the main thread, so the update is posted through a
                    // main-looper Handler rather than called from the IO thread.
                    Handler(Looper.getMainLooper()).post {
                        // The group name and the type name appear on two separate lines.
                        groupAndType.setValue(groupType.name + '\n'.toString() + deviceInfo.name)
                    }
                }
            }
        }
    }

}
