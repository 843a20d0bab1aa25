/*
 * Starts a mesh scan on the IO dispatcher, wrapping StartScanLambda in AppUtils.runSafely.
 */
package app.addmesh

import app.mesh.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AddSubBluetoothMeshDeviceViewModel.startScanBluetoothMesh() {
    withContext(Dispatchers.IO) {
        AppUtils.runSafely(
                StartScanLambda(this@startScanBluetoothMesh)
        )
    }
}
