package garvemex.progress

import android.os.Handler
import android.os.Looper
import provisioning.ProvisionEvent

/** The server could not tell who owns the device: it is marked failed and the next device goes on. */
internal class CheckStatusFailTask(
    private val deviceUpdate: DeviceUpdate,
    private val viewModel: MeshDeviceViewModel
) : () -> Unit {
    override fun invoke() {
        deviceUpdate.status = ProvisionEvent.CHECK_DEVICE_STATUS_FAIL
        Handler(Looper.getMainLooper()).post { viewModel.sendEvent(BlueFiProgressEvent.Refresh) }
        viewModel.bindNextProvisioningDevice()
    }
}
