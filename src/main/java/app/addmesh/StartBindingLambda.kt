/*
 * Starts app-key binding for a freshly provisioned node. It reads the node's mesh address and UUID
 * from its node info and uses the mesh's default app key index, or 0 when there is no mesh info.
 * It then asks MeshService to bind over GATT only.
 */
package app.addmesh

import app.core.ApplicationHolder
import garvemex.progress.DeviceUpdate
import com.telink.ble.mesh.core.access.BindingBearer
import com.telink.ble.mesh.entity.BindingDevice
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.parameter.BindingParameters

internal class StartBindingLambda(
    private val viewModel: AddSubBluetoothMeshDeviceViewModel,
    private val device: DeviceUpdate,
) : () -> Unit {
    override fun invoke() {
        val meshInfo = ApplicationHolder.application.meshInfo
        val appKeyIndex = meshInfo?.defaultAppKeyIndex ?: 0
        // nodeInfo must be set here; a null throws.
        val address = device.nodeInfo!!.meshAddress
        val uuid = device.nodeInfo!!.deviceUUID
        val uuidArr = com.telink.ble.mesh.util.Arrays.hexToBytes(uuid)
        val bindingDevice = BindingDevice(address, uuidArr, appKeyIndex)
        bindingDevice.setBearer(BindingBearer.GattOnly)
        val bindingParams = BindingParameters(bindingDevice)
        MeshService.getInstance().startBinding(bindingParams)
    }

    }
