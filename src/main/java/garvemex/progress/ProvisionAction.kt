/*
 * Starts provisioning one scanned device at a given unicast address. It turns the node's hex UUID
 * into bytes and builds the provisioning device with the root certificate. It then records the
 * address in the update and hands the parameters to the mesh service.
 */
package garvemex.progress

import com.torronex.bean.NodeInfo
import com.torronex.bean.bluetooth.CertCacheService
import com.telink.ble.mesh.entity.ProvisioningDevice
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.parameter.ProvisioningParameters
import com.telink.ble.mesh.util.Arrays

class ProvisionAction(
    private val nodeInfo: NodeInfo,
    private val update: DeviceUpdate,
    private val provisionIndex: Int
) : () -> Unit {

    override fun invoke() {
        val uuid = Arrays.hexToBytes(nodeInfo.deviceUUID)

        val pd = ProvisioningDevice(update.deviceBluetooth, uuid, provisionIndex)
        pd.setRootCert(CertCacheService.getInstance().getRootCert())

        // Log text is built but never written out.
        StringBuilder().append("action start -> 0x")
            .append(String.format("%04X", provisionIndex))

        // This is set before provisioning starts, so the later binding step, which reads
        // nodeInfo.meshAddress, targets the same address.
        update.nodeInfo?.meshAddress = provisionIndex
        pd.setAutoUseNoOOB(true)

        val pp = ProvisioningParameters(pd)

        StringBuilder().append("provisioning device: ").append(pd)

        // The call is made through AppUtils.runSafely in ProvisionJobInner.
        MeshService.getInstance().startProvisioning(pp)
    }
}
