/*
 * For a device neither provisioned nor added, posts Finished then Started events to the main
 * thread, marks it PROVISIONING and has the view model check whether it exists in the cloud;
 * otherwise does nothing.
 */
package app.addmesh

import garvemex.progress.DeviceUpdate
import android.os.Handler
import android.os.Looper
import provisioning.ProvisionEvent

internal class StartProvisioningLambda(
    private val device: DeviceUpdate,
    private val viewModel: AddSubBluetoothMeshDeviceViewModel,
) : () -> Unit {
    override fun invoke() {
        if (!device.isProvisioned() && !device.isAdded()) {
            Handler(Looper.getMainLooper()).post { viewModel.sendEvent(AddDeviceState.Finished) }
            device.status = ProvisionEvent.PROVISIONING
            Handler(Looper.getMainLooper()).post { viewModel.sendEvent(AddDeviceState.Started) }
            viewModel.checkDeviceExistCloud(device)
        }
    }
}
