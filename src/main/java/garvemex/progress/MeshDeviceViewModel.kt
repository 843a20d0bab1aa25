/*
 * Drives a batch of lights through setup, moving each DeviceUpdate through ProvisionEvent
 * statuses: BluFi connection, mesh scan, provisioning, key binding, group configuration, then a
 * server check. Mesh callbacks look a light up by its hex device UUID and advance its status.
 * bindNextProvisioningDevice then starts the next light still in PROVISIONING, or calls
 * callback.onComplete when none is left. The devices list, the scanning flag and the application's
 * mesh info are shared; the mesh info's group and provision indexes are bumped and saved as lights
 * join. Most steps run inside runSafely and report progress through sendEvent, often posted to the
 * main looper.
 */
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
import android.annotation.SuppressLint
import app.mesh.device.FullLightStatus
import k1.b_2 as ProvisionClient
import bluefi.params.ProvisionRequest
import com.torronex.bean.Device
import com.torronex.bean.bluetooth.GroupInfo
import com.torronex.bean.bluetooth.MeshInfo
import com.telink.ble.mesh.core.message.MeshSigModel
import com.telink.ble.mesh.foundation.Event
import network.ColorState
import app.mesh.AppUtils.runSafely
import wifi.WifiMonitor

open class MeshDeviceViewModel : BaseViewModel() {


    /**
     * Shared list whose entries the callbacks change in place; finishScan swaps its contents. A
     * null list counts as no lights: hasAddedDevices is false and allDevicesProvisioning is true.
     */
    internal var devices: MutableList<DeviceUpdate>? = null
    internal var locationId: String = ""
    internal var meshName: String = ""
    private var groupAddress: Int = 0
    private var deviceName: String = ""
    private var deviceMac: String = ""
    private var password: String = ""
    /**
     * Private with no setter, so sendProvisionConfig always puts 0x01 into the request.
     */
    private var netKeyIndex: Int = 0x01
    internal var callback: ProvisionCallback? = null
    /**
     * While false, onDeviceDiscovered drops every advert; handleScanTimeout and finishScan clear
     * it here.
     */
    internal var scanning: Boolean = false
    internal var meshInfo: MeshInfo? = null
    private var listener: ColorState.Listener? = null
    private var wifiMonitor: WifiMonitor? = null
    internal val defaultModels = MeshSigModel.getDefaultSubList()

    fun setDevices(devices: MutableList<DeviceUpdate>?) {
        this.devices = devices
    }

    fun setLocationId(locationId: String) {
        this.locationId = locationId
    }

    fun setMeshName(meshName: String) {
        this.meshName = meshName
    }

    fun createGroupAddressAsync() {
        runSafely {
            createGroupAddress()
        }
    }

    fun getDevices(): MutableList<DeviceUpdate>? = devices

    fun getLocationId(): String = locationId

    fun getMeshName(): String = meshName

    fun getGroupAddress(): Int = groupAddress

    fun getDeviceName(): String = deviceName

    fun getDeviceMac(): String = deviceMac

    fun getPassword(): String = password

    fun getCallback(): ProvisionCallback? = callback

    /**
     * Null-safe: a null list gives null, and `== true` turns that into false.
     */
    fun hasAddedDevices(): Boolean {
        return devices?.filter { it.isAdded() }?.isNotEmpty() == true
    }

    /**
     * Any event with a type triggers a Refresh first; group handling then runs in the same
     * coroutine, in that order.
     */
    fun handleMeshEvent(event: Event<String>) {
        runSafely {
            viewModelScope.launch {
                if (event.type != null) {
                    sendEvent(BlueFiProgressEvent.Refresh)
                }
                HandleGroupResponseCoroutine(event, this@MeshDeviceViewModel).run()
            }
        }
    }

    /**
     * The listener captured here is what isLocationValid compares with deviceMac. The meshInfo
     * snapshot is what onProvisionSuccess updates; if this never ran, no provision index is
     * advanced.
     */
    fun loadLocation(locationID: String) {
        runSafely {
            this.locationId = locationID
            this.listener = ColorState.of(dispatcher.currentGroup)
            this.wifiMonitor = WifiMonitor.getInstance()
            this.meshInfo = ApplicationHolder.application.meshInfo
        }
    }

