/*
 * On each local device list change, refreshes the fragment's connection badge, then wraps the
 * selected group, or an empty Group, with the new list.
 */
package com.torronex.app.ui.groupscene.dance

import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.GroupWrapper

class DeviceListObserver(private val fragment: DanceFragment) : (List<Device>) -> Unit {

    override fun invoke(deviceList: List<Device>) {

        onDevicesChanged(deviceList)
    }

    private fun onDevicesChanged(deviceList: List<Device>) {

        with(fragment) {
            updateConnectionStatus()
            viewModel.group = GroupWrapper(
                navViewModel?.selectedGroup?.value ?: Group(), deviceList)
        }
    }
}
