/*
 * Holds the devices and groups of one selected location and keeps the screen's LiveData in step
 * with them. selectLocation loads groups and their devices on the IO dispatcher. It stores them in
 * devices only if that location is still selected, then posts groups and the location's on flag
 * and calls refresh for the counts. The update and set methods change matching Device objects in
 * devices in place, then post an event carrying the position of the affected group in groups.
 * Those positions only mean something after a load has published groups.
 */
package app.device.scene

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.dao.DataManager
import app.mesh.AppUtils.runSafely
import nav2.NavViewModel
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.GroupWrapper
import com.torronex.bean.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : BaseViewModel() {

    /**
     * When null, every locationEnabled update below is skipped.
     */
    var sceneModel: NavViewModel? = null
    /**
     * Set before the load starts, so an older load that finishes late sees a different id and
     * publishes nothing.
     */
    var location: Location? = null
    val groups = MutableLiveData<List<GroupWrapper>>()
    /**
     * Flat list of every device from all groups of the current location; selectLocation replaces
     * it as a whole, and the other methods change its elements.
     */
    var devices = mutableListOf<Device>()

    val deviceCount = MutableLiveData(0)
    /**
     * refresh fills this with the number of online devices.
     */
    val groupIndex = MutableLiveData(0)
    val offlineCount = MutableLiveData(0)

    // Publishes the online, total and offline device counts on the main thread.
    private fun refresh() {
        runSafely {
            val count = devices.size
            count.toString()
            val n = devices.count { it.isOnline }

            // The online count and devices.size are both taken now, so the three values add up
            // even if devices is replaced before the post runs. Example: 5 devices
            // with 3 online give groupIndex 3, deviceCount 5 and offlineCount 2.

            val handler = Handler(Looper.getMainLooper())
            // Posting to the main looper lets refresh be called from the IO thread, since
            // LiveData.value may only be set on the main thread.
            handler.post {
                groupIndex.value = n
                deviceCount.value = count
                offlineCount.value = count - n
            }
        }
    }

    fun selectLocation(dest: Location) {
        runSafely {
            this.location = dest
            // The load runs off the main thread, so selectLocation returns before any data is
            // published.
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    runSafely {
                        val tempDeviceList = mutableListOf<Device>()
                        val groupWrappers = mutableListOf<GroupWrapper>()
                        // Becomes true if at least one loaded device reports isOnStatus, and is
                        // published as locationEnabled.
                        var anyDeviceOn = false
                        val gls = dispatcher.getGroupsInLocation(dest.id)
                        // With no groups both lists stay empty, so a still-current load publishes
                        // an empty group list, zero counts and locationEnabled false.
                        if (gls.isNotEmpty()) {
                            gls.size.toString()
                            gls.forEach { g ->
                                val workDevices = dispatcher.getDevicesInGroup(g.id)
                                workDevices.size.toString()
                                workDevices.forEach { device ->
                                    device.isOnLAN = dispatcher.isDeviceOnLan(device.id)
                                    device.isOnIot = dispatcher.isDeviceOnIot(device.id)
                                    device.isOnBleMesh = dispatcher.isDeviceOnBleMesh(device.id)

                                    if (device.isOnStatus) {
                                        anyDeviceOn = true
                                    }
                                }
                                tempDeviceList.addAll(workDevices)

                                // Groups keep the order returned by getGroupsInLocation, and the
                                // indexes sent in events are positions in this list.
                                val groupWrapper = GroupWrapper(g, workDevices)
                                groupWrappers.add(groupWrapper)
                            }
                        }
                        tempDeviceList.size.toString()
                        // A load for a location that is no longer selected publishes nothing.
                        if (location?.id != dest.id) return@runSafely
                        // Assigned before refresh so the counts are taken from the new list.
                        devices = tempDeviceList

                        val handler = Handler(Looper.getMainLooper())
                        handler.post {
                            groups.value = groupWrappers
                            sceneModel?.locationEnabled?.value = anyDeviceOn
                        }

                        // Both posts go to the same main looper, so the counts arrive after groups
                        // and locationEnabled.
                        refresh()
                    }
                }
            }
        }
    }

    fun reloadLocation() {
        runSafely {
            // Does nothing until a location has been selected; otherwise reruns the full load for
            // it.
            location?.let {
                selectLocation(it)
            }
        }
    }

    fun setGroupBrightness(group: Group, brightness: Int) {
        runSafely {
            val myDevices = mutableListOf<Device>()
            // Matches on groupID, so every device of the group gets the new brightness in memory.
            devices.forEach {
                if (group.id == it.groupID) {
                    myDevices.add(it)
                }
            }

            if (myDevices.isNotEmpty()) {
                myDevices.forEach { d -> d.brightness = brightness }
            }

            // indexOfFirst gives -1 for a group not in the list, and index is null only while
            // groups is unset; only null skips the event.
            val index = groups.value?.indexOfFirst { it.group.id == group.id }
            if (index != null) {
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    sendEvent(DeviceState.Code(index))
                }
            }
        }
    }

    fun updateDevice(dest: Device) {
        runSafely {
            val myDevices = mutableListOf<Device>()
            devices.forEach { d ->
                if (dest.id == d.id) {
                    myDevices.add(d)
                }
            }

            if (myDevices.isNotEmpty()) {
                // Only the first device with the same id is updated, and its groupID picks the
                // group to notify.
                myDevices[0].copyColor(dest)

                val index = groups.value?.indexOfFirst { it.group.id == myDevices[0].groupID }
                if (index != null) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        sendEvent(DeviceState.Code(index))
                    }
                }
            }
        }
    }

    fun updateDeviceState(dest: Device) {
        runSafely {
            val myDevices = mutableListOf<Device>()
            devices.forEach { d ->
                if (dest.id == d.id) {
                    myDevices.add(d)
                }
            }
            // Only the link flags are copied, and refresh then republishes the three counts; an
            // unknown id changes nothing.
            if (myDevices.isNotEmpty()) {
                myDevices[0].isOnLAN = dest.isOnLAN
                myDevices[0].isOnIot = dest.isOnIot
                myDevices[0].isOnBleMesh = dest.isOnBleMesh

                refresh()
            }
        }
    }

    fun updateLocationName(name: String) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Nothing happens without a selected location. The name is set on the object
                    // before saving, so it stays changed in memory even when saveLocation returns
                    // false.
                    location?.let { l ->
                        l.name = name
                        val dm = DataManager.getInstance()
                        val result = dm.saveLocation(l)
                        if (result) {
                            // initData runs on the IO thread, before the event below is posted.
                            sceneModel?.initData()
                        }

                        val handler = Handler(Looper.getMainLooper())
                        handler.post {
                            if (result) {
                                sendEvent(DeviceState.Failed)
                            } else {
                                sendEvent(DeviceState.Cancelled)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes the flag in memory only; locationEnabled and events are left to refreshOnStatus or
     * refreshAnyOn.
     */
    fun setAllOnStatus(status: Boolean) {
        runSafely {
            devices.forEach {
                it.onStatus = status
            }
        }
    }

    fun setDeviceOnStatus(dest: Device) {
        runSafely {
            val myDevices = mutableListOf<Device>()
            devices.forEach { d ->
                if (dest.id == d.id) {
                    myDevices.add(d)
                }
            }

            if (myDevices.isNotEmpty()) {
                myDevices[0].setOnStatus(dest.onStatus)
            }

            if (sceneModel != null) {
                // Scans all devices after the change, so turning off the last lit device sets
                // locationEnabled false. Its value is set directly, so this must run on the main
                // thread.
                val anyOn = devices.any { it.onStatus }
                sceneModel?.locationEnabled?.value = anyOn
            }

            // Uses dest.groupID, not the stored device's, to find the group position.
            val index = groups.value?.indexOfFirst { it.group.id == dest.groupID }
            if (index != null) {
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    sendEvent(DeviceState.Percent(index))
                }
            }
        }
    }

    fun refreshOnStatus() {
        runSafely {
            val b = devices.any { it.onStatus }
            sceneModel?.locationEnabled?.value = b
        }
    }

    /**
     * Gives the same result as refreshOnStatus; the check only skips the scan when sceneModel is
     * null.
     */
    fun refreshAnyOn() {
        runSafely {
            if (sceneModel != null) {
                val anyOn = devices.any { it.onStatus }
                sceneModel?.locationEnabled?.value = anyOn
            }
        }
    }

    fun setGroupOnStatus(group: Group, on: Boolean) {
        runSafely {
            val myDevices = mutableListOf<Device>()
            devices.forEach {
                if (it.groupID == group.id) {
                    myDevices.add(it)
                }
            }

            if (myDevices.isNotEmpty()) {
                myDevices.forEach { dv -> dv.setOnStatus(on) }
            }

            if (sceneModel != null) {
                // Turning on sets true without a scan, even when the group has no devices; turning
                // off scans every device because other groups may still be on.
                if (on) {
                    sceneModel?.locationEnabled?.value = true
                } else {
                    val anyOn = devices.any { it.onStatus }
                    sceneModel?.locationEnabled?.value = anyOn
                }
            }

            // Example: for groups A, B, C and group B, index is 1; a group not in the list gives
            // -1, which is still sent.
            val index = groups.value?.indexOfFirst { it.group.id == group.id }
            if (index != null) {
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    sendEvent(DeviceState.Percent(index))
                }
            }
        }
    }
}
