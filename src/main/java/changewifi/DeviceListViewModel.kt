/*
 * Reads the dispatcher's device list on an IO thread and publishes it to the devices LiveData from
 * the main thread; getSelectedDevices then filters whatever list was last published.
 */
package changewifi

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.mesh.AppUtils.runSafely
import com.torronex.bean.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceListViewModel: BaseViewModel() {

    val devices:MutableLiveData<List<Device>> = MutableLiveData()

    /**
     * Returns an empty list until the first load has been published.
     */
    fun getSelectedDevices()= devices.value?.filter { it.selected } ?: arrayListOf()

    fun loadDevices(){
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO){
                    val list = dispatcher.allDevices
                    // LiveData.value may only be set on the main thread, so the result is posted
                    // through the main looper.
                    Handler(Looper.getMainLooper()).post {
                        devices.value = list
                    }
                }

            }

        }
    }
}