    fun onDeviceDiscovered(device: AdvertisingDevice) {
        runSafely {
            viewModelScope.launch {
                // The scan record's hex form is compared with the UUIDs of devices already
                // provisioning, so an advertiser already in progress is skipped. The advert's
                // device, matched by address, gets its node and starts provisioning.
                if (!scanning || checkProvisioningDevice(device.scanRecord)) return@launch
                onDeviceMeshFound(device)
                sendEvent(BlueFiProgressEvent.Refresh)
            }
        }
    }

    /**
     * Only a light that reached PROVISION_SUCCESS becomes BIND_FAIL and moves the chain on; a
     * failure reported for a light in any other status is ignored.
     */
    fun onBindingFailed(event: BindingEvent) {
        runSafely {
            val device = findDeviceByUuid(event.bindingDevice.deviceUUID) ?: return@runSafely
            val status = device.status
            if (status == ProvisionEvent.PROVISION_SUCCESS) {
                device.status = ProvisionEvent.BIND_FAIL
                Handler(Looper.getMainLooper()).post {
                    sendEvent(BlueFiProgressEvent.Refresh)
                }
                bindNextProvisioningDevice()
            }
        }
    }

    fun onBindingEvent(event: BindingEvent) {
        runSafely {
            viewModelScope.launch {
                findDeviceByUuid(event.bindingDevice.deviceUUID) ?: return@launch
                onKeyBindSuccess(event)
            }
        }
    }

    /**
     * Unlike a binding failure, this marks PROVISION_FAIL whatever the light's current status is
     * and moves on, without sending a Refresh.
     */
    fun onProvisioningFailed(event: ProvisioningEvent) {
        runSafely {
            val device = findDeviceByUuid(event.provisioningDevice.deviceUUID) ?: return@runSafely
            device.status = ProvisionEvent.PROVISION_FAIL
            bindNextProvisioningDevice()
        }
    }

    /**
     * The Refresh follows onProvisionSuccess, which finishes its IO work before returning.
     */
    fun onProvisioningEvent(provisioningEvent: ProvisioningEvent) {
        runSafely {
            viewModelScope.launch {
                findDeviceByUuid(provisioningEvent.provisioningDevice.deviceUUID) ?: return@launch
                onProvisionSuccess(provisioningEvent)
                sendEvent(BlueFiProgressEvent.Refresh)
            }
        }
    }

    fun finishScan() {
        runSafely {
            scanning = false
            // Retry takes the lights not added and starts each over, from BluFi.
            val addedDevices = devices?.filter { !it.isAdded() }
            if (!addedDevices.isNullOrEmpty()) {
                // filter returned a new list, so clearing devices below does not empty
                // addedDevices. With every light added, the list is left as it is.
                addedDevices.forEach { it.status = ProvisionEvent.CONNECT_BLUE_FI; it.nodeInfo = null }
                // Clearing and refilling keeps the same list object, so every holder of that
                // reference sees only the lights being retried.
                devices?.clear()
                devices?.addAll(addedDevices)
                Handler(Looper.getMainLooper()).post {
                    sendEvent(BlueFiProgressEvent.Refresh)
                }
                // Every retained light is now CONNECT_BLUE_FI with no node, so startProvisioning
                // sends each one to scanBlueFi.
                disconnectAllDevices()
            }
        }
    }

    /**
     * Lights that got their BluFi custom data but were never seen in the mesh become
     * BLUE_MESH_SCAN_TIMEOUT. The chain then starts, or completes if nothing is waiting.
     */
    fun handleScanTimeout() {
        runSafely {
            // The scan ends once: adverts still arriving after an early end, and scans of other
            // screens, end nothing.
            synchronized(this) {
                if (!scanning) return@runSafely
                scanning = false
            }
            val devices = devices ?: return@runSafely
            for (device in devices) {
                if (device.status == ProvisionEvent.RECEIVE_BLUE_FI_CUSTOM_DATA) {
                    device.status = ProvisionEvent.BLUE_MESH_SCAN_TIMEOUT
                    // One Refresh is posted per timed-out light.
                    Handler(Looper.getMainLooper()).post {
                        sendEvent(BlueFiProgressEvent.Refresh)
                    }
                }
            }
            // Only the first waiting light is started here; the others follow one at a time
            // through bindNextProvisioningDevice as each one ends.
            val toProvision = devices.filter { it.status == ProvisionEvent.PROVISIONING }
            if (toProvision.isNotEmpty()) {
                bindDevice(toProvision.first())
                return@runSafely
            }
            Handler(Looper.getMainLooper()).post {
                callback?.onComplete()
            }
        }
    }

