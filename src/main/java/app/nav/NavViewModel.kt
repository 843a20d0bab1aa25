/*
 * Holds the state of one selected device group: the group, its devices with LAN, IoT and BLE mesh
 * flags, the groups sharing its location, and counts derived from the device list. Loads set the
 * selected group on the main looper, query the dispatcher on the IO dispatcher, then post results
 * back to the main looper, where the LiveData values are set. Status updates change the Device
 * objects already held in devices and then recompute the counts, so they only work after a load
 * has filled the list.
 */
package app.nav

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.mesh.AppUtils
import com.torronex.bean.Device
import com.torronex.bean.Group
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NavViewModel: BaseViewModel() {
    val selectedGroup = MutableLiveData<Group>()
    val groups = MutableLiveData<List<Group>>()

    val devices = MutableLiveData<List<Device>>() //to save all current group devices
    /**
     * Both positions start at -1, and devicePosition is set back to -1 after every device load.
     */
    val groupPosition = MutableLiveData(-1)
    val devicePosition = MutableLiveData(-1)
    val deviceCount = MutableLiveData(0)
    val onlineCount = MutableLiveData(0)
    val offlineCount = MutableLiveData(0)
    val localDevices = MutableLiveData<List<Device>>() //to list devices that are on LAN or BLE mesh

    fun reloadSelectedGroup() {
        selectedGroup.value?.let { group ->
            loadGroup(group)
        }
    }

    fun onDeviceChanged(device: Device) {
        selectedGroup.value?.let { group ->
            if (device.groupID == group.id) {
                loadGroup(group)
            }
        }
    }

    fun reloadGroup() {
        selectedGroup.value?.let {
            loadGroup(it)
        }
    }

    fun onGroupChanged(group: Group) {
        selectedGroup.value?.let { selectedGroup ->
            if (group.id == selectedGroup.id) {
                // Unlike a device change, a group change also reloads the list of groups in the
                // group's location.
                loadGroupLocations(group)
            }
        }
    }

    private fun loadGroupDevices(group: Group) {
        AppUtils.runSafely {
            // The assignment is posted, so right after this call getSelectedGroupId can still
            // return the previous group's id.
            Handler(Looper.getMainLooper()).post {
                selectedGroup.value = group
            }
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val deviceList = dispatcher.getDevicesInGroup(group.id)
                    // Each device gets three dispatcher lookups on the IO thread, and its flags
                    // are set in place before the list is published.
                    deviceList.onEach {
                        it.isOnLAN = (dispatcher.isDeviceOnLan(it.id))
                        it.isOnIot = (dispatcher.isDeviceOnIot(it.id))
                        it.isOnBleMesh = (dispatcher.isDeviceOnBleMesh(it.id))
                    }
                    // LiveData.value may only be set on the main thread, hence the post back to
                    // the main looper.
                    Handler(Looper.getMainLooper()).post {
                        AppUtils.runSafely {
                            devices.value = deviceList
                            // refreshDeviceStats reads devices.value, so it must run after the new
                            // list is assigned.
                            refreshDeviceStats()
                            devicePosition.value = -1
                        }
                    }
                }
            }
        }

    }

    fun loadGroupLocations(group: Group) {
        AppUtils.runSafely {
            // The device load and the group list load run as separate coroutines, so either result
            // may arrive first.
            loadGroupDevices(group)
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val groupList = dispatcher.getGroupsInLocation(group.locationID)
                    Handler(Looper.getMainLooper()).post {
                        groups.value = groupList
                    }
                }
            }
        }
    }

    fun loadGroup(group: Group) {
        loadGroupDevices(group)
    }

    fun getSelectedGroupId(): String {
        // With no group selected this returns an empty string, which matches no device's groupID
        // in the update methods.
        return selectedGroup.value?.id.orEmpty()
    }

    fun refreshSelectedDevices() {
        AppUtils.runSafely {
            selectedGroup.value?.let { group ->
                loadGroup(group)
            }
        }
    }

    fun toggleSelectAll() {
        AppUtils.runSafely {
            val devList = devices.value
            devList?.apply {
                // If any device is unselected, all become selected; otherwise all are cleared,
                // e.g. [true, false] becomes [true, true] and [true, true] becomes [false, false].
                if (any { d -> !d.selected }) {
                    forEach { d -> d.selected = true }
                } else {
                    forEach { d -> d.selected = false }
                }
                // Reassigning the same list makes observers see the changed flags.
                devices.value = this
            }
        }
    }

    fun setBrightness(group: Group, brightness: Int) {
        AppUtils.runSafely {
            // The held Device objects are changed in place and devices.value is not reassigned, so
            // counts are not recomputed.
            if (group.id == selectedGroup.value?.id) {
                val devList = devices.value
                devList?.forEach {
                    it.brightness = brightness
                }
            }
        }
    }

    fun updateBleMesh(newDev: Device) {
        AppUtils.runSafely {
            if (newDev.groupID == getSelectedGroupId()) {
                // Devices are matched by id, and only the first match is updated.
                devices.value?.filter { device: Device ->
                    device.id == newDev.id
                }?.let {
                    if (it.isNotEmpty()) {
                        it[0].isOnBleMesh = newDev.isOnBleMesh
                        refreshDeviceStats()
                    }
                }
            }
        }
    }

    fun updateIot(newDev: Device) {
        AppUtils.runSafely {
            if (newDev.groupID == getSelectedGroupId()) {
                devices.value?.filter { device: Device ->
                    device.id == newDev.id
                }?.let {
                    if (it.isNotEmpty()) {
                        it[0].isOnIot = newDev.isOnIot
                        refreshDeviceStats()
                    }
                }
            }
        }
    }

    fun updateLan(newDev: Device) {
        AppUtils.runSafely {
            if (newDev.groupID == getSelectedGroupId()) {
                devices.value?.filter { device: Device ->
                    device.id == newDev.id
                }?.let {
                    if (it.isNotEmpty()) {
                        it[0].isOnLAN = newDev.isOnLAN
                        refreshDeviceStats()
                    }
                }
            }
        }
    }

    fun setOnStatus(group: Group, onStatus: Boolean) {
        AppUtils.runSafely {
            if (group.id == selectedGroup.value?.id) {
                val devList = devices.value
                devList?.forEach {
                    it.onStatus = onStatus
                }
            }
        }
    }

    private fun refreshDeviceStats() {
        AppUtils.runSafely {
            val deviceList = devices.value
            deviceList?.also {
                deviceCount.value = it.count()
                val onCount = it.count{ d: Device -> d.isOnline }
                onlineCount.value = onCount
                // The offline count is derived, not counted: 5 devices with 3 online give 2
                // offline, and a null count is read as 0.
                offlineCount.value = (deviceCount.value?:0) - (onlineCount.value?:0)
                localDevices.value = it.filter { d: Device -> d.isOnLAN || d.isOnBleMesh }
            }
        }
    }
}
