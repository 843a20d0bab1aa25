package app.addmesh

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import garvemex.progress.DeviceUpdate
import app.api.HueApiClient
import app.base2.BaseViewModel
import app.mesh.AppUtils.runSafely
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.bluetooth.MeshInfo
import com.torronex.bean.serviceonly.DeviceOwnership
import com.torronex.bean.serviceonly.DeviceOwnershipInfo
import com.torronex.hueservice.bean.ServiceErrorType
import com.telink.ble.mesh.core.message.MeshSigModel
import com.telink.ble.mesh.entity.AdvertisingDevice
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.event.BindingEvent
import com.telink.ble.mesh.foundation.event.ProvisioningEvent
import com.telink.ble.mesh.util.Arrays
import provisioning.ProvisionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the list of found mesh devices, each carrying its own add status. Scan, provisioning,
 * binding and cloud callbacks move each entry forward, and each step that ends an entry calls
 * startDeviceCheck to pick up the next one.
 */
class AddSubBluetoothMeshDeviceViewModel : BaseViewModel() {
    var deviceName: String = ""
    var roomName: String = ""
    /**
     * Work list of discovered devices; each entry's status field records how far it got in the add
     * flow, and lookups below return the first matching entry.
     */
    var devices: MutableList<DeviceUpdate> = mutableListOf()
    private var meshInfo: MeshInfo? = null
    internal var pendingDevice: Device? = null
    internal var mode = 0
    internal var isRunning = false
    internal val defaultModels = MeshSigModel.getDefaultSubList()
    /**
     * Compares the UUID as a hex string against nodeInfo.deviceUUID; entries without nodeInfo
     * never match, and the result is null when nothing matches.
     */
    internal fun findDeviceByUuid(device_uuid: ByteArray) :DeviceUpdate?{
        var devicefind : DeviceUpdate? = null
        runSafely {
            devices.forEach { item ->
                if (item.nodeInfo?.deviceUUID == Arrays.bytesToHexString(device_uuid)){
                    devicefind = item
                    // Leaves the runSafely block on the first match, so a later duplicate UUID is
                    // never returned.
                    return@runSafely
                }
            }
        }
        return devicefind
    }

    /**
     * True only when an entry with this UUID is also in the PROVISIONING state; matching UUIDs in
     * any other state are ignored.
     */
    private fun hasProvisioningDevice(device_uuid: ByteArray):Boolean{
        var isexist = false
        runSafely {
            devices.forEach { item ->
                if (item.status == ProvisionEvent.PROVISIONING && Arrays.bytesToHexString(device_uuid) == item.nodeInfo?.deviceUUID){
                    isexist=true
                    return@runSafely
                }
            }
        }
        return isexist
    }

    /**
     * Matches the given unicast address against each entry's progress field and returns the first
     * hit or null.
     */
    private fun findDeviceByAddress(unicastAddress: Int): DeviceUpdate? {
        var deviceFind: DeviceUpdate? = null
        runSafely {
            devices.forEach { item ->
                if (item.progress == unicastAddress) {
                    deviceFind = item
                    return@runSafely
                }
            }
        }
        return deviceFind
    }

