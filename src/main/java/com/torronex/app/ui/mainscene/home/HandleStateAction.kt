package com.torronex.app.ui.mainscene.home

import com.torronex.bean.Location
import group.event.GroupEvent

class HandleStateAction(
    private val fragment: HomeFragment
) : (GroupEvent) -> Unit {

    private fun handleState(event: GroupEvent) {
        when (event) {
            is GroupEvent.GroupDismissed -> {
                val location =
                    HomeFragment.getNavViewModel(fragment)?.currentLocation?.value
                        ?: Location()
                fragment.getViewModel().selectLocation(location)
            }
            is GroupEvent.GroupListChanged -> {
                val location =
                    HomeFragment.getNavViewModel(fragment)?.currentLocation?.value
                        ?: Location()
                fragment.getViewModel().selectLocation(location)
            }
            is GroupEvent.GroupSelected -> {
                val location =
                    HomeFragment.getNavViewModel(fragment)?.currentLocation?.value
                        ?: Location()
                fragment.getViewModel().selectLocation(location)
            }
            is GroupEvent.GroupChanged -> {
                fragment.getViewModel().setGroupOnStatus(event.group, event.isExpanded)
            }
            GroupEvent.GroupReset -> {
                fragment.getViewModel().refreshAnyOn()
            }
            is GroupEvent.GroupPositioned -> {
                fragment.getViewModel().setGroupBrightness(event.group, event.position)
            }
        }
    }

    override fun invoke(event: GroupEvent) {
        handleState(event)
    }
}
