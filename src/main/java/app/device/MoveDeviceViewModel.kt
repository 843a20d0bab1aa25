/*
 * Moves selected devices to another group and, for Bluetooth mesh devices, changes their mesh
 * subscriptions to match. Setting devices loads the locations and groups offered as targets, and
 * records the mesh address of the devices' current group. moveDeviceToGroup first updates the
 * stored group. It then runs two queues, one step at a time: each default SIG model of each device
 * is unsubscribed from the old group address, then subscribed to the new one. Each step waits for
 * a successful status through handleConfigGroupMeshResponse or for a 60 second timeout, and all
 * queue changes hold the view model's lock.
 */
package app.device

import android.annotation.SuppressLint
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.core.ApplicationHolder
import app.mesh.AppUtils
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MoveDeviceViewModel : BaseViewModel() {
    /**
     * Group address that devices are subscribed to in the second pass; taken from the chosen group
     * or newly allocated in moveWorker.
     */
    var groupMeshAddress = 0
    /**
     * Mesh address of the group the first device belongs to, set by loadWorker; when it is not
     * positive, no unsubscribe pass is queued.
     */
    var targetMeshAddress = 0
    val locations: MutableLiveData<List<Location>> = MutableLiveData()
    val groups: MutableLiveData<List<Group>> = MutableLiveData()
    // The lists load once the dialog hands over its devices (onViewModelReady): loadWorker reads
    // the first device's group, so loading from init raced that assignment.
    var devices: List<Device> = ArrayList()
        set(value) {
            field = value
            // Each assignment reloads both lists, even when the same list is set again.
            load()
        }
    /**
     * Devices waiting to be subscribed to groupMeshAddress; only the head entry is worked on, and
     * it stays at the head until all its models are done, its send fails or it times out.
     */
    private var groupConfigQueue: MutableList<DeviceEntry> = ArrayList()
    /**
     * Same shape as groupConfigQueue but for removing the subscription to targetMeshAddress; it is
     * drained before groupConfigQueue starts.
     */
    private var kickOutQueue: MutableList<DeviceEntry> = ArrayList()
    /**
     * Pending timeout of the current subscribe step; each new step cancels it first, so at most
     * one is live per queue.
     */
    private var configTimeoutJob: Job? = null
    private var kickOutTimeoutJob: Job? = null
    /**
     * Models stepped through for every device; an entry's count indexes this list.
     */
    private val sigModels = MeshSigModel.getDefaultSubList()
    private fun load() {
        AppUtils.runSafely {
            this.viewModelScope.launch {
                withContext(Dispatchers.IO){
                    AppUtils.runSafely {
                        loadWorker()
                    }
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher and reads only devices[0], so all devices are treated as sharing
     * that device's group and the list needs at least one entry. Groups come from the first
     * location only and stay empty when there are no locations.
     */
    private fun loadWorker(){
        val locs = dispatcher.getAllLocations()
        var grps = emptyList<Group>()
        val gid = devices[0].groupID
        val crgrp = dispatcher.getGroup(gid)
        targetMeshAddress = crgrp.meshAddress
        if(locs.isNotEmpty()){
            grps = dispatcher.getGroupsInLocation(locs[0].id)
        }
        // LiveData.value may only be set on the main thread, so both lists are posted there
        // together.
        android.os.Handler(Looper.getMainLooper()).post {
            locations.value = locs
            groups.value = grps
        }
    }

    /**
     * Each queue gets its own fresh entries, so counts in one queue never affect the other.
     */
    private fun toConfigItems(dvs: List<Device>): MutableList<DeviceEntry> {
        val items = ArrayList<DeviceEntry>()
        for (d in dvs) {
            val item = DeviceEntry(d)
            items.add(item)
        }
        return items
    }


    /**
     * Matches by the element address last stored in index, which the worker sets on the entry it
     * sends for; a status for any other address returns null and is ignored.
     */
    private fun findGroupConfigItem(index: Int): DeviceEntry? {
        var er_item: DeviceEntry? = null
        AppUtils.runSafely {
            for (item in groupConfigQueue) {
                if (index == item.index) {
                    er_item = item
                    break
                }
            }
        }
        return er_item
    }

    /**
     * Same lookup as findGroupConfigItem, over kickOutQueue.
     */
    private fun findKickOutItem(index: Int): DeviceEntry? {
        var kick_item: DeviceEntry? = null
        AppUtils.runSafely {
            for (item in kickOutQueue) {
                if (index == item.index) {
                    kick_item = item
                    break
                }
            }
        }
        return kick_item
    }

    //Subscribes the default models of the queued devices to the group address
    @SuppressLint("MissingPermission")
    private fun configGroupMeshForDevice() {
        AppUtils.runSafely {
            this.viewModelScope.launch {
                withContext(Dispatchers.IO){
                    configWorker()
                }
            }
        }
    }

    /**
     * Takes one step of the subscribe chain for the head entry: it finishes the entry, skips a
     * model the device has no element for (address -1), or sends one add request and arms the
     * timeout. The next step comes from the response handler, the timeout or the recursion here.
     * With three models, for example, an entry is done once count reaches 3. An empty queue ends
     * the move with MoveResult.Idle.
     */
    @Synchronized
    private fun configWorker(){
        configTimeoutJob?.cancel()
        if (!groupConfigQueue.isEmpty()) {
            val item = groupConfigQueue[0]
            //All models of this node handled: drop it and continue with the next one
            if (item.count > sigModels.size - 1) {
                Timber.w(item.device.name)
                groupConfigQueue.removeFirstOrNull()
                configGroupMeshForDevice()
            } else {
                //Setting group on different addresss
                val address = item.device.getTargetEleAdr(sigModels[item.count].modelId)
                Timber.w("${item.device.name}:$address")
                item.index = address
                if (address == -1) {
                    Timber.w("${item.device.name}:-1")
                    item.incrementCount()
                    configGroupMeshForDevice()
                    return
                }
                val setOpType = 0//Subcribe(Add)
                val config = ModelSubscriptionSetMessage.getSimple(
                    item.device.meshAddress,
                    setOpType,
                    address,
                    groupMeshAddress,
                    sigModels[item.count].modelId,
                    true
                )
                // A failed send drops all of this device's remaining models instead of retrying.
                if (!MeshService.getInstance().sendMeshMessage(config)) {
                    Timber.w("${item.device.name}:SendFailed")
                    groupConfigQueue.removeFirstOrNull()
                    configGroupMeshForDevice()
                } else {
                    AppUtils.runSafely {
                        configTimeoutJob = this.viewModelScope.launch {
                            withContext(Dispatchers.IO){
                                //Time out
                                delay(60000L);
                                // A cancel can arrive while this coroutine waits for the lock
                                // after the delay; the isActive check stops it from removing an
                                // entry that a response has already moved on.
                                synchronized(this@MoveDeviceViewModel) {
                                    if (isActive) {
                                Timber.w("TIMEOUT_BlUETOOTH_MESH_CONFIG_GROUP ${item.device.name}")

                                groupConfigQueue.removeFirstOrNull()
                                configGroupMeshForDevice()
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
        else{
            android.os.Handler(Looper.getMainLooper()).post{
                sendEvent(MoveResult.Idle)
            }
        }

    }

    @SuppressLint("MissingPermission")
    private fun kickOutDeviceInGroupMesh() {
        AppUtils.runSafely {
            this.viewModelScope.launch {
                withContext(Dispatchers.IO){
                    kickOutWorker()
                }
            }
        }
    }

    /**
     * Same steps as configWorker, but op 1 deletes the subscription to targetMeshAddress. When
     * this queue is empty, the subscribe chain starts, so every removal finishes or times out
     * before any add is sent.
     */
    @Synchronized
    private fun kickOutWorker(){
        kickOutTimeoutJob?.cancel()
        if (!kickOutQueue.isEmpty()) {
            val item: DeviceEntry = kickOutQueue[0]
            if (item.count > sigModels.size - 1) {
                Timber.w(item.device.name)
                kickOutQueue.removeFirstOrNull()
                kickOutDeviceInGroupMesh()
            } else {
                val address = item.device.getTargetEleAdr(sigModels[item.count].modelId)
                Timber.w("${item.device.name}:${item.count}:$address")
                item.index = address
                if (address == -1) {
                    Timber.w("${item.device.name}:-1")
                    item.incrementCount()
                    kickOutDeviceInGroupMesh()
                    return
                }
                val setOpType = 1//Delete
                val config = ModelSubscriptionSetMessage.getSimple(
                    item.device.meshAddress,
                    setOpType,
                    address,
                    targetMeshAddress,
                    sigModels[item.count].modelId,
                    true
                )
                if (!MeshService.getInstance().sendMeshMessage(config)) {
                    Timber.w("${item.device.name}:SendFailed")
                    kickOutQueue.removeFirstOrNull()
                    kickOutDeviceInGroupMesh()
                } else {
                    AppUtils.runSafely {
                        kickOutTimeoutJob = this.viewModelScope.launch {
                            withContext(Dispatchers.IO){
                                // Unless the next step cancels it first, after 60 s the head
                                // entry is removed and the next step is started.
                                delay(60000L)
                                synchronized(this@MoveDeviceViewModel) {
                                    if (isActive) {
                                Timber.w("TIMEOUT_BlUETOOTH_MESH_CONFIG_GROUP ${item.device.name}")
                                kickOutQueue.removeFirstOrNull()
                                kickOutDeviceInGroupMesh()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        else{
            configGroupMeshForDevice()
        }
    }

    /**
     * Expects a status notification carrying a ModelSubscriptionStatusMessage; the casts fail on
     * anything else. Statuses go to the kick-out queue while it has entries and to the config
     * queue afterwards. Only SUCCESS moves an entry to its next model; any other status leaves it
     * for the timeout to drop.
     */
    fun handleConfigGroupMeshResponse(event: Event<String>) {
        AppUtils.runSafely {
            this.viewModelScope.launch {
                withContext(Dispatchers.IO){
                    // Holds the same lock as the workers and timeouts, so count and queue changes
                    // here never interleave with a step.
                    synchronized(this@MoveDeviceViewModel) {
                    val sse = event as StatusNotificationEvent
                    val notify = sse.getNotificationMessage()
                    val sm = notify.getStatusMessage()
                    val mStatusChanged = sm as ModelSubscriptionStatusMessage
                    if (!kickOutQueue.isEmpty()) {
                        val item = findKickOutItem(mStatusChanged.getElementAddress())
                        if (item != null) {
                            if (mStatusChanged.getStatus() == ConfigStatus.SUCCESS.code) {
                                item.incrementCount()
                                Timber.w("${item.device.name}:${item.count}")
                                kickOutDeviceInGroupMesh()
                            }
                        }
                    } else {
                        val item = findGroupConfigItem(mStatusChanged.getElementAddress())
                        if (item != null) {
                            if (mStatusChanged.getStatus() == ConfigStatus.SUCCESS.code) {
                                item.incrementCount()
                                configGroupMeshForDevice()
                            }
                        }
                    }
                    }
                }
            }
        }

    }

    /**
     * Refuses the whole move when any mesh device is not on the mesh, sending a Warning whose text
     * lists the names, each followed by a space, e.g. "Lamp Fan ". Otherwise the move runs on the
     * IO dispatcher.
     */
    fun moveDeviceToGroup(group: Group) {
        AppUtils.runSafely {
            val nmds = devices.filter { it.isDeviceBluetoothMesh() && !dispatcher.isDeviceOnBleMesh(it.id) }
            if(nmds.isNotEmpty()){
                val names = ArrayList<String?>()
                for (d in nmds) {
                    names.add(d.name)
                }
                var joined = ""
                for (sx in names) {
                    joined += "$sx "
                }
                sendEvent(MoveResult.Warning(joined))
                return@runSafely
            }
            val nm = group.name
            this.viewModelScope.launch {
                withContext(Dispatchers.IO){
                    moveWorker(group)
                }
            }
        }

    }

    /**
     * Devices are moved in storage only when the target differs from the group of devices[0], and
     * mesh devices are queued only if that move succeeded.
     */
    private suspend fun moveWorker(group: Group){
        var success = false
        val mcds: MutableList<Device> = ArrayList()
        val gid = devices[0].groupID
        val moved = gid != group.id && dispatcher.moveDevicesToGroup(devices, group)
        if (moved) {
            for (d in devices) {
                if (d.isDeviceBluetoothMesh()) {
                    mcds.add(d)
                }
            }
        }
        if (!mcds.isEmpty()) {
            success = true
            groupMeshAddress = group.meshAddress
            // A group without a mesh address gets one from the mesh's group counter: index 5
            // becomes 5 or 0xC000 = 0xC005, inside the Bluetooth mesh group address range. A null
            // index gives 0xC000. The counter is then increased and both records saved.
            if (groupMeshAddress == 0) {
                val meshinf = ApplicationHolder.application.meshInfo
                if (meshinf != null) {
                    group.meshAddress = (meshinf.groupIndex ?: 0) or 0xC000
                    groupMeshAddress = group.meshAddress
                    meshinf.increaseGroupIndex()
                    withContext(Dispatchers.IO) {
                        dispatcher.saveGroup(group)
                        dispatcher.saveMeshInfo(meshinf)
                    }
                }
            }
            groupConfigQueue = toConfigItems(mcds)
            if (targetMeshAddress > 0) {
                // Without a known old group address, nothing is unsubscribed and only the add pass
                // runs.
                kickOutQueue = toConfigItems(mcds)
            }
            // With an empty kickOutQueue, this falls straight through to the subscribe chain.
            kickOutDeviceInGroupMesh()
        }
        // The posted flag is the negation of success: false when mesh work was queued, true when
        // nothing needed mesh configuration.
        android.os.Handler(Looper.getMainLooper()).post{
            sendEvent(MoveResult.Success(!success))
        }
    }

    private var groupsLocationId: String? = null

    /**
     * groupsLocationId keeps the latest request, so a late result for an earlier location is
     * dropped instead of overwriting the newer list.
     */
    fun updateListGroup(locationID:String){
        AppUtils.runSafely {
            groupsLocationId = locationID
            this.viewModelScope.launch {
                withContext(Dispatchers.IO){
                    val grps1 = dispatcher.getGroupsInLocation(locationID)
                    android.os.Handler(Looper.getMainLooper()).post {
                        if (groupsLocationId == locationID) groups.value = grps1
                    }
                }
            }
        }

    }

}
