/*
 * Takes the provision index from the mesh info as the next unicast address. It either starts
 * provisioning there, or, when the address is invalid, marks the device failed and moves on to the
 * next one.
 */
package garvemex.progress

import android.os.Handler
import android.os.Looper
import app.mesh.AppUtils
import com.telink.ble.mesh.core.MeshUtils
import com.telink.ble.mesh.util.MeshLogger
import provisioning.ProvisionEvent

class ProvisionJobInner(
    private val viewModel: MeshDeviceViewModel,
    private val update: DeviceUpdate
) {

    fun run() {
        val meshInfo = viewModel.meshInfo
        // With no meshInfo this is 0, which Bluetooth mesh does not treat as a unicast address, so
        // the failure branch runs.
        val provisionIndex = meshInfo?.provisionIndex ?: 0

        MeshLogger.d("alloc address: $provisionIndex")

        if (MeshUtils.validUnicastAddress(provisionIndex).not()) {
            // Only a device that is still provisioning is marked failed and reported; the next
            // device is bound in either case.
            if (update.status == ProvisionEvent.PROVISIONING) {
                update.status = ProvisionEvent.PROVISION_FAIL
                Handler(Looper.getMainLooper()).post(PostProvisionFailure(viewModel))
            }
            viewModel.bindNextProvisioningDevice()
        } else {
            update.nodeInfo?.let {
                AppUtils.runSafely(ProvisionAction(it, update, provisionIndex))
            }
        }
    }
}
