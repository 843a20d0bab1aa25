/*
 * Opens the rename dialog for the navigation view model's current location. Nothing happens when
 * either the view model or its current value is null.
 */
package com.torronex.app.ui.mainscene.home

class EditLocationAction(
    private val fragment: HomeFragment
) : () -> Unit {

    private fun editLocation() {
        val location = fragment.navViewModel?.currentLocation?.value
        if (location != null) {
            fragment.showRenameLocationDialog(location)
        }
    }

    override fun invoke() {
        editLocation()
    }
}
