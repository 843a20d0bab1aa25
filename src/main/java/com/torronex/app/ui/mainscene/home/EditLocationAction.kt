package com.torronex.app.ui.mainscene.home

class EditLocationAction(
    private val fragment: HomeFragment
) : () -> Unit {

    private fun editLocation() {
        val location = HomeFragment.getNavViewModel(fragment)?.currentLocation?.value
        if (location != null) {
            HomeFragment.openEditLocation(fragment, location)
        }
    }

    override fun invoke() {
        editLocation()
    }
}
