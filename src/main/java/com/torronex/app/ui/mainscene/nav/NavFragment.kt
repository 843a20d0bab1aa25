/*
 * Hosts the main scene's bottom tab bar, toolbar add button, location spinner and location on/off
 * toggle, and passes their input to a NavViewModel and to a NavController looked up on the
 * activity. setupViews must assign navController before setupObservers runs, because the
 * destination listener is attached only to a non-null controller. Tab state is shared through
 * currentTabIndex, which both destination changes and user taps update, and onNavigationChanged
 * uses it to pick the action to navigate by. View model events either open the sharing
 * notification dialog or close the waiting dialog that a toggle tap opened.
 */
package com.torronex.app.ui.mainscene.nav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageButton
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.adapter.LocationSpinnerAdapter
import app.addoptions.AddOptionsFragment
import app.base2.BaseFragment
import app.base2.EventHandler2
import app.dao.DataManager
import app.databinding.SettingsNavBinding
import app.dialog.SharingUserNotificationDialog
import app.dialog.WaitingDialog
import app.location.LocationStatus
import app.mesh.AppUtils
import app.status.DeviceStatusHub
import com.torronex.app.ui.settingscene.nav.NavFragment as SettingNavFragment
import com.torronex.app.ui.valmetra.AllHostSharingFragment
import app.util.setOnSafeClickListener
import nav2.NavEvent
import nav2.NavViewModel
import com.torronex.bean.Location
import com.torronex.myhue.R
import com.kyleduo.switchbutton.SwitchButton

class NavFragment : BaseFragment<NavViewModel>(), EventHandler2 {

    private var navController: NavController? = null
    /**
     * Read by onNavigationChanged to choose the source side of the navigation action, so it must
     * match the destination actually shown.
     */
    private var currentTabIndex = 0  // 0=Home, 1=Info, 2=Settings
    private var locationAdapter: LocationSpinnerAdapter? = null
    private var binding: SettingsNavBinding? = null
    /**
     * Both dialogs are kept as fields so one instance of each is reused across events.
     */
    var sharingDialog: SharingUserNotificationDialog? = null
    var waitingDialog: WaitingDialog? = null

