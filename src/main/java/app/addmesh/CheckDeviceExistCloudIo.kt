/*
 * Runs the view model's cloud existence check for one device update on the IO dispatcher.
 */
package app.addmesh

import garvemex.progress.DeviceUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkDeviceExistCloudIo(update: DeviceUpdate, viewModel: AddSubBluetoothMeshDeviceViewModel) {
    withContext(Dispatchers.IO) {
        viewModel.checkDeviceExistCloud(update)
    }
}