    fun onDeviceTimeout(timeout: Long, bluetoothDevice: DeviceUpdate) {
        runSafely {
            // The server knows the light and no account holds it: it is registered once it reports
            // its status over IoT.
            SendT2400Task(timeout, this, bluetoothDevice)()
        }
    }

    fun setDeviceName(deviceName: String) {
        this.deviceName = deviceName
    }

    fun setCallback(callback: ProvisionCallback?) {
        this.callback = callback
    }

    fun setPassword(password: String) {
        this.password = password
    }

    fun setDeviceMac(deviceMac: String) {
        this.deviceMac = deviceMac
    }

    fun setGroupAddress(groupAddress: Int) {
        this.groupAddress = groupAddress
    }

    internal fun syncMeshNetwork() {
        runSafely {
            viewModelScope.launch {
                // Decided before the scan: its adverts make the lights provisioning and its end
                // (handleScanTimeout) starts the first, so a check after it started more chains.
                if (allDevicesProvisioning()) {
                    bindNextProvisioningDevice()
                } else {
                    scanBluetoothMesh()
                }
            }
        }
    }

    /**
     * This is the single step that advances the chain, taking lights in list order. For example,
     * statuses [BIND_SUCCESS, PROVISIONING, PROVISIONING] start the second light; a null list or
     * no PROVISIONING entry calls onComplete on the main thread.
     */
    internal fun bindNextProvisioningDevice() {
        runSafely {
            val toProvision = devices?.filter { it.status == ProvisionEvent.PROVISIONING }
            if (toProvision.isNullOrEmpty()) {
                Handler(Looper.getMainLooper()).post {
                    callback?.onComplete()
                }
            } else {
                bindDevice(toProvision.first())
            }
        }
    }