    private fun countAddSuccess() = devices.count { it.status == ProvisionEvent.ADD_DEVICE_SUCCESS }
    private fun createDevice(item:DeviceUpdate):Device{
        val device = Device()
        runSafely(PopulateDeviceAction(device, item, this))
        return device
    }
    internal fun addDevice(item:DeviceUpdate){
        val device = createDevice(item)
        // The success callback finishes a device stored locally; a local insert failure is handed
        // to InsertDbFailHandler with the same item.
        dispatcher.insertDevice(device, roomName, { newDevice ->
            viewModelScope.launch {
                createDeviceToCloudCoroutine(item, this@AddSubBluetoothMeshDeviceViewModel)
            }
            newDevice.deviceKey.toString()
            // Marking the item ADD_DEVICE_SUCCESS before posting lets countAddSuccess include it
            // in the count sent with the event.
            item.status = ProvisionEvent.ADD_DEVICE_SUCCESS
            // Events are posted to the main looper because this callback is not guaranteed to run
            // on the main thread.
            Handler(Looper.getMainLooper()).post {
                sendEvent(AddDeviceState.Started)
                sendEvent(AddDeviceState.Failed(countAddSuccess()))
            }
            // When a pending device is set, the new device is linked under it as a sub device.
            if (pendingDevice != null) {
                dispatcher.addSubDevice(newDevice, pendingDevice!!)
            }
            // Moves on to the next device still waiting in PROVISIONING.
            startDeviceCheck()
        }, InsertDbFailHandler(item, this))
    }
    /**
     * Asks the cloud who owns the device and either pairs it or records a terminal status; each
     * terminal branch calls startDeviceCheck to continue the queue.
     */
    internal fun checkDeviceExistCloud(item: DeviceUpdate) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    runSafely {
                        // MAC address without colons, read as a hexadecimal number
                        val address = item.deviceBluetooth.address.replace(":", "").toLong(16)
                        dispatcher.checkDeviceStatus(
                            address,
                            object : HueApiClient.Callback<DeviceOwnershipInfo?> {
                                override fun onSuccess(data: DeviceOwnershipInfo?) {
                                    runSafely {
                                        if (data != null) {
                                            // Already added under another account: the device is
                                            // skipped, not paired.
                                            if (DeviceOwnership.Added.value == data.status) {
                                                item.status = ProvisionEvent.DEVICE_EXIST_OTHER_ACCOUNT
                                                Handler(Looper.getMainLooper()).post { sendEvent(AddDeviceState.Started) }
                                                startDeviceCheck()
                                            } else if(DeviceOwnership.Owner.value == data.status){
                                                item.status = ProvisionEvent.DEVICE_EXIST
                                                Handler(Looper.getMainLooper()).post { sendEvent(AddDeviceState.Started) }
                                                startDeviceCheck()
                                            }else{
                                                // Any other ownership status starts provisioning;
                                                // this branch does not call startDeviceCheck, so the
                                                // queue continues from the later provisioning
                                                // callbacks.
                                                pairDevice(item)
                                            }
                                        } else {
                                            // A successful call with no data is treated the same
                                            // as an error.
                                            item.status = ProvisionEvent.CHECK_DEVICE_STATUS_FAIL
                                            Handler(Looper.getMainLooper()).post { sendEvent(AddDeviceState.Started) }
                                            startDeviceCheck()
                                        }
                                    }
                                }

                                override fun onError(code: ServiceErrorType, message: String?) {
                                    runSafely {
                                        item.status = ProvisionEvent.CHECK_DEVICE_STATUS_FAIL
                                        Handler(Looper.getMainLooper()).post { sendEvent(AddDeviceState.Started) }
                                        startDeviceCheck()
                                    }
                                }

                            })
                    }
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    internal fun  connectDevice(item: DeviceUpdate){
        runSafely {
            viewModelScope.launch {
                configGroupMeshCoroutine(item, this@AddSubBluetoothMeshDeviceViewModel)
            }
        }
    }
    fun startMeshScan() {
        runSafely {
            viewModelScope.launch {   configTransmitSuccessCoroutine(this@AddSubBluetoothMeshDeviceViewModel)}
        }
    }
    /**
     * Drops every entry that isAdded reports as added and resets the rest to a null status so they
     * count as untouched in getStatus.
     */
    fun removeUnfinishedDevices(){
        runSafely {
            devices = devices.filter { it.isAdded().not() }.toMutableList()
            devices.forEach{ it.status = null }
        }
    }
    /**
     * One device gets the name as is; several get a 1-based suffix, e.g. "Lamp" with three devices
     * gives Lamp1, Lamp2, Lamp3. The add-all step then runs in a coroutine.
     */
    fun renameDevices(name: String) {
        runSafely {
            if (devices.isNotEmpty()) {
                if (devices.size == 1) {
                    devices[0].deviceName = name
                } else {
                    devices.forEach { item ->
                        item.deviceName = name + (devices.indexOf(item) + 1)
                    }
                }
                viewModelScope.launch { handleAddAllIo(this@AddSubBluetoothMeshDeviceViewModel) }
            }
        }
    }
    fun onProvisionEvent(event: Event<String>){
        runSafely {
            viewModelScope.launch { configGroupResponseCoroutine(event, this@AddSubBluetoothMeshDeviceViewModel) }
        }
    }
    fun addToGroup(group: Group?, device: Device?) {
        runSafely {
            viewModelScope.launch { initGroupCoroutine(group, this@AddSubBluetoothMeshDeviceViewModel, device) }
        }
    }
    fun onDeviceAdvertising(device: AdvertisingDevice){
        runSafely {
            viewModelScope.launch {  meshDeviceFoundCoroutine(device, this@AddSubBluetoothMeshDeviceViewModel)}
        }
    }
    /**
     * Binding failures count only for a device that finished provisioning; unknown UUIDs and other
     * states are ignored.
     */
    fun onBindingFailed(event: BindingEvent) {
        runSafely {
            val deviceFind = findDeviceByUuid(event.bindingDevice.deviceUUID) ?: return@runSafely
            if (deviceFind.status == ProvisionEvent.PROVISION_SUCCESS) {
                deviceFind.status = ProvisionEvent.BIND_FAIL
                Handler(Looper.getMainLooper()).post { sendEvent(AddDeviceState.Started) }
                startDeviceCheck()
            }
        }
    }
    fun onBindingEvent(event: BindingEvent){
        runSafely {
            viewModelScope.launch { keyBindSuccessCoroutine(event, this@AddSubBluetoothMeshDeviceViewModel) }
        }
    }
    /**
     * Only a device still in PROVISIONING is marked failed, so a late failure event cannot
     * overwrite a later status.
     */
    fun onProvisioningFailed(event: ProvisioningEvent){
        runSafely {
            val deviceFind = findDeviceByUuid(event.provisioningDevice.deviceUUID) ?: return@runSafely
            if (deviceFind.status == ProvisionEvent.PROVISIONING) {
                deviceFind.status = ProvisionEvent.PROVISION_FAIL
                Handler(Looper.getMainLooper()).post { sendEvent(AddDeviceState.Started) }
                startDeviceCheck()
            }
        }
    }
    fun onProvisioningEvent(provisioningEvent: ProvisioningEvent) {
        runSafely {
            viewModelScope.launch {
                provisionSuccess(provisioningEvent)
            }
        }
    }
    fun retryDevice(device: DeviceUpdate) {
        runSafely(StartProvisioningLambda(device, this))
    }
    fun stopRunning(){ runSafely { isRunning = false } }
    @SuppressLint("MissingPermission")
    fun clearDevices(){
        runSafely {
            this.devices.clear()
            viewModelScope.launch { startScanBluetoothMesh() }
        }
    }

