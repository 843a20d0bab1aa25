/*
 * Fills the home header for a location. It toggles the non-default location button, sets the title
 * to the location's name and copies counters from the HomeViewModel into the binding.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View
import android.widget.ImageButton
import app.core.ViewIds
import app.device.scene.HomeViewModel
import com.torronex.bean.Location

class LocationDetailsAction(
    private val location: Location,
    private val fragment: HomeFragment
) : Function0<Unit> {

    override fun invoke() {
        // isDefault is compared with true, so a null flag counts as non-default and the button
        // stays visible.
        if (location.isDefault == true) fragment.rootView.findViewById<ImageButton>(ViewIds.nonDefaultLocationButton)
            .visibility = View.GONE else fragment.rootView.findViewById<ImageButton>(ViewIds.nonDefaultLocationButton)
            .visibility = View.VISIBLE
        val binding = fragment.binding
        binding.tvHeader.text = location.name

        val vm = fragment.viewModel as HomeViewModel

        binding.setScrollOffset(vm.deviceCount)
        binding.setPageCount(vm.groupIndex)
        binding.setPageIndex(vm.offlineCount)
    }
}
