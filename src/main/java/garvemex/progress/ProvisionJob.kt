/*
 * Runs ProvisionJobInner on the IO dispatcher, suspending the caller until provisioning has been
 * started or skipped.
 */
package garvemex.progress

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProvisionJob(
    private val viewModel: MeshDeviceViewModel,
    private val update: DeviceUpdate
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            ProvisionJobInner(viewModel, update).run()
        }
    }
}
