/*
 * Runs viewModel.addNodeToMesh for one update on the IO dispatcher, suspending until it returns.
 */
package garvemex.progress

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendT2400Job(
    private val update: DeviceUpdate,
    private val viewModel: MeshDeviceViewModel
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            viewModel.addNodeToMesh(update)
        }
    }
}
