package com.torronex.app.ui.mainscene.home

class SetDefaultLocationAction(
    private val fragment: HomeFragment
) : () -> Unit {

    private fun setDefaultLocation() {
        val location = HomeFragment.getNavViewModel(fragment)?.currentLocation?.value
        if (location != null) {
            HomeFragment.setDefaultLocation(fragment, location)
        }
    }

    override fun invoke() {
        setDefaultLocation()
    }
}
