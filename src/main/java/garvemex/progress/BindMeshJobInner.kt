/*
 * Starts app key binding for one provisioned node through the mesh service, over GATT only,
 * addressing the node by the mesh address and UUID kept in its node info.
 */
package garvemex.progress

import com.telink.ble.mesh.core.access.BindingBearer
import com.telink.ble.mesh.entity.BindingDevice
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.parameter.BindingParameters
import com.telink.ble.mesh.util.Arrays

class BindMeshJobInner(
    private val viewModel: MeshDeviceViewModel,
    private val update: DeviceUpdate
) {

    fun run() {
        // A missing meshInfo falls back to app key index 0.
        val defaultAppKeyIndex = viewModel.meshInfo?.defaultAppKeyIndex
        // nodeInfo must already be set, with ProvisionAction having written its meshAddress; a
        // null here throws.
        val nodeInfo = update.nodeInfo!!

        val bindingDevice = BindingDevice(
            nodeInfo.meshAddress,
            Arrays.hexToBytes(nodeInfo.deviceUUID),
            defaultAppKeyIndex ?: 0
        )

        bindingDevice.setBearer(BindingBearer.GattOnly)

        MeshService.getInstance().startBinding(
            BindingParameters(bindingDevice)
        )
    }
}
