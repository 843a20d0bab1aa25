/*
 * Runs a ScanJobInner for this view model on the IO dispatcher and suspends until run returns.
 */
package garvemex.progress

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MeshDeviceViewModel.scanBluetoothMesh(){
    withContext(Dispatchers.IO){
        ScanJobInner(this@scanBluetoothMesh).run()
    }
}
