/*
 * Loads stored locations on the IO dispatcher and publishes the list, the first location and
 * whether that location is set up through LiveData. Each LiveData write and event is posted to the
 * main looper, since LiveData.value may only be set there. Subscribed messages become ShowMessage
 * events. Switching devices uses the id of the location initData last published.
 */
package nav2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import com.torronex.bean.Location
import app.dao.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.LocationStatus
import app.mesh.AppUtils
import app.status.DeviceStatusHub

class NavViewModel : BaseViewModel() {
    val currentLocation = MutableLiveData<Location>()
    val locations = MutableLiveData<List<Location>>()
    val locationEnabled = MutableLiveData<Boolean>()

    init {
        // The load and the subscription below are separate launches, so neither waits for the
        // other.
        initData()

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                dispatcher.subscribeToMessages { message ->
                    Handler(Looper.getMainLooper()).post {
                        sendEvent(NavEvent.ShowMessage(message))
                    }
                }
            }
        }
    }

    override fun initData() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                AppUtils.runSafely {
                    val allLocations = dispatcher.getAllLocations()
                    // Falls back to an empty location when none are stored
                    var location = Location()
                    if (allLocations.isNotEmpty()) location = allLocations[0]
                    // With no stored locations, this checks the id of a fresh Location().
                    val hasLocation = dispatcher.hasLocation(location.id)

                    // All three values are set in one post, so observers see them updated
                    // together.
                    Handler(Looper.getMainLooper()).post {
                        locations.value = allLocations
                        currentLocation.value = location
                        locationEnabled.value = hasLocation
                    }
                }
            }
        }
    }

    fun turnOnOffLocation(turnOnOff: Boolean) {
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    DataManager.getInstance().vibratorUtil.vibrateShort()
                    DataManager.getInstance()
                        .turnAllDeviceOnOffLocation(turnOnOff, currentLocation.value?.id)

                    Handler(Looper.getMainLooper()).post {
                        // The status goes out only after the device call returns, followed by
                        // Idle.
                        DeviceStatusHub.dispatchLocationStatus(LocationStatus.Enabled(turnOnOff))
                        sendEvent(NavEvent.Idle)
                    }
                }
            }
        }
    }
}
