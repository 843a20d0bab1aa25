/*
 * Reacts to a picked location by refreshing the fragment's header first, then selecting it in the
 * HomeViewModel.
 */
package com.torronex.app.ui.mainscene.home

import app.device.scene.HomeViewModel
import com.torronex.bean.Location

class LocationChangeAction(
    private val fragment: HomeFragment
) : Function1<Location, Unit> {

    override fun invoke(location: Location) {
        fragment.showLocationDetails(location)

        val vm = fragment.viewModel as HomeViewModel
        vm.selectLocation(location)
    }
}
