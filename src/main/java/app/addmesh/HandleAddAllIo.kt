/*
 * Marks each device that is neither provisioned nor added as provisioning. If any device is
 * provisioning, it posts Finished and then Started to the main thread and begins the cloud check
 * with the first one.
 */
package app.addmesh

import android.os.Handler
import android.os.Looper
import provisioning.ProvisionEvent

suspend fun handleAddAllIo(viewModel: AddSubBluetoothMeshDeviceViewModel) {
    viewModel.devices.forEach { update ->
        if (!update.isProvisioned() && !update.isAdded()) {
            update.status = ProvisionEvent.PROVISIONING
        }
    }

    // This also picks up devices that were already provisioning before the loop.
    val run = viewModel.devices.filter { it.status == ProvisionEvent.PROVISIONING }
    if (run.isNotEmpty()) {
        Handler(Looper.getMainLooper()).post {
            viewModel.sendEvent(AddDeviceState.Finished)
            viewModel.sendEvent(AddDeviceState.Started)
        }
        // This runs on the caller's dispatcher, not IO.
        viewModel.checkDeviceExistCloud(run[0])
    }
}