    @SuppressLint("MissingPermission")
    internal fun bindDevice(
        item: DeviceUpdate,
    ) {
        runSafely {
            runSafely(StartBindingLambda(viewModel = this, device = item))
        }
    }

    /**
     * Serial queue: only the first PROVISIONING entry is checked; the others wait until a callback
     * calls this again after that entry leaves PROVISIONING.
     */
    internal fun startDeviceCheck() {
        runSafely {
            var deviceBeProvisioning =
                devices.filter { it.status == ProvisionEvent.PROVISIONING }

            if (deviceBeProvisioning.isNotEmpty()) {
                checkDeviceExistCloud(deviceBeProvisioning[0])
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun pairDevice(
        item: DeviceUpdate,
    ) {
        runSafely {
            viewModelScope.launch {
                startProvisionBluetoothMesh(item)
            }
        }
    }

    /**
     * Sums up the list for the screen. Per entry, added is checked first, then failed, then a null
     * status; any other status means work is in progress and returns UNFINISHED at once.
     */
    fun getStatus(): ProvisionStep {
        var hasFailed = false
        var hasSuccess = false
        var hasActive = false
        devices.forEach {
            when {
                it.isAdded() -> {
                    hasSuccess = true
                }

                it.isFailed -> {
                    hasFailed = true
                }

                it.status == null -> {
                    hasActive = true
                }

                else -> return ProvisionStep.UNFINISHED
            }
        }
        // Any failure wins and gives RETRY. For example [added, null] gives NOT_ADDED_YET, [added]
        // gives DONE_ALL, and an empty list or only null entries gives BEGIN.
        return when {
            hasFailed -> ProvisionStep.RETRY
            hasSuccess && hasActive -> ProvisionStep.NOT_ADDED_YET
            hasSuccess -> ProvisionStep.DONE_ALL
            else -> ProvisionStep.BEGIN
        }
    }
}
