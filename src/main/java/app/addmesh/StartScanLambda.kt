/*
 * Starts a MeshService scan with default parameters and a timeout of 10000. It then sets the view
 * model's isRunning flag, so later calls skip scanning while the flag stays true.
 */
package app.addmesh

import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.parameter.ScanParameters

internal class StartScanLambda(
    private val viewModel: AddSubBluetoothMeshDeviceViewModel,
) : () -> Unit {
    override fun invoke() {
        if (!viewModel.isRunning) {
            val params = ScanParameters.getDefault(false, false)
            params.setScanTimeout(10000)
            MeshService.getInstance().startScan(params)
            viewModel.isRunning = true
        }
    }
    }
