/*
 * Builds and starts a provisioning request for one device. The hex UUID from node info is turned
 * into bytes and combined with the Bluetooth device and the chosen unicast address. The request
 * gets the cached root certificate and is set to use No OOB automatically. Before calling
 * MeshService, it marks the device PROVISIONING and records the address in its node info.
 */
package app.addmesh

import garvemex.progress.DeviceUpdate
import com.torronex.bean.NodeInfo
import com.torronex.bean.bluetooth.CertCacheService
import com.telink.ble.mesh.entity.ProvisioningDevice
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.parameter.ProvisioningParameters
import provisioning.ProvisionEvent

internal class StartProvisioningDeviceLambda(
    private val info: NodeInfo,
    private val deviceItem: DeviceUpdate,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        val uuid = info.deviceUUID
        val uuidArr = com.telink.ble.mesh.util.Arrays.hexToBytes(uuid)
        val device = deviceItem.deviceBluetooth
        val provisioningDevice = ProvisioningDevice(device, uuidArr, index)
        provisioningDevice.setRootCert(CertCacheService.getInstance().getRootCert())
        deviceItem.status = ProvisionEvent.PROVISIONING
        StringBuilder().apply {
            append("action start -> 0x")
            append(String.format("%04X", index))
        }
        // Storing the address here lets binding later read it back as meshAddress.
        deviceItem.nodeInfo?.meshAddress = index
        provisioningDevice.setAutoUseNoOOB(true)
        val provisioningParameters = ProvisioningParameters(provisioningDevice)
        StringBuilder().apply {
            append("provisioning device: ")
            append(app.mesh.GsonHolder.gson.toJson(provisioningDevice))
        }
        MeshService.getInstance().startProvisioning(provisioningParameters)
    }
}
