/*
 * Runnable that, when run, sends AddDeviceState.Started to the given view model.
 */
package app.addmesh

internal class ProvisionFailRunnable(
    private val viewModel: AddSubBluetoothMeshDeviceViewModel,
) : Runnable {
    override fun run() {
        viewModel.sendEvent(AddDeviceState.Started)
    }
}
