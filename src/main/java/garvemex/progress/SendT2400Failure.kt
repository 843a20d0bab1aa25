/*
 * Failure callback for the device insert. It marks the update INSERT_DB_FAIL, posts
 * ScanState.Stopped to the main thread and moves on to the next device, ignoring the error value.
 */
package garvemex.progress

import android.os.Handler
import android.os.Looper
import com.torronex.hueservice.bean.ServiceErrorType
import provisioning.ProvisionEvent

class SendT2400Failure(
    private val update: DeviceUpdate,
    private val viewModel: MeshDeviceViewModel
) : (ServiceErrorType) -> Unit {

    override fun invoke(error: ServiceErrorType) {
        update.status = ProvisionEvent.INSERT_DB_FAIL
        Handler(Looper.getMainLooper()).post { resetState(viewModel) }
        viewModel.bindNextProvisioningDevice()
    }

    private fun resetState(viewModel: MeshDeviceViewModel) {
        viewModel.sendEvent(ScanState.Stopped)
    }
}
