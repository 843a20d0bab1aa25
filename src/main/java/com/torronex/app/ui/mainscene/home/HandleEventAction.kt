/*
 * Dispatches device events to the home fragment's view model and group list. Unknown,
 * DeviceIdLookup, DeviceRemoved and DeviceListLoaded all reselect the current location in the view
 * model. Selected, connected and status-changed events update that device's state and then refresh
 * the adapter. Added, found and idle events touch only the view model, and DeviceUpdated is
 * ignored.
 */
package com.torronex.app.ui.mainscene.home

import com.torronex.bean.Location
import device.event.DeviceEvent

class HandleEventAction(
    private val fragment: HomeFragment
) : (DeviceEvent) -> Unit {

    private fun handleEvent(event: DeviceEvent) {
        when (event) {
            is DeviceEvent.DeviceAdded -> {
                // Sets on status from the added device without touching the adapter.
                fragment.viewModel.setDeviceOnStatus(event.device)
            }
            is DeviceEvent.Idle -> {
                fragment.viewModel.refreshOnStatus()
            }
            is DeviceEvent.DeviceUpdated -> {
            }
            is DeviceEvent.DeviceFound -> {
                fragment.viewModel.updateDevice(event.device)
            }
            DeviceEvent.Unknown -> {
                // With no navigation view model or no current location, a new default-constructed
                // Location is selected instead, so selectLocation always receives a non-null
                // argument.
                val location =
                    fragment.navViewModel?.currentLocation?.value
                        ?: Location()
                fragment.viewModel.selectLocation(location)
            }
            is DeviceEvent.DeviceIdLookup -> {
                val location =
                    fragment.navViewModel?.currentLocation?.value
                        ?: Location()
                fragment.viewModel.selectLocation(location)
            }
            is DeviceEvent.DeviceSelected -> {
                // The view model is updated before the adapter refresh; with no adapter, only the
                // view model changes.
                fragment.viewModel.updateDeviceState(event.device)
                fragment.groupAdapter?.refresh()
            }
            is DeviceEvent.DeviceConnected -> {
                fragment.viewModel.updateDeviceState(event.device)
                fragment.groupAdapter?.refresh()
            }
            is DeviceEvent.DeviceStatusChanged -> {
                fragment.viewModel.updateDeviceState(event.device)
                fragment.groupAdapter?.refresh()
            }
            is DeviceEvent.DeviceRemoved -> {
                val location =
                    fragment.navViewModel?.currentLocation?.value
                        ?: Location()
                fragment.viewModel.selectLocation(location)
            }
            is DeviceEvent.DeviceListLoaded -> {
                val location =
                    fragment.navViewModel?.currentLocation?.value
                        ?: Location()
                fragment.viewModel.selectLocation(location)
            }
        }
    }

    override fun invoke(event: DeviceEvent) {
        handleEvent(event)
    }
}
