/*
 * Success callback for the device insert. It launches SendT2400Job, marks the update
 * ADD_DEVICE_SUCCESS, posts ScanState.Stopped and moves on to the next device.
 */
package garvemex.progress

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.torronex.bean.Device
import kotlinx.coroutines.launch
import provisioning.ProvisionEvent

class SendT2400Success(
    private val update: DeviceUpdate,
    private val viewModel: MeshDeviceViewModel
) : (Device) -> Unit {

    override fun invoke(device: Device) {
        // The job is launched without waiting, so the status change and the next binding do not
        // depend on addNodeToMesh finishing.
        viewModel.viewModelScope.launch {
            SendT2400Job(update, viewModel).run()
        }

        update.status = ProvisionEvent.ADD_DEVICE_SUCCESS
        Handler(Looper.getMainLooper()).post { resetState(viewModel) }
        viewModel.bindNextProvisioningDevice()
    }

    private fun resetState(viewModel: MeshDeviceViewModel) {
        viewModel.sendEvent(ScanState.Stopped)
    }
}
