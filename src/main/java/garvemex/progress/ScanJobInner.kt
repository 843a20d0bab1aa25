/*
 * Decides whether to scan again. It does nothing while a scan runs or while any device is
 * connecting. It scans for 30 seconds when any device has received custom data, and otherwise
 * reports completion on the main thread.
 */
package garvemex.progress

import android.os.Handler
import android.os.Looper
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.parameter.ScanParameters
import provisioning.ProvisionEvent

class ScanJobInner(
    private val viewModel: MeshDeviceViewModel
) {

    fun run() {
        if (viewModel.scanning) return
        // A null device list passes both checks and ends in the completion callback.
        if (viewModel.devices?.any {
                it.status == ProvisionEvent.CONNECT_BLUE_FI || it.status == ProvisionEvent.CONNECT_BLUE_FI_SUCCESS
            } == true) return
        if (viewModel.devices?.any {
                it.status == ProvisionEvent.RECEIVE_BLUE_FI_CUSTOM_DATA
            } == true) {
            val scanFilter = ScanParameters.getDefault(false, false)
            scanFilter.setScanTimeout(30 * 1000L)
            MeshService.getInstance().startScan(scanFilter)
            // The flag makes later calls return at once until it is cleared.
            viewModel.scanning = true
        } else {
            Handler(Looper.getMainLooper()).post(PostScanCallback(viewModel))
        }

    }
}
