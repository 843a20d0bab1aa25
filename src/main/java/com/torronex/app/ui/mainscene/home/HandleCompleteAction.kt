package com.torronex.app.ui.mainscene.home

import app.location.LocationStatus

class HandleCompleteAction(
    private val fragment: HomeFragment
) : (LocationStatus) -> Unit {

    private fun handleComplete(status: LocationStatus) {
        when (status) {
            is LocationStatus.Enabled -> {
                fragment.getViewModel().setAllOnStatus(status.enabled)
                fragment.getGroupAdapter()?.notifyDataSetChanged()
            }
            else -> {
            }
        }
    }

    override fun invoke(status: LocationStatus) {
        handleComplete(status)
    }
}
