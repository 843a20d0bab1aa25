/*
 * Passes the navigation view model's current location to the fragment's confirmDeleteLocation.
 * When there is no current location, nothing happens.
 */
package com.torronex.app.ui.mainscene.home

class SetDefaultLocationAction(
    private val fragment: HomeFragment
) : () -> Unit {

    private fun setDefaultLocation() {
        val location = fragment.navViewModel?.currentLocation?.value
        if (location != null) {
            fragment.confirmDeleteLocation(location)
        }
    }

    override fun invoke() {
        setDefaultLocation()
    }
}
