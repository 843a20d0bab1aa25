package com.torronex.app.ui.mainscene.home

import com.torronex.bean.Location
import device.event.DeviceEvent

class HandleEventAction(
    private val fragment: HomeFragment
) : (DeviceEvent) -> Unit {

    private fun handleEvent(event: DeviceEvent) {
        when (event) {
            is DeviceEvent.DeviceAdded -> {
                fragment.getViewModel().setDeviceOnStatus(event.device)
            }
            is DeviceEvent.Idle -> {
                fragment.getViewModel().refreshOnStatus()
            }
            is DeviceEvent.DeviceUpdated -> {
            }
            is DeviceEvent.DeviceFound -> {
                fragment.getViewModel().updateDevice(event.device)
            }
            DeviceEvent.Unknown -> {
                val location =
                    HomeFragment.getNavViewModel(fragment)?.currentLocation?.value
                        ?: Location()
                fragment.getViewModel().selectLocation(location)
            }
            is DeviceEvent.DeviceIdLookup -> {
                val location =
                    HomeFragment.getNavViewModel(fragment)?.currentLocation?.value
                        ?: Location()
                fragment.getViewModel().selectLocation(location)
            }
            is DeviceEvent.DeviceSelected -> {
                fragment.getViewModel().updateDeviceState(event.device)
                fragment.getGroupAdapter()?.refresh()
            }
            is DeviceEvent.DeviceConnected -> {
                fragment.getViewModel().updateDeviceState(event.device)
                fragment.getGroupAdapter()?.refresh()
            }
            is DeviceEvent.DeviceStatusChanged -> {
                fragment.getViewModel().updateDeviceState(event.device)
                fragment.getGroupAdapter()?.refresh()
            }
            is DeviceEvent.DeviceRemoved -> {
                val location =
                    HomeFragment.getNavViewModel(fragment)?.currentLocation?.value
                        ?: Location()
                fragment.getViewModel().selectLocation(location)
            }
            is DeviceEvent.DeviceListLoaded -> {
                val location =
                    HomeFragment.getNavViewModel(fragment)?.currentLocation?.value
                        ?: Location()
                fragment.getViewModel().selectLocation(location)
            }
        }
    }

    override fun invoke(event: DeviceEvent) {
        handleEvent(event)
    }
}