    // Handle navigation destination changes
    private fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Destinations other than these three, such as allHostSharingFragment, leave the
        // highlighted tab and currentTabIndex as they were.
        when (destination.id) {
            R.id.mainscene_home_HomeFragment -> {
                binding?.bottomNav?.setCurrentActiveItem(0)
                currentTabIndex = 0
            }

            R.id.mainscene_info_InfoFragment -> {
                binding?.bottomNav?.setCurrentActiveItem(1)
                currentTabIndex = 1
            }

            R.id.mainscene_settings_SettingFragment -> {
                binding?.bottomNav?.setCurrentActiveItem(2)
                currentTabIndex = 2
            }
        }
    }

    /**
     * Event types other than these two are ignored.
     */
    override fun onEvent(event: Any) {
        when (event) {
            is NavEvent.ShowMessage -> {
                showSharingDialog(event.message)
            }

            NavEvent.Idle -> {
                hideWaitingDialog()
            }
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        // binding stays null until this point, which is why the other methods reach it through
        // safe calls.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_mainscene_nav,
            container,
            false
        )
        return binding!!.root
    }

    override fun setupListeners() {
        binding?.toggle?.setOnClickListener { view ->
            onSwitchClicked(view)
        }
        binding?.bottomNav?.setNavigationChangeListener { view, position, fromUser ->
            onNavigationChanged(
                view, position, fromUser
            )
        }
        rootView.findViewById<ImageButton>(R.id.mainscene_toolbar_add_btn)?.setOnSafeClickListener {
            AppUtils.runSafely {
                val dialog = AddOptionsFragment()
                // The id is null when no current location is set, and the dialog then receives a
                // null value under this key.
                dialog.setArguments(bundleOf("LocationIDData" to viewModel.currentLocation.value?.id))
                dialog.show(childFragmentManager, "Add option")
            }
        }
        binding?.spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                AppUtils.runSafely {
                    // The position indexes the same list the spinner adapter was built from in
                    // bindLocations, so it selects the matching Location object.
                    viewModel.currentLocation.value = viewModel.locations.value!![position]
                }
            }

            // Leaving this empty keeps the previous current location when the selection is
            // cleared.
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        AppUtils.runSafely {
            // The toggle is written only when its state differs from the value. Because user input
            // is handled by a click listener, setting isChecked here does not call
            // turnOnOffLocation.
            viewModel.locationEnabled.observe(viewLifecycleOwner) { enable ->
                AppUtils.runSafely {
                    if (enable) {
                        if (binding?.toggle?.isChecked == false) binding?.toggle?.isChecked = true
                    } else {
                        if (binding?.toggle?.isChecked == true) binding?.toggle?.isChecked = false
                    }
                }
            }
            viewModel.locations.observe(viewLifecycleOwner) { locations ->
                bindLocations(locations)
            }
        }
    }

    private fun hideWaitingDialog() {
        AppUtils.runSafely {
            waitingDialog?.dismiss()
        }
    }

    /**
     * The waiting dialog opened here is closed when the view model emits NavEvent.Idle.
     */
    private fun onSwitchClicked(view: View) {
        AppUtils.runSafely {
            showWaitingDialog()
            viewModel.turnOnOffLocation((view as SwitchButton).isChecked)
        }
    }

    private fun onNavigationChanged(view: View, position: Int, fromUser: Boolean) {
        AppUtils.runSafely {
            // Only changes reported as coming from the user navigate. Tapping the tab that is
            // already active matches no branch below, so the phone vibrates but no navigation
            // happens.
            if(!fromUser) return@runSafely
                DataManager.getInstance().vibratorUtil.vibrateShort()
                // The action is chosen by the pair (current tab, tapped position). For example, on
                // Info (1) a tap on position 2 uses the Info-to-Settings action, and
                // currentTabIndex then becomes 2.
                when (currentTabIndex) {
                    0 -> {
                        when (position) {
                            1 -> navController?.navigate(R.id.action_mainscene_home_HomeFragment_to_mainscene_info_InfoFragment)
                            2 -> navController?.navigate(R.id.action_mainscene_home_HomeFragment_to_mainscene_settings_SettingFragment)
                        }
                    }
                    1 -> {
                        when (position) {
                            0 -> navController?.navigate(R.id.action_mainscene_info_InfoFragment_to_mainscene_home_HomeFragment)
                            2 -> navController?.navigate(R.id.action_mainscene_info_InfoFragment_to_mainscene_settings_SettingFragment)
                        }
                    }
                    2 -> {
                        when (position) {
                            0 -> navController?.navigate(R.id.action_mainscene_settings_SettingFragment_to_mainscene_home_HomeFragment)
                            1 -> navController?.navigate(R.id.action_mainscene_settings_SettingFragment_to_mainscene_info_InfoFragment)
                        }
                    }
                }
                // Updated straight away, without waiting for the destination listener to report
                // the new screen.
                currentTabIndex = position
        }
    }

    private fun showSharingDialog(message: String) {
        AppUtils.runSafely {
            // An existing dialog is dismissed before its message and listeners are replaced and it
            // is shown again.
            if (sharingDialog == null) {
                sharingDialog = SharingUserNotificationDialog()
            } else {
                AppUtils.runSafely {
                    sharingDialog?.dismiss()
                }
            }
            sharingDialog?.message = message
            // If the sharing screen is the current destination, its data is reloaded. Otherwise
            // the code walks the nested fragments: last child here as a NavHostFragment, then its
            // last child if it is a SettingNavFragment, then that fragment's last child as a
            // NavHostFragment, and finally that host's last child if it is an
            // AllHostSharingFragment.
            sharingDialog?.goControlListener = {
                AppUtils.runSafely {
                    var isCheck = false
                    when (navController?.currentDestination?.id ?: 0) {
                        R.id.allHostSharingFragment -> {
                            val navHostFragment =
                                childFragmentManager.findFragmentById(R.id.fragment_mainscene_host_fragment) as NavHostFragment
                            (navHostFragment.childFragmentManager.fragments.last() as AllHostSharingFragment).viewModel.initData()
                        }

                        else -> {
                            AppUtils.runSafely {
                                val navInfo =
                                    childFragmentManager.fragments.last() as NavHostFragment
                                if (navInfo.childFragmentManager.fragments.last() is SettingNavFragment) {
                                    val navSetting =
                                        navInfo.childFragmentManager.fragments.last() as SettingNavFragment
                                    val navAllHostSharing =
                                        navSetting.childFragmentManager.fragments.last() as NavHostFragment
                                    if (navAllHostSharing.childFragmentManager.fragments.last() is AllHostSharingFragment) {
                                        // Set only once the nested sharing screen has been found
                                        // and refreshed.
                                        isCheck = true
                                        (navAllHostSharing.childFragmentManager.fragments
                                            .last() as AllHostSharingFragment).viewModel.initData()
                                    }
                                }
                            }
                            // When the nested sharing screen was not found, the code navigates to
                            // it instead.
                            if (!isCheck)
                                navController?.navigate(R.id.allHostSharingFragment)
                        }
                    }
                }
            }
            // Runs the same refresh as goControlListener but never navigates.
            sharingDialog?.closeListener = {
                AppUtils.runSafely {
                    when (navController?.currentDestination?.id ?: 0) {
                        R.id.allHostSharingFragment -> {
                            val navHostFragment =
                                childFragmentManager.findFragmentById(R.id.fragment_mainscene_host_fragment) as NavHostFragment
                            (navHostFragment.childFragmentManager.fragments.last() as AllHostSharingFragment).viewModel.initData()
                        }

                        else -> {
                            AppUtils.runSafely {
                                val navInfo =
                                    childFragmentManager.fragments.last() as NavHostFragment
                                if (navInfo.childFragmentManager.fragments.last() is SettingNavFragment) {
                                    val navSetting =
                                        navInfo.childFragmentManager.fragments.last() as SettingNavFragment
                                    val navAllHostSharing =
                                        navSetting.childFragmentManager.fragments.last() as NavHostFragment
                                    if (navAllHostSharing.childFragmentManager.fragments.last() is AllHostSharingFragment) {
                                        (navAllHostSharing.childFragmentManager.fragments
                                            .last() as AllHostSharingFragment).viewModel.initData()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            sharingDialog?.show(childFragmentManager, "SharingUserNotificationDialog")
        }
    }

    private fun showWaitingDialog() {
        AppUtils.runSafely {
            // The dialog is created once. It is shown only when it is neither added nor visible,
            // so repeated toggle taps do not add it twice.
            if (waitingDialog == null) {
                waitingDialog = WaitingDialog()
            }
            if (waitingDialog?.isAdded == false && waitingDialog?.isVisible == false)
                waitingDialog?.show(
                    childFragmentManager,
                    "WaitingDialog"
                )
        }
    }

    /**
     * A new adapter is built on every emission of the location list.
     */
    private fun bindLocations(locations: List<Location>) {
        AppUtils.runSafely {
            locationAdapter = LocationSpinnerAdapter(
                requireActivity(),
                R.layout.spinner_device_item,
                R.id.text1,
                locations
            )
            binding?.spinner?.adapter = locationAdapter
            // The current location is selected again by id. For example, with ids [5, 8, 9] and
            // current id 8, setSelection(1) is called. When no id matches, the spinner keeps the
            // adapter's default selection.
            val currentLocation = viewModel.currentLocation.value
            if (currentLocation != null) {
                for (location in locations) {
                    if (location.id == currentLocation.id) {
                        binding?.spinner?.setSelection(locations.indexOf(location))
                    }
                }
            }
        }
    }

    override fun getViewModelClass(): Class<NavViewModel> = NavViewModel::class.java

    override fun setupObservers() {
        // Nothing is registered if setupViews has not set navController, and the tab bar then
        // stops following destination changes.
        navController?.addOnDestinationChangedListener { controller, destination, arguments ->
            onDestinationChanged(
                controller,
                destination,
                arguments
            )
        }
    }

    override fun setupViews() {
        AppUtils.runSafely {
            // The controller is looked up in the activity's view tree by the id of the host
            // container.
            navController = Navigation.findNavController(
                    this.requireActivity(),
                    R.id.fragment_mainscene_host_fragment
                )
        }
    }

    override fun bindData() {
        AppUtils.runSafely {

            // Both the Idle and Selected location statuses reload the view model's data, and every
            // other status is ignored.
            DeviceStatusHub.observeLocationStatus(viewLifecycleOwner) { status ->
                when (status) {
                    is LocationStatus.Idle -> {
                        viewModel.initData()
                    }

                    is LocationStatus.Selected -> {
                        viewModel.initData()
                    }

                    else -> {}
                }
            }
        }
    }
}
