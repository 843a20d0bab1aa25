/*
 * Backs a hub picker screen by loading groups and each group's hub-mesh devices, then tracking
 * which group and device the user has chosen. On creation it fetches all groups on the IO
 * dispatcher, publishes them on the main thread and, if any exist, selects the first and loads its
 * devices. Device lists get a placeholder entry at their head. Selection callbacks index into
 * whatever lists were last published.
 */
package app.ui.choosehub

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.core.ApplicationHolder
import app.mesh.AppUtils
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.myhue.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChooseHubViewModel : BaseViewModel() {

    var selectedGroup: Group? = null
    var selectedDevice: Device? = null

    val devices: MutableLiveData<List<Device>> = MutableLiveData()
    val groups: MutableLiveData<List<Group>> = MutableLiveData()
    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                AppUtils.runSafely {
                    val groupsList = dispatcher.getAllGroups()
                    // LiveData.value must be set on the main thread, so the result is posted to
                    // the main looper instead of being assigned from the IO thread.
                    Handler(Looper.getMainLooper()).post { this@ChooseHubViewModel.groups.value = groupsList }
                    if (groupsList.isNotEmpty()) {
                        selectedGroup = groupsList.first()
                        loadDevicesForGroup(groupsList.first())
                    }
                }
            }
        }
    }

    // Placeholder entry meaning "no hub chosen", shown first in the device list
    private fun createNoneDevice(): Device {
        val device = Device()
        device.name = ApplicationHolder.application.getString(R.string.no_choise)
        device.id = "00000000-0000-0000-0000-000000000000"
        return device
    }

    private fun loadDevicesForGroup(group: Group) {
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val deviceList = dispatcher.getDevicesInGroup(group.id)
                        .filter { it.isHubMesh }
                        .toMutableList()
                    // The placeholder sits at index 0, so a group with no hubs still yields a
                    // one-entry list and the default selection is "no hub".
                    deviceList.add(0, createNoneDevice())
                    Handler(Looper.getMainLooper()).post {
                        // The identity check drops results for a group the user has since left, so
                        // a slow earlier load cannot overwrite a later one.
                        if (selectedGroup === group) {
                            selectedDevice = deviceList.first()
                            devices.value = deviceList
                        }
                    }
                }
            }
        }
    }

    //region UI Events
    fun onGroupSelected(position: Int) {
        AppUtils.runSafely {
            // The value is null until the first group load has posted, and in that case the tap is
            // ignored.
            val group = groups.value?.get(position)
            if (group != null) {
                selectedGroup = group
                loadDevicesForGroup(group)
            }
        }
    }

    fun onDeviceSelected(position: Int) {
        AppUtils.runSafely {
            val device = devices.value?.get(position)
            if (device != null) {
                selectedDevice = device
            }
        }
    }
    //endregion
}
