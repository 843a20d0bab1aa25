package devicelist

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel
import com.torronex.bean.DeviceGroupType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class DeviceListViewModel : BaseViewModel() {
    val devices = MutableLiveData<List<DeviceGroupType>>()

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val devices = dispatcher.getDeviceGroupTypes()
                // The update is posted to the main looper, so setValue runs there whatever thread the
                // fetch used.
                Handler(Looper.getMainLooper()).post { this@DeviceListViewModel.devices.setValue(devices) }
            }
        }
    }
}
