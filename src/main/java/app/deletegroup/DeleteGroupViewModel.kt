/*
 * Deletes each group in a stored list one at a time, first moving that group's devices into the
 * current default group and then changing their mesh subscriptions to match. deleteGroup starts
 * the run, and deleteNextGroup handles the group at groupIndex. For groups holding mesh devices,
 * reConfigGroupMesh fills two queues. continueKickOut then sends one subscription message per
 * model for the deleted group's address, and configGroupMeshForDevice does the same for the
 * default group's address. Replies come in through handleConfigGroupMeshResponse, which moves the
 * active queue forward; a 60-second job per pass skips a device that never replies. Once both
 * queues are empty, the group is deleted and the run moves on to the next index.
 */
package app.deletegroup

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.core.ApplicationHolder
import app.device.DeviceEntry
import app.mesh.AppUtils
import com.torronex.bean.Device
import com.torronex.bean.Group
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for deleting multiple groups and moving their bluetooth mesh devices to the Default group
 */
class DeleteGroupViewModel : BaseViewModel() {
    /**
     * Replaced as a whole by setGroupsToDelete; it must be set before deleteGroup runs, because
     * deleteNextGroup and configGroupMeshForDevice index into it with groupIndex.
     */
    private var groupsToDelete : List<Group> = mutableListOf()
    /**
     * Cursor into groupsToDelete. It only moves forward. Every branch that finishes a group,
     * whether it deletes it or skips it, increments it before calling deleteNextGroup again.
     */
    var groupIndex : Int = 0
    /**
     * Mesh address of the group being deleted, used as the target of continueKickOut's messages.
     * The kick pass is only queued while this is above zero.
     */
    var deletedGroupAddress: Int = 0
    /**
     * Group address that configGroupMeshForDevice subscribes models to. It starts as the default
     * group's address and is updated when reConfigGroupMesh assigns a new one.
     */
    var configGroupAddress: Int = 0
    /**
     * Set in deleteGroup before any other use. reConfigGroupMesh may give it a mesh address in
     * place.
     */
    lateinit var groupDefault: Group

    /**
     * Every queued device is visited once per model in this list. DeviceEntry.count is the
     * position within it.
     */
    private val defaultModels = MeshSigModel.getDefaultSubList()
    /**
     * At most one timeout per pass is pending, because each new send and each successful reply
     * cancels the earlier job.
     */
    private var configTimeoutJob: Job? = null
    private var kickOutTimeoutJob: Job? = null

    /**
     * Work queues whose head is the device currently being configured (config pass) or removed
     * from the deleted group (kick pass). An entry leaves its queue when its models are exhausted,
     * a send fails, or a timeout fires.
     */
    private lateinit var configDeviceList : MutableList<DeviceEntry>
    private lateinit var kickDeviceList : MutableList<DeviceEntry>

    /**
     * Both queues start empty, so handleConfigGroupMeshResponse and findKickItem can read them
     * before reConfigGroupMesh fills them.
     */
    init {
        configDeviceList = mutableListOf()
        kickDeviceList = mutableListOf()
    }

    /**
     * Wraps each device in a fresh DeviceEntry, so the kick and config queues hold separate
     * entries with their own counters even when built from the same devices.
     */
    private fun toDeviceItems(devices : List<Device>) : MutableList<DeviceEntry>{
        val deviceItemList = mutableListOf<DeviceEntry>()
        for (device in devices) {
            deviceItemList.add(DeviceEntry(device))
        }

        return deviceItemList
    }

    /**
     * Linear search that returns the first config entry whose index equals the given element
     * address, or null if none matches. index is set to the element address just before a message
     * is sent, and that is how a reply is matched to its sender.
     */
    private fun findConfigItem(index: Int) : DeviceEntry? {
        var result: DeviceEntry? = null
        AppUtils.runSafely {
            for (item in configDeviceList) {
                if (item.index == index) {
                    result = item
                    break
                }
            }
        }

        return result
    }

    /**
     * Same lookup as findConfigItem, but over the kick queue.
     */
    private fun findKickItem(index: Int) : DeviceEntry? {
        var result: DeviceEntry? = null
        AppUtils.runSafely {
            for (item in kickDeviceList) {
                if (item.index == index) {
                    result = item
                    break
                }
            }
        }

        return result
    }

