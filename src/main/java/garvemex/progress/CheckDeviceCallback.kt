/*
 * Handles the ownership-check reply for one device being provisioned. A null reply, or an Added or
 * Owner status, sets deviceUpdate.status, posts a Refresh to the main looper and then calls
 * bindNextProvisioningDevice. Any other status passes the device to onDeviceTimeout with the
 * constructor timeout. Every error goes to CheckStatusFailTask, and all three reset helpers send
 * the same Refresh event.
 */
package garvemex.progress

import android.os.Handler
import android.os.Looper
import app.api.HueApiClient
import app.mesh.AppUtils
import com.torronex.bean.serviceonly.DeviceOwnership
import com.torronex.bean.serviceonly.DeviceOwnershipInfo
import com.torronex.hueservice.bean.ServiceErrorType
import provisioning.ProvisionEvent

internal class CheckDeviceCallback(
    private val deviceUpdate: DeviceUpdate,
    private val viewModel: MeshDeviceViewModel,
    private val timeout: Long
) : HueApiClient.Callback<DeviceOwnershipInfo?> {

    override fun onSuccess(info: DeviceOwnershipInfo?) {
        AppUtils.runSafely {
            if (info != null) {
                // The Added status is reported as DEVICE_EXIST_OTHER_ACCOUNT, and Owner as
                // DEVICE_EXIST.
                if (DeviceOwnership.Added.value == info.status) {
                    deviceUpdate.status = ProvisionEvent.DEVICE_EXIST_OTHER_ACCOUNT
                    // Posting sends the Refresh on the main thread, whichever thread delivers this
                    // reply.
                    Handler(Looper.getMainLooper()).post {
                        resetAddFlow(viewModel)
                    }
                    viewModel.bindNextProvisioningDevice()
                } else if (DeviceOwnership.Owner.value == info.status) {
                    deviceUpdate.status = ProvisionEvent.DEVICE_EXIST
                    Handler(Looper.getMainLooper()).post {
                        resetOwnedFlow(viewModel)
                    }
                    viewModel.bindNextProvisioningDevice()
                } else {
                    // Any other status, including an unknown one, leaves deviceUpdate.status
                    // unchanged and does not call bindNextProvisioningDevice.
                    viewModel.onDeviceTimeout(timeout, deviceUpdate)
                }
            } else {
                // A null reply is treated as a failed check: the same steps as the owned cases,
                // but with CHECK_DEVICE_STATUS_FAIL.
                deviceUpdate.status = ProvisionEvent.CHECK_DEVICE_STATUS_FAIL
                Handler(Looper.getMainLooper()).post {
                    resetCheckFailedFlow(viewModel)
                }
                viewModel.bindNextProvisioningDevice()
            }
        }
    }

    override fun onError(code: ServiceErrorType, error: String?) {
        // The error code and message are ignored, so every error runs the same task for this
        // device.
        AppUtils.runSafely(CheckStatusFailTask(deviceUpdate, viewModel))
    }

    private fun resetAddFlow(viewModel: MeshDeviceViewModel) {
        viewModel.sendEvent(BlueFiProgressEvent.Refresh)
    }

    private fun resetOwnedFlow(viewModel: MeshDeviceViewModel) {
        viewModel.sendEvent(BlueFiProgressEvent.Refresh)
    }

    private fun resetCheckFailedFlow(viewModel: MeshDeviceViewModel) {
        viewModel.sendEvent(BlueFiProgressEvent.Refresh)
    }
}
