/*
 * Handles one advertisement on the IO dispatcher. It reads the mesh service data from the scan
 * record: a 16-byte device UUID followed by 2 bytes of OOB info. Devices that
 * viewModel.checkProvisioningDevice reports on are skipped. Otherwise a NodeInfo is built,
 * attached to the DeviceUpdate whose Bluetooth address matches, and that device is marked
 * PROVISIONING. Once viewModel reports that all devices are provisioning, scanning stops and the
 * scan-timeout handling runs.
 */
package garvemex.progress

import com.telink.ble.mesh.core.MeshUtils
import com.telink.ble.mesh.entity.AdvertisingDevice
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.util.Arrays
import com.torronex.bean.NodeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import provisioning.ProvisionEvent
import java.nio.ByteOrder

class DeviceFoundCoroutine(
    private val advertisingDevice: AdvertisingDevice,
    private val viewModel: MeshDeviceViewModel
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            val deviceUUID: ByteArray
            val oobInfo: Int
            val serviceData = MeshUtils.getMeshServiceData(advertisingDevice.scanRecord, true)
            // Advertisements without mesh service data, or with fewer than 18 bytes of it, are
            // dropped.
            if (serviceData == null || serviceData.size < 18) {
                return@withContext
            }

            var serviceDataOffset = 0

            // service data: device uuid (16 bytes) followed by oob info (2 bytes)
            deviceUUID = ByteArray(16)
            System.arraycopy(serviceData, serviceDataOffset, deviceUUID, 0, 16)
            serviceDataOffset += 16

            // Read little-endian from offsets 16 and 17, so the bytes 0x01 0x00 give 1.
            oobInfo =
                MeshUtils.bytes2Integer(serviceData, serviceDataOffset, 2, ByteOrder.LITTLE_ENDIAN)

            // A true result ends processing here, before any NodeInfo is built or any DeviceUpdate
            // is changed.
            if (viewModel.checkProvisioningDevice(deviceUUID)) {
                return@withContext
            }
            val newNode = NodeInfo()
            newNode.meshAddress = -1
            newNode.deviceUUID = Arrays.bytesToHexString(deviceUUID)

            StringBuilder().append("device found -> device uuid : ").append(Arrays.bytesToHexString(deviceUUID))
                .append(" -- oobInfo: ").append(oobInfo).append(" -- certSupported?")
                .append(MeshUtils.isCertSupported(oobInfo))
            newNode.macAddress = advertisingDevice.device.address

            // Matching is by MAC address. If devices is null or nothing matches, nothing is
            // updated. If several entries match, only the first one receives the node and the
            // status.
            viewModel.devices?.filter {
                it.deviceBluetooth.address == advertisingDevice.device.address
            }.takeIf {
                !it.isNullOrEmpty()
            }?.also {
                it[0].nodeInfo = newNode
                it[0].status = ProvisionEvent.PROVISIONING
            }

            // This check runs after every accepted advertisement, even one that matched no device.
            if (viewModel.allDevicesProvisioning()) {
                MeshService.getInstance().stopScan()
                viewModel.handleScanTimeout()
            }
        }
    }
}
