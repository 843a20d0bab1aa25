/*
 * Dispatches group events to the home fragment's view model. Dismissal, list changes and selection
 * all reselect the current location. GroupChanged sets a group's on status, GroupReset calls
 * refreshAnyOn, and GroupPositioned sets brightness from the event's position. No branch touches
 * the adapter directly.
 */
package com.torronex.app.ui.mainscene.home

import com.torronex.bean.Location
import group.event.GroupEvent

class HandleStateAction(
    private val fragment: HomeFragment
) : (GroupEvent) -> Unit {

    private fun handleState(event: GroupEvent) {
        when (event) {
            is GroupEvent.GroupDismissed -> {
                // Falls back to a default-constructed Location when no current location is
                // available, the same rule the device event handler uses.
                val location =
                    fragment.navViewModel?.currentLocation?.value
                        ?: Location()
                fragment.viewModel.selectLocation(location)
            }
            is GroupEvent.GroupListChanged -> {
                val location =
                    fragment.navViewModel?.currentLocation?.value
                        ?: Location()
                fragment.viewModel.selectLocation(location)
            }
            is GroupEvent.GroupSelected -> {
                val location =
                    fragment.navViewModel?.currentLocation?.value
                        ?: Location()
                fragment.viewModel.selectLocation(location)
            }
            is GroupEvent.GroupChanged -> {
                // The event's isExpanded flag is what gets passed as the on-status argument.
                fragment.viewModel.setGroupOnStatus(event.group, event.isExpanded)
            }
            GroupEvent.GroupReset -> {
                fragment.viewModel.refreshAnyOn()
            }
            is GroupEvent.GroupPositioned -> {
                fragment.viewModel.setGroupBrightness(event.group, event.position)
            }
        }
    }

    override fun invoke(event: GroupEvent) {
        handleState(event)
    }
}