    /**
     * Configure group subscription for mesh devices
     */
    @SuppressLint("MissingPermission")
    private fun configGroupMeshForDevice() {
        AppUtils.runSafely {
            // Each pass runs in a new IO coroutine, so the recursive calls below start new
            // coroutines rather than nesting deeper on one stack.
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // An empty queue means every device has finished the config pass, so the
                    // current group can be deleted.
                    if (configDeviceList.isNotEmpty()) {
                        val item = configDeviceList[0]
                        // count walks through defaultModels one model per response. Once it passes
                        // the last index, this device has no models left and it is removed from the
                        // list.
                        if (item.count > defaultModels.count() - 1) {
                            configDeviceList.removeFirst()
                            configGroupMeshForDevice()
                        } else {
                            // -1 from getTargetEleAdr marks a device with no element for this
                            // model. That model is skipped without sending anything.
                            val eleAdr =
                                item.device.getTargetEleAdr(defaultModels[item.count].modelId)
                            StringBuilder().append(item.device.name).append(':').append(eleAdr)
                            // Recorded before sending so that findConfigItem can match the status
                            // reply, which carries this element address.
                            item.index = eleAdr
                            if (eleAdr == -1) {
                                StringBuilder().append(item.device.name).append(":-1")
                                item.incrementCount()
                                configGroupMeshForDevice()
                            } else {
                                // Asks the device at meshAddress to subscribe the model on element
                                // eleAdr to configGroupAddress.
                                val data = ModelSubscriptionSetMessage.getSimple(
                                    item.device.meshAddress, 0x00, eleAdr,
                                    configGroupAddress, defaultModels[item.count].modelId, true
                                )
                                // If the send is refused, the whole device is dropped, including
                                // any models it has left, and the next queue head is tried.
                                if (!MeshService.getInstance().sendMeshMessage(data)) {
                                    StringBuilder().append(item.device.name).append(":SendFailed")
                                    configDeviceList.removeFirst()
                                    configGroupMeshForDevice()
                                } else {
                                    // Move on to the next device if no response arrives in time
                                    AppUtils.runSafely {
                                        // The earlier timeout is cancelled first. Without this, a
                                        // stale timer could remove whichever device is at the head
                                        // now.
                                        configTimeoutJob?.cancel()
                                        configTimeoutJob = viewModelScope.launch {
                                            withContext(Dispatchers.IO) {
                                                // After 60000 ms the device is removed from the list and the
                                                // pass is re-entered.
                                                delay(60000L)
                                                StringBuilder().append("TIMEOUT_BlUETOOTH_MESH_CONFIG_GROUP ").append(item.device.name)
                                                configDeviceList.removeFirst()
                                                configGroupMeshForDevice()
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    } else {
                        // Config pass finished: the group is deleted only now, after its devices
                        // have been handled, and the run moves to the next group.
                        dispatcher.deleteGroup(groupsToDelete[groupIndex])
                        groupIndex++
                        deleteNextGroup()
                    }
                }
            }
        }
    }

    /**
     * Bulk delete process for a group
     */
    private fun deleteNextGroup() {
        AppUtils.runSafely {
            // Once the index passes the end of the list, Completed is sent. This also covers an
            // empty list.
            if (groupIndex < groupsToDelete.size) {
                val group = groupsToDelete[groupIndex]
                val devices = dispatcher.getDevicesInGroup(group.id)
                // Recorded for every group, including ones without devices, so that
                // continueKickOut targets the right address.
                deletedGroupAddress = group.meshAddress
// Check if devices are connected
                if (devices.isNotEmpty()) {
                    // Mesh devices that the dispatcher reports as not on the mesh. If there are
                    // any, the run stops here without advancing groupIndex or deleting the group.
                    val deviceList = devices.filter {
                        it.isDeviceBluetoothMesh() && !dispatcher.isDeviceOnBleMesh(it.id)
                    }
                    if (deviceList.isNotEmpty()) {
                        // Names are joined with a trailing space each, for example devices A and B
                        // give "A B ".
                        var listDevice = ""
                        for (device in deviceList){
                            listDevice += device.name + " "
                        }
                        // This method runs on an IO coroutine, so the event is posted to the main
                        // looper before it is sent.
                        Handler(Looper.getMainLooper()).post {
                            // Signal back
                            sendEvent(DeleteResult.ConnectionLost(listDevice))
                        }
                    } else {
// Add devices to Default group
                        val result = dispatcher.moveDevicesToGroup(devices, groupDefault)

                        // If the move fails, the group is skipped and not deleted, and its devices
                        // are left unconfigured.
                        if (result) {
                            // Only mesh devices need subscription changes. Other devices are
                            // already handled by the move.
                            val listToConfig = mutableListOf<Device>()
                            for (device in devices) {
                                if (device.isDeviceBluetoothMesh()) {
                                    listToConfig.add(device)
                                }
                            }

                            if (listToConfig.isNotEmpty()) {
                                reConfigGroupMesh(listToConfig)
                            } else {
                                // No mesh devices to reconfigure, so the group is deleted straight
                                // away.
                                dispatcher.deleteGroup(group)
                                groupIndex++
                                deleteNextGroup()
                            }
                        } else {
                            groupIndex++
                            deleteNextGroup()
                        }
                    }

                } else {
                    // Empty group: nothing to move, so it is deleted directly.
                    dispatcher.deleteGroup(group)
                    groupIndex++
                    deleteNextGroup()
                }
            } else {
                // End of the list: the UI is told the run is finished, on the main thread.
                Handler(Looper.getMainLooper()).post {
                    // Signal back
                    sendEvent(DeleteResult.Completed)
                }
            }
        }
    }

    /**
     * Remove subscription for mesh device from a deleted group
     */
    @SuppressLint("MissingPermission")
    private fun continueKickOut() {
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Kick pass runs first. When its queue empties it hands over to the config
                    // pass.
                    if (kickDeviceList.isNotEmpty()) {
                        val item = kickDeviceList[0]
                        // Same model walk as the config pass: count values 0 to size-1 are sent,
                        // and the entry is dropped once count reaches the model count.
                        if (item.count > defaultModels.count() - 1) {
                            kickDeviceList.removeFirst()
                            continueKickOut()
                        } else {
                            // Element address for the current model. -1 skips the model, as in the
                            // config pass.
                            val eleAdr = item.device.getTargetEleAdr(defaultModels[item.count].modelId)
                            StringBuilder().append(item.device.name).append(':').append(item.count).append(':').append(eleAdr)
                            item.index = eleAdr
                            if (eleAdr == -1){
                                StringBuilder().append(item.device.name).append(":-1")
                                item.incrementCount()
                                continueKickOut()
                            } else {
                                // Same message as the config pass, except the second argument is
                                // 0x01 and not 0x00, and the group address is deletedGroupAddress.
                                val data = ModelSubscriptionSetMessage.getSimple(
                                    item.device.meshAddress, 0x01, eleAdr,
                                    deletedGroupAddress, defaultModels[item.count].modelId, true
                                )
                                // A refused send drops the device from the kick queue, and it gets
                                // no further removal attempts.
                                if (!MeshService.getInstance().sendMeshMessage(data)) {
                                    StringBuilder().append(item.device.name).append(":SendFailed")
                                    kickDeviceList.removeFirst()
                                    continueKickOut()
                                } else {
                                    // Move on to the next device if no response arrives in time
                                    AppUtils.runSafely {
                                        // Cancels the earlier kick timer, so only the latest
                                        // send's 60000 ms timeout can remove the queue head.
                                        kickOutTimeoutJob?.cancel()
                                        kickOutTimeoutJob = viewModelScope.launch {
                                            withContext(Dispatchers.IO) {
                                                delay(60000L)
                                                StringBuilder().append("TIMEOUT_BlUETOOTH_MESH_CONFIG_GROUP ").append(item.device.name)
                                                kickDeviceList.removeFirst()
                                                continueKickOut()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Every device has finished removal, so the same devices now subscribe to
                        // the default group.
                        configGroupMeshForDevice()
                    }
                }
            }
        }
    }

    /**
     * Regular process for updating status of bluetooth mesh devices added to Default group of the system
     *
     * @param devices a list of [Device] to add.
     */
    private fun reConfigGroupMesh(devices : List<Device>) {
        AppUtils.runSafely {
            // A mesh address of 0 means the default group has none yet, so one is allocated before
            // the config pass needs it.
            if (groupDefault.meshAddress == 0) {
                // If mesh info is missing, the address stays 0 and configGroupAddress keeps its
                // earlier value.
                val meshInformation = ApplicationHolder.application.meshInfo
                if (meshInformation != null) {
                    // Assign the next group address to the Default Group
                    groupDefault.meshAddress = (meshInformation.groupIndex ?: 0) or 0xc000

                    // The value is taken with "or 0xc000", which puts it in the Bluetooth mesh
                    // group-address range; for example, groupIndex 3 gives 0xC003.
                    configGroupAddress = groupDefault.meshAddress

                    // Advances the counter so the next group to be allocated gets a different
                    // address.
                    meshInformation.increaseGroupIndex()
                    // Saving runs in its own coroutine and is not awaited. The kick pass below
                    // starts without waiting for it.
                    viewModelScope.launch {
                        withContext(Dispatchers.IO) {
                            // Save Default Group and MeshInfo in the System
                            dispatcher.saveGroup(groupDefault)
                            dispatcher.saveMeshInfo(meshInformation)
                        }
                    }
                }
            }

            // Each call replaces the queues with fresh entries, so counts from an earlier group do
            // not carry over.
            configDeviceList = toDeviceItems(devices)

            // With no positive address for the deleted group, the kick queue is left as it was.
            // Once an earlier pass has emptied it, the run goes straight to the config pass.
            if (deletedGroupAddress > 0) {
                kickDeviceList = toDeviceItems(devices)
            }

            // Starts the chain. Both passes then advance only through replies, timeouts or failed
            // sends.
            continueKickOut()
        }
    }

    /**
     * Bulk delete a list of group
     */
    fun deleteGroup() {
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Restarts from the first group, so calling this again reprocesses the whole
                    // list.
                    groupIndex = 0


                    // The dispatcher's current group becomes the target group for all moved
                    // devices.
                    val defaultGroup = dispatcher.currentGroup
                    if (defaultGroup != null) {
                        // Get the Default group of the system to apply later
                        groupDefault = defaultGroup

                        // Starting target for subscriptions. It can change if reConfigGroupMesh
                        // finds no address and assigns one.
                        configGroupAddress = defaultGroup.meshAddress

                        deleteNextGroup()

                    } else {
                        // Without a target group nothing is deleted, yet Completed is still
                        // reported on the main thread.
                        Handler(Looper.getMainLooper()).post {
                            // Send event back to UI in case the default group is not available
                            sendEvent(DeleteResult.Completed)
                        }
                    }
                }

            }
        }
    }

    /**
     * Handles a response related to configuring a group on a device within the mesh network.
     *
     * @param event The event containing the status notification related to the group configuration.
     */
    fun handleConfigGroupMeshResponse(event: Event<String>){
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // The event is assumed to carry a model subscription status. Any other event
                    // type fails this cast.
                    val status = (event as StatusNotificationEvent).notificationMessage.statusMessage as ModelSubscriptionStatusMessage
                    // Replies are sent to whichever pass is active, and the kick pass is active
                    // while its queue has entries.
                    if (kickDeviceList.isNotEmpty()) {
                        // A reply whose element address matches no queued entry is ignored.
                        val item = findKickItem(status.elementAddress)
                        if (item != null) {
                            // Only a success code moves the device on. Any other status leaves it
                            // waiting until the 60-second timeout drops it.
                            if (status.status == ConfigStatus.SUCCESS.code) {
                                kickOutTimeoutJob?.cancel()
                                item.incrementCount()
                                StringBuilder().append(item.device.name).append(':').append(item.count)
                                continueKickOut()
                            }
                        }
                    } else {
                        // Config pass reply: matched the same way, through the element address
                        // stored in index.
                        val item = findConfigItem(status.elementAddress)
                        if (item != null) {
                            if (status.status == ConfigStatus.SUCCESS.code) {
                                configTimeoutJob?.cancel()
                                item.incrementCount()
                                configGroupMeshForDevice()

                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Sets the list of groups to be deleted.
     *
     * @param listGroupDelete The list of groups to be deleted.
     */
    fun setGroupsToDelete(listGroupDelete: List<Group>) {
        AppUtils.runSafely {
            // Only stores the list; nothing starts until deleteGroup is called.
            groupsToDelete = listGroupDelete
        }
    }

}
