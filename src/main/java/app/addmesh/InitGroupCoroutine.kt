package app.addmesh

import com.torronex.bean.Device
import com.torronex.bean.Group
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The lights found here go to this group (its id, location and mesh group address), and through
 * the hub device when one was chosen.
 */
suspend fun initGroupCoroutine(group: Group?, viewModel: AddSubBluetoothMeshDeviceViewModel, device: Device?) {
    withContext(Dispatchers.Main) {
        if (group != null) {
            viewModel.deviceName = group.id
            viewModel.roomName = group.locationID ?: ""
            viewModel.mode = group.meshAddress
        }
        viewModel.pendingDevice = device
    }
}
