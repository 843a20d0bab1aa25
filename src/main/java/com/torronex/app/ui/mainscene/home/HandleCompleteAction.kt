/*
 * Reacts to a location status result. For an Enabled status, it pushes the enabled flag into the
 * view model as the all-on state and redraws the group list; every other status is ignored.
 */
package com.torronex.app.ui.mainscene.home

import app.location.LocationStatus

class HandleCompleteAction(
    private val fragment: HomeFragment
) : (LocationStatus) -> Unit {

    private fun handleComplete(status: LocationStatus) {
        when (status) {
            is LocationStatus.Enabled -> {
                fragment.viewModel.setAllOnStatus(status.enabled)
                // A full redraw is used because every row's on state may have changed.
                fragment.groupAdapter?.notifyDataSetChanged()
            }
            else -> {
            }
        }
    }

    override fun invoke(status: LocationStatus) {
        handleComplete(status)
    }
}
