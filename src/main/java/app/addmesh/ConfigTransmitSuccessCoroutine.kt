/*
 * Passes the first device whose group setting succeeded to addDevice on the IO dispatcher.
 */
package app.addmesh

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import provisioning.ProvisionEvent

suspend fun configTransmitSuccessCoroutine(viewModel: AddSubBluetoothMeshDeviceViewModel) {
    withContext(Dispatchers.IO) {
        // first throws NoSuchElementException if no device has that status.
        val update = viewModel.devices.first { it.status == ProvisionEvent.SETTING_GROUP_SUCCESS }
        viewModel.addDevice(update)
    }
}
