package app.addmesh

import android.os.Handler
import android.os.Looper
import com.telink.ble.mesh.foundation.event.BindingEvent
import provisioning.ProvisionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app key is bound: the node's composition data is kept, and its group subscription starts
 * with the first default model.
 */
suspend fun keyBindSuccessCoroutine(event: BindingEvent, viewModel: AddSubBluetoothMeshDeviceViewModel) {
    withContext(Dispatchers.IO) {
        val deviceFind = viewModel.findDeviceByUuid(event.bindingDevice.deviceUUID) ?: return@withContext
        if (deviceFind.status != ProvisionEvent.PROVISION_SUCCESS) return@withContext
        deviceFind.status = ProvisionEvent.BIND_SUCCESS
        deviceFind.nodeInfo?.let {
            it.bound = true
            it.compositionData = event.bindingDevice.compositionData
        }
        deviceFind.attempts = 0
        Handler(Looper.getMainLooper()).post { viewModel.sendEvent(AddDeviceState.Started) }
        viewModel.connectDevice(deviceFind)
    }
}
