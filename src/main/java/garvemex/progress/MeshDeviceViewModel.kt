package garvemex.progress

import android.os.Handler
import android.os.Looper
import app.base2.BaseViewModel
import app.core.ApplicationHolder
import app.dao.DataManager
import androidx.lifecycle.viewModelScope
import com.telink.ble.mesh.entity.AdvertisingDevice
import com.telink.ble.mesh.foundation.event.BindingEvent
import com.telink.ble.mesh.foundation.event.ProvisioningEvent
import com.telink.ble.mesh.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import provisioning.ProvisionEvent

open class MeshDeviceViewModel : BaseViewModel() {

    private suspend fun onDeviceMeshFound(device: AdvertisingDevice) {
        withContext(Dispatchers.IO) {
            DeviceFoundCoroutine(device, this@MeshDeviceViewModel)
        }
    }

    private suspend fun onKeyBindSuccess(event: BindingEvent) {
        withContext(Dispatchers.IO) {
            val meshDevice = findDeviceByUuid(event.bindingDevice.deviceUUID)
            if (meshDevice != null) {
                meshDevice.nodeInfo?.isBound = true
                val bindingDevice = event.bindingDevice
                // Composition data is copied only when binding was not the default kind.
                if (!bindingDevice.isDefaultBound) {
                    meshDevice.nodeInfo?.compositionData = bindingDevice.compositionData
                }
                meshDevice.status = ProvisionEvent.BIND_SUCCESS
                // sendEvent is posted to the main looper because this block runs on the IO
                // dispatcher.
                Handler(Looper.getMainLooper()).post { sendEvent(ScanState.Stopped) }
                startDeviceSetup(meshDevice)
            } else {
                // An unknown UUID skips straight to binding the next device.
                bindNextProvisioningDevice()
            }
        }
    }

    private suspend fun onProvisionSuccess(event: ProvisioningEvent) {
        withContext(Dispatchers.IO) {
            val provisioningDevice = event.provisioningDevice
            val meshDevice = findDeviceByUuid(provisioningDevice.deviceUUID)
            if (meshDevice != null) {
                meshDevice.status = ProvisionEvent.PROVISION_SUCCESS
                val nodeInfo = meshDevice.nodeInfo
                val eleNum = provisioningDevice.deviceCapability.eleNum
                nodeInfo?.elementCnt = eleNum
                nodeInfo?.deviceKey = Arrays.bytesToHexString(provisioningDevice.deviceKey)
                // With no mesh info, nothing is recorded or saved, yet provisioning still
                // continues.
                meshInfo?.let {
                    nodeInfo?.netKeyIndexes?.add(it.defaultNetKey.index)
                    // The provision index advances by this node's element count before the mesh
                    // info is saved.
                    it.increaseProvisionIndex(eleNum)
                    DataManager.getInstance().saveMeshInfo(it)
                }
                startProvisioning(meshDevice)
            }
        }
    }

    private suspend fun scanBlueFi(meshDevice: DeviceUpdate) {
        withContext(Dispatchers.IO) {
            processDevice(meshDevice)
            runSafely {
                viewModelScope.launch {
                    kotlinx.coroutines.withContext(Dispatchers.IO) {
                        // Runs detached, so scanBlueFi returns without waiting; after 30 seconds,
                        // the timeout applies only if the device is still in a BlueFi connect
                        // state, and any later status leaves it untouched.
                        kotlinx.coroutines.delay(30 * 1000)
                        if (meshDevice.status == ProvisionEvent.CONNECT_BLUE_FI || meshDevice.status == ProvisionEvent.CONNECT_BLUE_FI_SUCCESS) {
                            "TIMEOUT_BLUE_FI_CONNECT ${meshDevice.device.name}"
                            meshDevice.status = ProvisionEvent.BLUE_FI_SCAN_TIMEOUT
                            Handler(Looper.getMainLooper()).post { sendEvent(ScanState.Stopped) }
                            syncMeshNetwork()
                        }
                    }
                }
            }
        }
    }

    private suspend fun addNodeToMesh(meshDevice: DeviceUpdate) {
        withContext(Dispatchers.IO) {
            ApplicationHolder.application.meshInfo?.let { meshInfo ->
                if (meshInfo.nodes.isNullOrEmpty()) {
                    meshInfo.nodes = mutableListOf()
                }
                meshInfo.nodes?.add(meshDevice.nodeInfo)
                dataManager.saveMeshInfo(meshInfo)
            }
        }
    }
}
