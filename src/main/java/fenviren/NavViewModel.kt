/*
 * Keeps the selected device, the devices in its group and a tab index as LiveData for screens to
 * observe. init loads a device and its group on the IO dispatcher and sets each device's LAN, IoT
 * and mesh flags. It then posts both values to the main thread. checkRefreshDevice reruns init
 * only when the given device is the current selection.
 */
package fenviren

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.mesh.AppUtils
import com.torronex.bean.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NavViewModel : BaseViewModel() {

    val selectedDevice = MutableLiveData<Device>()

    /**
     * Returns an empty string when nothing is selected or the selection has a null id.
     */
    fun selectedDeviceId(): String {
        val device: Device? = selectedDevice.getValue()
        val deviceId: String? = if (device != null) device.id else null
        return if (deviceId == null) "" else deviceId
    }

    /**
     * Starts at -1, which no SceneTab index uses.
     */
    val tab = MutableLiveData<Int>(-1)

    val devices = MutableLiveData<List<Device>>()

    fun checkRefreshDevice(device: Device) {
        AppUtils.runSafely {
            val currentDevice: Device? = selectedDevice.getValue()
            if (currentDevice == null) return@runSafely
            // Matching is by id only. With selection "a", an update for "a" runs init("a"), and an
            // update for "b" does nothing.
            if (device.id == currentDevice.id) {
                viewModelScope.launch {
                    withContext(Dispatchers.IO) { init(currentDevice.id) }
                }
            }
        }
    }

    fun init(deviceID: String) {
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val device: Device = dispatcher.getDevice(deviceID)
                    // The LAN, IoT and mesh flags are set before the device is published (the
                    // settings' move reads the mesh flag, as Home's and the group sheet's loads set it).
                    device.setOnLAN(dispatcher.isDeviceOnLan(deviceID))
                    device.setOnIot(dispatcher.isDeviceOnIot(deviceID))
                    device.setOnBleMesh(dispatcher.isDeviceOnBleMesh(deviceID))
                    val devices: List<Device> = dispatcher.getDevicesInGroup(device.groupID)
                    // The spinner selects from this list, so its lights carry the same flags.
                    devices.forEach {
                        it.setOnLAN(dispatcher.isDeviceOnLan(it.id))
                        it.setOnIot(dispatcher.isDeviceOnIot(it.id))
                        it.setOnBleMesh(dispatcher.isDeviceOnBleMesh(it.id))
                    }
                    // setValue needs the main thread, so both values are set in one posted task,
                    // with selectedDevice set before devices.
                    Handler(Looper.getMainLooper())
                        .post {
                            selectedDevice.setValue(device)
                            this@NavViewModel.devices.setValue(devices)
                        }
                }
            }
        }
    }
}
