/*
 * Error callback that ignores the error type. It marks the update as INSERT_DB_FAIL, posts a
 * Started event to the main thread and restarts the device check.
 */
package app.addmesh

import garvemex.progress.DeviceUpdate
import android.os.Handler
import android.os.Looper
import com.torronex.hueservice.bean.ServiceErrorType
import provisioning.ProvisionEvent

internal class InsertDbFailHandler(
    private val update: DeviceUpdate,
    private val viewModel: AddSubBluetoothMeshDeviceViewModel
) : (ServiceErrorType) -> Unit {
    override fun invoke(it: ServiceErrorType) {
        update.status = ProvisionEvent.INSERT_DB_FAIL
        Handler(Looper.getMainLooper()).post {
            viewModel.sendEvent(AddDeviceState.Started)
        }
        viewModel.startDeviceCheck()
    }
}
