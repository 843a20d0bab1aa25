/*
 * Runs BindMeshJobInner on the IO dispatcher, suspending the caller until the binding request has
 * been issued.
 */
package garvemex.progress

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BindMeshJob(
    private val viewModel: MeshDeviceViewModel,
    private val update: DeviceUpdate
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            BindMeshJobInner(viewModel, update).run()
        }
    }
}
