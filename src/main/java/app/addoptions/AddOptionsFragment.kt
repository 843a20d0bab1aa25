/*
 * Bottom sheet offering three add actions: location, group and device. setupArguments looks up the
 * NavController from the activity's main host fragment, and setupObservers reads the location id
 * from the arguments. Each button handler then dismisses the sheet and navigates, passing the
 * location id on for group and device. If the controller lookup did not succeed, navController
 * stays null and the taps only dismiss the sheet.
 */
package app.addoptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.base2.BaseBottomSheetFragment
import app.mesh.AppUtils
import androidx.core.os.bundleOf
import com.torronex.myhue.R

class AddOptionsFragment : BaseBottomSheetFragment<AddOptionsViewModel>(){

    /**
     * Null until setupArguments finds it; every navigate call is skipped while it is null.
     */
    private var navController: NavController? = null
    private var locationId: String? = null

    companion object {}
    override fun getViewModelClass() = AddOptionsViewModel::class.java

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_add_options,
            container,
            false
        )
        return view
    }

    override fun initViews() {
    }

    override fun setupArguments() {
        AppUtils.runSafely {
            navController = Navigation.findNavController(requireActivity(), R.id.main_activity_host_fragment)
        }
    }
    override fun setupObservers() {
        // Null when there is no arguments bundle; the default applies only when the bundle lacks
        // the key.
        locationId = arguments?.getString("LocationIDData","")
    }
    override fun setupListeners() {
        // findViewById may return null, in which case the ?. leaves that button without a
        // listener.
        rootView.findViewById<Button>(R.id.add_options_add_location_btn)?.setOnClickListener {
            navigateToAddLocation(it)
        }
        rootView.findViewById<Button>(R.id.add_options_add_group_btn)?.setOnClickListener {
            navigateToAddGroup(it)
        }
        rootView.findViewById<Button>(R.id.add_options_add_device_btn)?.setOnClickListener {
            navigateToAddDevice(it)
        }
    }

    private fun navigateToAddLocation(view: View) {
        // Adding a location needs no location id, so no bundle is passed.
        dismiss()
        navController?.navigate(
            R.id.action_mainscene_nav_NavFragment_to_addLocationFragment
        )
    }
    private fun navigateToAddGroup(view: View) {
        dismiss()
        // Uses the same key this fragment reads the id from; a null locationId goes into the
        // bundle as null.
        val bundle = bundleOf(
            "LocationIDData" to locationId
        )
        navController?.navigate(
            R.id.action_mainscene_nav_NavFragment_to_addGroupFragment,bundle
        )

    }
    private fun navigateToAddDevice(view: View) {
        dismiss()
        val bundle = bundleOf(
            "LocationIDData" to locationId
        )
        navController?.navigate(
            R.id.action_mainscene_nav_NavFragment_to_adddevicescene_nav_NavFragment,bundle
        )

    }
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
