/*
 * Deletes a location after moving its devices into a default group and re-subscribing their
 * Bluetooth mesh models. deleteLocation loads the current group and the location's groups, then
 * checkDeviceMeshState stops if any mesh device is offline, moves every device to groupDefault,
 * and hands the mesh devices to reConfigGroupMesh. That fills two queues from the same devices:
 * kickOutDeviceInGroupMesh drains removeItems against each device's old group address, then
 * configGroupMeshForDevice drains addItems against groupMeshAddress and finally removes the
 * location. Each step sends one subscription message for the head device's current model, and only
 * a SUCCESS status in handleConfigGroupMeshResponse or a 60-second timeout moves the queue on.
 * Outcomes reach the UI as DeleteResult events posted to the main looper.
 */
package app.deletelocation

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.Location
import com.telink.ble.mesh.core.message.MeshSigModel
import com.telink.ble.mesh.core.message.config.ConfigStatus
import com.telink.ble.mesh.core.message.config.ModelSubscriptionSetMessage
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent
import com.google.gson.reflect.TypeToken
import app.mesh.AppUtils
import app.mesh.GsonHolder
import app.core.ApplicationHolder
import app.base2.BaseViewModel
import app.device.DeviceEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class DeleteLocationViewModel : BaseViewModel() {
    /**
     * Lateinit, so setLocation must run before deleteLocation or any step that reads it.
     */
    lateinit var locationDelete: Location
    /**
     * Assigned from dispatcher.currentGroup in deleteLocation; every device in the location is
     * moved into it.
     */
    lateinit var groupDefault: Group
    /**
     * Group address the add phase subscribes to; 0 until deleteLocation or reConfigGroupMesh
     * assigns it.
     */
    var groupMeshAddress: Int = 0
    /**
     * Groups of the location being deleted, searched by findGroupMeshAddress for each device's old
     * group address.
     */
    var groups: List<Group> = mutableListOf()
    /**
     * Work queue of the add phase; only the entry at index 0 is ever in progress.
     */
    private var addItems: MutableList<DeviceEntry> = mutableListOf()
    /**
     * Work queue of the first phase; while it is non-empty, responses are matched against it
     * instead of addItems.
     */
    private var removeItems: MutableList<DeviceEntry> = mutableListOf()
    /**
     * Each DeviceEntry.count walks this list. A device is finished once its count passes the last
     * entry.
     */
    private val meshModels: Array<MeshSigModel> = MeshSigModel.getDefaultSubList()
    /**
     * At most one add-phase timeout is pending: it is cancelled on a SUCCESS response and replaced
     * on each send.
     */
    private var configTimeoutJob: Job? = null
    /**
     * Same single pending timeout for the first phase.
     */
    private var kickOutTimeoutJob: Job? = null

    fun setLocation(locationDelete: Location){
        AppUtils.runSafely {
            this.locationDelete = locationDelete
        }
    }

    /**
     * Builds a new DeviceEntry per device, so the two queues built from one list keep separate
     * counters and indexes.
     */
    private fun toDeviceItems(devices: List<Device>): MutableList<DeviceEntry>{
        val items: MutableList<DeviceEntry> = mutableListOf()
        devices.forEach {
            items.add(DeviceEntry(it))
        }
        return items
    }

    /**
     * Matches on index, which holds the element address of the last message sent for that entry;
     * returns null when no entry matches.
     */
    private fun findAddItem(elementAddress: Int): DeviceEntry?{
        var item: DeviceEntry? = null
        AppUtils.runSafely {
            run {
                addItems.forEach{
                    if(it.index == elementAddress){
                        item = it
                        // Leaves the run block, which ends the forEach at the first match.
                        return@run
                    }
                }
            }
        }
        return item
    }
    private fun findRemoveItem(elementAddress: Int): DeviceEntry?{
        var item: DeviceEntry? = null
        AppUtils.runSafely {
            run {
                removeItems.forEach{
                    if(it.index == elementAddress){
                        item = it
                        return@run
                    }
                }
            }
        }
        return item
    }

    /**
     * Looks up the group whose id equals the device's groupID; first throws before address is set
     * when none matches, so the 0 default remains.
     */
    private fun findGroupMeshAddress(device: Device): Int{
        var address = 0
        AppUtils.runSafely {
            groups.first { it.id == device.groupID }.let {
                address = it.meshAddress
            }
        }
        return address
    }

    /**
     * Processes the head of addItems one model at a time, subscribing it to groupMeshAddress, and
     * removes the location once the queue is empty.
     */
    @SuppressLint("MissingPermission")
    private fun configGroupMeshForDevice() {
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    if(addItems.isNotEmpty()){
                        var deviceItem = addItems[0]
                        // count indexes meshModels; with three models, count 3 exceeds the last
                        // index 2, so the device is done and dropped.
                        if(deviceItem.count > meshModels.size - 1){
                            Timber.e(deviceItem.device.name)
                            addItems.removeFirst()
                            this@DeleteLocationViewModel.configGroupMeshForDevice()
                        }else{
                            // A result of -1 means the device has no element for this model, so it
                            // is skipped by bumping count.
                            val targetEleAdr = deviceItem.device.getTargetEleAdr(meshModels[deviceItem.count].modelId)
                            Timber.i("${deviceItem.device.name}:$targetEleAdr")
                            // Stored so the status response's elementAddress can be matched back
                            // to this entry.
                            deviceItem.index = targetEleAdr
                            if (targetEleAdr == -1) {
                                Timber.e("${deviceItem.device.name}:-1")
                                deviceItem.incrementCount()
                                this@DeleteLocationViewModel.configGroupMeshForDevice()
                            }else{
                                val msg = ModelSubscriptionSetMessage.getSimple(
                                    deviceItem.device.meshAddress, 0x00,
                                    targetEleAdr,
                                    this@DeleteLocationViewModel.groupMeshAddress,
                                    meshModels[deviceItem.count].modelId, true
                                )
                                // A failed send drops the whole device, not just the current
                                // model.
                                if (!MeshService.getInstance().sendMeshMessage(msg)) {
                                    Timber.e("${deviceItem.device.name}:SendFailed")
                                    addItems.removeFirst()
                                    this@DeleteLocationViewModel.configGroupMeshForDevice()
                                }else{
                                    // Move on to the next device once the timeout has passed
                                    AppUtils.runSafely {
                                        configTimeoutJob?.cancel()
                                        // If no matching SUCCESS arrives within 60 seconds, the
                                        // head entry is dropped and the next device starts.
                                        configTimeoutJob = viewModelScope.launch {
                                            withContext(Dispatchers.IO) {
                                                delay(60000L)
                                                Timber.e("TIMEOUT_BlUETOOTH_MESH_CONFIG_GROUP ${deviceItem.device.name}")
                                                addItems.removeFirst()
                                                this@DeleteLocationViewModel.configGroupMeshForDevice()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }else{
                        // Reached only after every add-phase entry is drained; the event is posted
                        // because this runs on the IO dispatcher.
                        val result = dispatcher.removeLocation(locationDelete)
                        Handler(Looper.getMainLooper()).post{
                            sendEvent(DeleteResult.DeleteSuccess(result))
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the deletion gatekeeping: no devices removes the location at once, an offline mesh
     * device or a failed move stops it with an event, otherwise mesh devices go into the
     * subscription phases.
     */
    private fun checkDeviceMeshState(){
        AppUtils.runSafely {
            val devices = dispatcher.getDevicesInLocation(locationDelete)
            if(devices.isNotEmpty()){
                // Mesh devices that are not reachable block the deletion
                val offlineDevices = devices.filter {
                    it.isDeviceBluetoothMesh() && !dispatcher.isDeviceOnline(it.id)
                }
                if(offlineDevices.isNotEmpty()){
                    var listDeviceName = ""
                    offlineDevices.forEach {
                        // Names are joined with a trailing space, for example "Lamp Fan ".
                        listDeviceName = listDeviceName + it.name + " "
                    }
                    Handler(Looper.getMainLooper()).post{
                        sendEvent(DeleteResult.ConnectionLost(listDeviceName))
                    }
                    return@runSafely
                }
                val meshDevices = devices.filter { it.isDeviceBluetoothMesh() }
                // The JSON round trip gives meshDeviceList Device objects separate from
                // meshDevices before moveDevicesToGroup runs.
                val jsonValue = GsonHolder.gson.toJson(meshDevices)
                val meshDeviceList: List<Device> = GsonHolder.gson.fromJson(jsonValue, object : TypeToken<ArrayList<Device>>() {}.type)
                // When the move fails, RetryNeeded is sent and the location is kept.
                if(dispatcher.moveDevicesToGroup(devices, groupDefault)){
                    if(meshDeviceList.isNotEmpty()){
                        reConfigGroupMesh(meshDeviceList)
                    }else{
                        val result = dispatcher.removeLocation(locationDelete)
                        Handler(Looper.getMainLooper()).post{
                            sendEvent(DeleteResult.DeleteSuccess(result))
                        }
                    }
                }else{
                    Handler(Looper.getMainLooper()).post{
                        sendEvent(DeleteResult.RetryNeeded)
                    }
                }
            }else{
                val result = dispatcher.removeLocation(locationDelete)
                Handler(Looper.getMainLooper()).post{
                    sendEvent(DeleteResult.DeleteSuccess(result))
                }
            }
        }
    }

    /**
     * Processes the head of removeItems against the group address found for its device, then hands
     * over to configGroupMeshForDevice once the queue is empty.
     */
    @SuppressLint("MissingPermission")
    private fun kickOutDeviceInGroupMesh(){
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    if(removeItems.isNotEmpty()){
                        var deviceItem = removeItems[0]
                        val groupAddress = findGroupMeshAddress(deviceItem.device)
                        // Devices whose group is not found, or has no mesh address, are skipped.
                        if(groupAddress <= 0){
                            removeItems.removeFirst()
                            this@DeleteLocationViewModel.kickOutDeviceInGroupMesh()
                            return@withContext
                        }
                        if(deviceItem.count > meshModels.size - 1){
                            Timber.e(deviceItem.device.name)
                            removeItems.removeFirst()
                            this@DeleteLocationViewModel.kickOutDeviceInGroupMesh()
                        }else{
                            val targetEleAdr = deviceItem.device.getTargetEleAdr(meshModels[deviceItem.count].modelId)
                            Timber.i("${deviceItem.device.name}:${deviceItem.count}:$targetEleAdr")
                            deviceItem.index = targetEleAdr
                            if (targetEleAdr == -1) {
                                Timber.e("${deviceItem.device.name}:-1")
                                deviceItem.incrementCount()
                                this@DeleteLocationViewModel.kickOutDeviceInGroupMesh()
                            }else{
                                // Same message as the add phase, except the second argument is
                                // 0x01 and the address is the device's own group.
                                val msg = ModelSubscriptionSetMessage.getSimple(
                                    deviceItem.device.meshAddress, 0x01,
                                    targetEleAdr,
                                    groupAddress,
                                    meshModels[deviceItem.count].modelId, true
                                )
                                // A failed send drops the whole device.
                                if (!MeshService.getInstance().sendMeshMessage(msg)) {
                                    Timber.e("${deviceItem.device.name}:SendFailed")
                                    removeItems.removeFirst()
                                    this@DeleteLocationViewModel.kickOutDeviceInGroupMesh()
                                }else{
                                    // Move on to the next device once the timeout has passed
                                    AppUtils.runSafely {
                                        kickOutTimeoutJob?.cancel()
                                        // Drops the head entry and continues if no SUCCESS arrives
                                        // within 60 seconds.
                                        kickOutTimeoutJob = viewModelScope.launch {
                                            withContext(Dispatchers.IO) {
                                                delay(60000L)
                                                Timber.e("TIMEOUT_BlUETOOTH_MESH_CONFIG_GROUP ${deviceItem.device.name}")
                                                removeItems.removeFirst()
                                                this@DeleteLocationViewModel.kickOutDeviceInGroupMesh()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }else{
                        // Both phases run in sequence: the add phase starts only after this queue
                        // is fully drained.
                        configGroupMeshForDevice()
                    }
                }
            }
        }
    }

    /**
     * Gives groupDefault a mesh address if it has none, then fills both queues from the same
     * devices and starts the first phase.
     */
    private fun reConfigGroupMesh(list: List<Device>){
        AppUtils.runSafely {
            if(groupDefault.meshAddress == 0){
                ApplicationHolder.application.meshInfo?.apply{
                    // Group addresses start at 0xC000
                    groupDefault.meshAddress = (groupIndex ?: 0) or 0xC000
                    groupMeshAddress = groupDefault.meshAddress
                    increaseGroupIndex()
                    // Saving runs in its own coroutine, so the phases start without waiting for
                    // it; if meshInfo is null the address stays 0.
                    viewModelScope.launch {
                        withContext(Dispatchers.IO) {
                            dispatcher.saveGroup(groupDefault)
                            dispatcher.saveMeshInfo(this@apply)
                        }
                    }
                }
            }
            // Both queues hold every mesh device, so each device goes through both phases.
            addItems = toDeviceItems(list)
            removeItems = toDeviceItems(list)
            kickOutDeviceInGroupMesh()
        }

    }

    /**
     * Entry point; needs setLocation to have been called first.
     */
    fun deleteLocation(){
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val group = dispatcher.currentGroup
                    // Groups are read before checkDeviceMeshState moves any device, so each
                    // device's groupID still resolves to its old group.
                    groups = dispatcher.getGroupsInLocation(locationDelete.id)
                    if (group != null){
                        groupDefault = group
                        groupMeshAddress = group.meshAddress
                        checkDeviceMeshState()
                    }else{
                        Handler(Looper.getMainLooper()).post{
                            sendEvent(DeleteResult.DefaultNotFound)
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches a subscription status to the head work of the active phase and, on SUCCESS, cancels
     * that phase's timeout, advances the entry's model count and sends the next message.
     */
    fun handleConfigGroupMeshResponse(event: Event<String>) {
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Both casts throw if the event or its status message is of another type.
                    val notificationEvent = event as StatusNotificationEvent
                    val msgStatus = notificationEvent.notificationMessage.statusMessage
                    val status: ModelSubscriptionStatusMessage = msgStatus as ModelSubscriptionStatusMessage
                    // A non-empty removeItems means the first phase is still running, so responses
                    // go to it.
                    if(removeItems.isNotEmpty()){
                        findRemoveItem(status.elementAddress)?.let {
                            // A non-SUCCESS status changes nothing, so the 60-second timeout later
                            // drops the device.
                            if(status.status == ConfigStatus.SUCCESS.code){
                                kickOutTimeoutJob?.cancel()
                                it.incrementCount()
                                Timber.i("${it.device.name}:${it.count}")
                                kickOutDeviceInGroupMesh()
                            }
                        }
                    }else{
                        // Once removeItems is empty, responses are matched against the add phase.
                        findAddItem(status.elementAddress)?.let {
                            if(status.status == ConfigStatus.SUCCESS.code){
                                configTimeoutJob?.cancel()
                                it.incrementCount()
                                configGroupMeshForDevice()
                            }
                        }
                    }
                }
            }
        }
    }
}
