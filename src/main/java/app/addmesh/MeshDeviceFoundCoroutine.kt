package app.addmesh

import android.os.Handler
import android.os.Looper
import com.torronex.bean.NodeInfo
import com.telink.ble.mesh.core.MeshUtils
import com.telink.ble.mesh.entity.AdvertisingDevice
import com.telink.ble.mesh.util.Arrays
import garvemex.progress.DeviceUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A scan found an unprovisioned light: it joins the list once (by MAC), with the device UUID its
 * advertisement carries (the first 16 bytes of the provisioning service data).
 */
suspend fun meshDeviceFoundCoroutine(advertisingDevice: AdvertisingDevice, viewModel: AddSubBluetoothMeshDeviceViewModel) {
    withContext(Dispatchers.Main) {
        val serviceData = MeshUtils.getMeshServiceData(advertisingDevice.scanRecord, true)
        if (serviceData == null || serviceData.size < 16) return@withContext
        val mac = advertisingDevice.device.address
        if (viewModel.devices.any { it.deviceBluetooth.address == mac }) return@withContext
        val nodeInfo = NodeInfo()
        nodeInfo.deviceUUID = Arrays.bytesToHexString(serviceData.copyOfRange(0, 16))
        nodeInfo.macAddress = mac
        viewModel.devices.add(DeviceUpdate(advertisingDevice.device, nodeInfo))
        Handler(Looper.getMainLooper()).post { viewModel.sendEvent(AddDeviceState.Started) }
    }
}
