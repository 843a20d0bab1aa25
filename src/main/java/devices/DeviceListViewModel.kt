/*
 * Deletes a list of devices in the background and reports how many were handled. deleteDevices
 * sends DeviceEvent.Loading, then runs on the IO dispatcher and passes each device to
 * dispatcher.deleteDevice. That call's callback counts the device and, for a Bluetooth mesh
 * device, sends a node reset, waits, and removes the node from MeshService. A post to the main
 * looper then sends DeviceEvent.Idle and shows the count in a toast.
 */
package devices

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.core.ApplicationHolder
import app.mesh.AppUtils
import app.mesh.AppUtils.logError
import app.mesh.AppUtils.runSafely
import com.torronex.bean.Device
import com.torronex.myhue.R
import com.telink.ble.mesh.core.message.config.NodeResetMessage
import com.telink.ble.mesh.foundation.MeshService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceListViewModel : BaseViewModel() {

    private var loading = MutableLiveData(false)

    fun getLoading() = loading

    fun deleteDevices(deviceList: List<Device>) {
        runSafely {
            sendEvent(DeviceEvent.Loading)
            var successCount = 0
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    deviceList.forEach { device ->

                        dispatcher.deleteDevice(device) {
                            // The count rises before the reset is tried, so a device whose mesh
                            // reset throws is still counted, and the exception is only logged.
                            successCount++

                            try {
                                if (device.isDeviceBluetoothMesh()) {
                                    val resetMessage =
                                        NodeResetMessage(device.meshAddress)
                                    val result =
                                        MeshService.getInstance().sendMeshMessage(resetMessage)
                                    "${device.name}-${device.meshAddress}-$result"
                                    // Waits 10 seconds when the device is the node the phone is
                                    // directly connected to, and 3 seconds otherwise, before
                                    // removing it from MeshService.
                                    if (device.meshAddress == MeshService.getInstance().directConnectedNodeAddress){
                                        Thread.sleep(10000)

                                    }else{
                                        Thread.sleep(3000)
                                    }
                                    MeshService.getInstance().removeDevice(device.meshAddress)
                                }
                            } catch (e: Exception) {
                                logError(e)
                            }
                        }
                    }

                    // Posted to the main looper because this block runs on the IO dispatcher.
                    Handler(Looper.getMainLooper()).post {
                        sendEvent(DeviceEvent.Idle)
                        AppUtils.showLongToast(ApplicationHolder.application.getString(R.string.delete_device,successCount.toString()))
                    }
                }
            }
        }
    }
}