    @SuppressLint("MissingPermission")
    internal fun startDeviceSetup(device: DeviceUpdate) {
        runSafely {
            viewModelScope.launch {
                // A light without nodeInfo stops here without advancing the chain.
                device.nodeInfo ?: return@launch
                sendEvent(BlueFiProgressEvent.Refresh)
                // Bound: the group's subscriptions, one model at a time. In the group: the light's
                // owner is checked on the server.
                val id = device.timestamp ?: 0L
                when (device.status) {
                    ProvisionEvent.BIND_SUCCESS -> configGroupMeshCoroutine(device, this@MeshDeviceViewModel)
                    ProvisionEvent.SETTING_GROUP_SUCCESS -> dispatcher.checkDeviceStatus(id, CheckDeviceCallback(device, this@MeshDeviceViewModel, id))
                    else -> bindNextProvisioningDevice()
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    internal fun sendProvisionConfig(client: ProvisionClient) {
        runSafely {
            val request = ProvisionRequest().apply {
                setNetKeyIndex(netKeyIndex)
                setDeviceKey(deviceMac.toByteArray(Charsets.UTF_8))
                setAddress(password)
            }
            if (!isLocationValid()) return@runSafely
            client.configure(request)
        }
    }

    /**
     * listenerId is the listener's id only when a listener exists and its name equals deviceMac;
     * otherwise it is -1. For example, a matching listener with id 5000 raises ShowError and
     * returns false, while -1 or 1 passes.
     */
    private fun isLocationValid(): Boolean {
        val currentListener = listener
        var listenerId = if (deviceMac == currentListener?.getName() && currentListener != null) currentListener.getId() else -1
        // Without a live reading, a known entry only marks the network as found.
        if (listenerId == -1 && DataManager.getInstance().getMessageList().any { it == deviceMac }) {
            listenerId = 1
        }
        if (isErrorCode(listenerId)) {
            sendEvent(BlueFiProgressEvent.ShowError)
            return false
        }
        return true
    }

    @SuppressLint("MissingPermission")
    private fun bindDevice(blueFiDeviceState: DeviceUpdate) {
        runSafely {
            viewModelScope.launch {
                sendEvent(BlueFiProgressEvent.Refresh)
                startProvisioning(blueFiDeviceState)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun disconnectAllDevices() {
        runSafely {
            devices?.forEach { device ->
                viewModelScope.launch {
                    if (device.status == ProvisionEvent.CONNECT_BLUE_FI) {
                        startProvisioning(device)
                    }
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startProvisioning(blueFiDeviceState: DeviceUpdate) {
        runSafely {
            viewModelScope.launch {
                // Without a node the light is handed the Wi-Fi over BluFi first; found in the mesh,
                // it is provisioned, then bound.
                if (blueFiDeviceState.nodeInfo == null) return@launch scanBlueFi(blueFiDeviceState)
                sendEvent(BlueFiProgressEvent.Refresh)
                when (blueFiDeviceState.status) {
                    ProvisionEvent.PROVISIONING -> ProvisionJob(this@MeshDeviceViewModel, blueFiDeviceState).run()
                    ProvisionEvent.PROVISION_SUCCESS -> BindMeshJob(this@MeshDeviceViewModel, blueFiDeviceState).run()
                    else -> {}
                }
            }
        }
    }

    /**
     * Both a null and an empty list give true, so syncMeshNetwork with no lights skips the scan
     * and goes straight to completion.
     */
    internal fun allDevicesProvisioning(): Boolean {
        val devices = devices
        return devices?.all { it.status == ProvisionEvent.PROVISIONING } ?: true
    }

    /**
     * Only lights in PROVISIONING are compared, against the hex form of the given bytes; a null
     * list gives false.
     */
    internal fun checkProvisioningDevice(uuid: ByteArray): Boolean {
        var found = false
        runSafely {
            val list = devices ?: return@runSafely
            for (device in list) {
                if (device.status == ProvisionEvent.PROVISIONING &&
                    Arrays.bytesToHexString(uuid) == device.nodeInfo?.deviceUUID
                ) {
                    found = true
                    return@runSafely
                }
            }
        }
        return found
    }

    /**
     * Returns the first light whose nodeInfo.deviceUUID equals the hex string; a light without
     * nodeInfo compares null and never matches.
     */
    private fun findDeviceByUuid(uuid: ByteArray): DeviceUpdate? {
        var result: DeviceUpdate? = null
        runSafely {
            result = devices?.firstOrNull { it.nodeInfo?.deviceUUID.equals(Arrays.bytesToHexString(uuid)) }
        }
        return result
    }

    /**
     * The new Device is passed to DeviceInfoUpdater together with the light status and the
     * DeviceUpdate, and is returned afterwards.
     */
    internal fun createDevice(macFilterPointer: FullLightStatus, blueFiDeviceState: DeviceUpdate): Device {
        val device = Device()
        runSafely {
            DeviceInfoUpdater(device, macFilterPointer, this, blueFiDeviceState)()
        }
        return device
    }

    internal fun findDeviceByMeshAddress(meshAddress: Int): DeviceUpdate? {
        var result: DeviceUpdate? = null
        runSafely {
            // Any element's address finds its node: a model on the second element answers from it.
            result = devices?.firstOrNull { d -> d.nodeInfo?.let { meshAddress in it.meshAddress until it.meshAddress + maxOf(it.elementCnt, 1) } == true }
        }
        return result
    }

    /**
     * Runs only while the group address is still 0; an address already set goes straight to
     * starting the lights.
     */
    private fun createGroupAddress() {
        runSafely {
            if (getGroupAddress() == 0) {
                if (ApplicationHolder.application.meshInfo != null) {
                    val groupInfo = GroupInfo()
                    val currentMeshInfo = ApplicationHolder.application.meshInfo!!
                    // Mesh group addresses live in the 0xC000 range.
                    val address = (currentMeshInfo.groupIndex ?: 0) or 0xC000
                    // Example: groupIndex 2 gives 0x0002 or 0xC000 = 0xC002, stored as "C002"; a
                    // null groupIndex gives 0xC000.
                    val format = String.format("%04X", address)
                    groupInfo.address = format
                    // The index is bumped before saving, so the next group gets the following
                    // address.
                    currentMeshInfo.groupIndex = (currentMeshInfo.groupIndex ?: 0) + 1
                    setGroupAddress(address)
                    viewModelScope.launch {
                        ApplicationHolder.application.meshInfo?.let { dispatcher.saveMeshInfo(it) }
                    }
                    disconnectAllDevices()
                } else {
                    // Without mesh info, every light is marked GROUP_MESH_ADDRESS_NOT_FOUND and no
                    // light is started.
                    devices?.forEach { bluetoothDevice ->
                        bluetoothDevice.status = ProvisionEvent.GROUP_MESH_ADDRESS_NOT_FOUND
                    }
                    Handler(Looper.getMainLooper()).post {
                        sendEvent(BlueFiProgressEvent.Refresh)
                    }
                }
            } else {
                disconnectAllDevices()
            }
        }
    }

    private fun isErrorCode(code: Int): Boolean {
        // The range is half-open: 4901 through 5899 fail, and 5900 passes.
        return code in 4901..<5900
    }

    /**
     * On success, startDeviceSetup runs again and acts on the light's current status. On failure
     * the light becomes CHECK_DEVICE_STATUS_FAIL and the chain moves on.
     */
    internal fun registerDeviceTimer(timeout: Long, bluetoothDevice: DeviceUpdate) {
        runSafely {
            dispatcher.loadSubscription(timeout) { success ->
                if (success) {
                    startDeviceSetup(bluetoothDevice)
                } else {
                    runSafely {
                        bluetoothDevice.status = ProvisionEvent.CHECK_DEVICE_STATUS_FAIL
                        Handler(Looper.getMainLooper()).post {
                            sendEvent(BlueFiProgressEvent.Refresh)
                        }
                        bindNextProvisioningDevice()
                    }
                }
            }
        }
    }


    private suspend fun onDeviceMeshFound(device: AdvertisingDevice) {
        withContext(Dispatchers.IO) {
            DeviceFoundCoroutine(device, this@MeshDeviceViewModel).run()
        }
    }

    /**
     * Marks the node bound and copies the composition data only when binding was not default.
     * BIND_SUCCESS then makes startDeviceSetup configure the group. An unknown UUID just advances
     * the chain.
     */
    private suspend fun onKeyBindSuccess(event: BindingEvent) {
        withContext(Dispatchers.IO) {
            val meshDevice = findDeviceByUuid(event.bindingDevice.deviceUUID)
            if (meshDevice != null) {
                meshDevice.nodeInfo?.bound = true
                val bindingDevice = event.bindingDevice
                if (!bindingDevice.isDefaultBound) {
                    meshDevice.nodeInfo?.compositionData = bindingDevice.compositionData
                }
                meshDevice.status = ProvisionEvent.BIND_SUCCESS
                Handler(Looper.getMainLooper()).post { sendEvent(ScanState.Stopped) }
                startDeviceSetup(meshDevice)
            } else {
                bindNextProvisioningDevice()
            }
        }
    }

    /**
     * Records the element count and the hex device key, appends the default net key index to the
     * node's list, and advances the mesh info's provision index by eleNum before saving it.
     */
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
                meshInfo?.let {
                    nodeInfo?.let { n -> n.netKeyIndexes = n.netKeyIndexes + it.defaultNetKey.index }
                    it.increaseProvisionIndex(eleNum)
                    DataManager.getInstance().saveMeshInfo(it)
                }
                startProvisioning(meshDevice)
            }
        }
    }

    /**
     * ConnectTask runs first; then a 30 * 1000 ms watchdog is launched and does not block this
     * call.
     */
    private suspend fun scanBlueFi(meshDevice: DeviceUpdate) {
        withContext(Dispatchers.IO) {
            ConnectTask(meshDevice, this@MeshDeviceViewModel)()
            runSafely {
                viewModelScope.launch {
                    kotlinx.coroutines.withContext(Dispatchers.IO) {
                        kotlinx.coroutines.delay(30 * 1000)
                        // Still at either connect status after 30 seconds means BluFi never
                        // finished. The light becomes BLUE_FI_SCAN_TIMEOUT, and syncMeshNetwork
                        // resumes the rest of the batch.
                        if (meshDevice.status == ProvisionEvent.CONNECT_BLUE_FI || meshDevice.status == ProvisionEvent.CONNECT_BLUE_FI_SUCCESS) {
                            "TIMEOUT_BLUE_FI_CONNECT ${meshDevice.deviceBluetooth.name}"
                            meshDevice.status = ProvisionEvent.BLUE_FI_SCAN_TIMEOUT
                            Handler(Looper.getMainLooper()).post { sendEvent(ScanState.Stopped) }
                            syncMeshNetwork()
                        }
                    }
                }
            }
        }
    }

    /**
     * A null or empty node list is replaced by a new mutable list; the light's node is then
     * appended and the mesh info saved, all on the IO dispatcher.
     */
    internal suspend fun addNodeToMesh(meshDevice: DeviceUpdate) {
        withContext(Dispatchers.IO) {
            ApplicationHolder.application.meshInfo?.let { meshInfo ->
                if (meshInfo.nodes.isNullOrEmpty()) {
                    meshInfo.nodes = mutableListOf()
                }
                meshInfo.nodes?.add(meshDevice.nodeInfo)
                dispatcher.saveMeshInfo(meshInfo)
            }
        }
    }
}
