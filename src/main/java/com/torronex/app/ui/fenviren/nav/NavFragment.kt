/*
 * Hosts one of three tab screens in a bottom sheet and keeps its header buttons in step with the
 * view model. Taps on the bubble navigation bar swap the hosted fragment and record it in
 * currentTab, and the action buttons forward to navListener, which only the effect tab sets. The
 * view model's tab, devices and selectedDevice streams drive button visibility, the device spinner
 * and the subtitle, while spinner picks write back into selectedDevice. Device status events can
 * close the sheet when they concern the selected device.
 */
package com.torronex.app.ui.fenviren.nav

import adapter.SpinnerDeviceAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.base2.BaseBottomSheetFragment
import color.ColorFragment2
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView
import com.torronex.app.ui.fenviren.effect.EffectFragment
import com.torronex.app.ui.fenviren.setting.SettingFragment
import com.torronex.app.ui.fenviren.temperature.TemperatureFragment
import com.torronex.bean.Device
import com.torronex.myhue.R
import app.mesh.AppUtils.runSafely as safeRun
import com.torronex.myhue.R.id as ViewIds
import app.dao.DataManager
import app.databinding.FragmentFenvirenNavBinding
import fenviren.NavViewModel
import fenviren.SceneTab
import ui.fenviren.effect.NavListener
import device.event.DeviceEvent
import app.status.DeviceStatusHub
import app.util.setOnSafeClickListener

/**
 * Bottom sheet that swaps the colour, temperature and effect screens into
 * R.id.fragment_fenviren_host_fragment and lets the user pick a device from a spinner.
 */
class NavFragment : BaseBottomSheetFragment<NavViewModel>() {

    /**
     * Filled in by createView and read with safe calls elsewhere, so code running without an
     * inflated layout skips its binding updates.
     */
    private var binding: FragmentFenvirenNavBinding? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflate layout using data binding
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_fenviren_nav,
            container,
            false
        )

        // The double-bang cannot fail here because inflate has just assigned the binding.
        return binding!!.root
    }

    override fun setupListeners() {
        // Setup settings button
        rootView.findViewById<Button>(ViewIds.settingButton).setOnClickListener {
            // The tapped view is passed on but not used; the settings sheet is opened as a child
            // of this fragment under a fixed tag.
            showSettings(it)
        }

        // Setup navigation change listener
        rootView.findViewById<BubbleNavigationConstraintView>(ViewIds.bubbleNavigation)?.setNavigationChangeListener { view, position, createdFromUser ->
            if (!createdFromUser) return@setNavigationChangeListener
            
            // Re-tapping the active tab ends here, so there is no vibration and no fragment
            // replacement.
            if (currentTab.index == position) return@setNavigationChangeListener

            DataManager.getInstance().vibratorUtil.vibrateShort()

            // This runs before the switch, so the settings button and text are shown for positions
            // 0 to 3 even if the position matches no tab.
            updateNavVisibility(position)

            // A position that matches none of the three tab indices swaps no fragment and leaves
            // currentTab unchanged.
            when (position) {
                SceneTab.ColorTab.index -> {
                    showColorTab()
                    // currentTab is updated only after the swap is requested, and the edit button
                    // reads it to decide whether to act.
                    currentTab = SceneTab.ColorTab
                }

                SceneTab.TemperatureTab.index -> {
                    showTemperatureTab()
                    currentTab = SceneTab.TemperatureTab
                }

                SceneTab.EffectTab.index -> {
                    showEffectTab()
                    currentTab = SceneTab.EffectTab
                }
            }

        }

        rootView.findViewById<ImageButton>(ViewIds.actionButton).setOnClickListener {
            // navListener is assigned only when the effect tab is built, so until that happens
            // this tap does nothing.
            navListener?.confirmDelete()
        }

        rootView.findViewById<ImageButton>(ViewIds.extraActionButton).setOnClickListener {
            navListener?.exitSelectionMode()
        }

        // The edit button passes taps to the listener only while the effect tab is current.
        rootView.findViewById<ImageButton>(ViewIds.editButton).setOnSafeClickListener {
            safeRun {
                if (currentTab == SceneTab.EffectTab) {
                    navListener?.onEditClick()
                }
            }
        }

    }

    private fun showSettings(view: View) {
        SettingFragment().show(childFragmentManager, "FenviRenSetting")
    }

    override fun setupObservers() {
        safeRun {
            // Observe device status events
            DeviceStatusHub.observeDeviceStatus(viewLifecycleOwner) { event: DeviceEvent ->
                when (event) {
                    is DeviceEvent.DeviceIdLookup -> {
                        safeRun {
                            // A lookup event for the selected device's id closes the whole sheet.
                            if (viewModel.selectedDeviceId() == event.deviceID) {
                                dismiss()
                            }
                        }
                    }

                    is DeviceEvent.DeviceRemoved -> {
                        // The removed device goes to the view model, which decides whether the
                        // device list or selection must change.
                        viewModel.checkRefreshDevice(event.device)
                    }

                    else -> {}
                }
            }

            // The binding's LiveData expressions follow the hosting activity's lifecycle.
            binding?.lifecycleOwner = activity

            // Load device from arguments
            arguments?.getString("DeviceData")?.let { deviceData ->
                if (deviceData.isNotEmpty()) {
                    // The view model is initialised only when the "DeviceData" argument exists and
                    // is not empty.
                    viewModel.init(deviceData)
                }
            }
        }

        // This runs outside the safe block, so the settings button and text start visible with the
        // colour tab even if the block above failed.
        updateNavVisibility(0)
    }

    override fun onViewReady() {
        super.onViewReady()

        safeRun {
            // Tab values map to header states: -1 shows only the settings controls; 0 shows the
            // action button; 1 adds edit and extra action; any other value shows action and extra
            // action without edit.
            viewModel.tab.observe(viewLifecycleOwner) {
                when (it) {
                    -1 -> {
                        updateVisibility(false)
                    }

                    0 -> {
                        updateVisibility(true, false, false)
                    }

                    1 -> {
                        updateVisibility(true, true, true)
                    }

                    else -> {
                        updateVisibility(true, false, true)
                    }
                }
            }

            viewModel.devices.observe(viewLifecycleOwner) { devices ->
                setupDeviceSpinner(devices)
            }

            viewModel.selectedDevice.observe(viewLifecycleOwner) { device ->
                setDeviceName(device)
            }
        }
    }

    /**
     * The settings button and text are always the inverse of the action button: showing actions
     * hides them, and hiding actions shows them and hides all three action buttons.
     */
    private fun updateVisibility(showActions: Boolean, showEdit: Boolean = false, showExtraAction: Boolean = false) {
        safeRun {
            if (showActions) {
                if (showExtraAction) {
                    rootView.findViewById<ImageButton>(ViewIds.extraActionButton).visibility = View.VISIBLE
                } else {
                    rootView.findViewById<ImageButton>(ViewIds.extraActionButton).visibility = View.GONE
                }
                if (showEdit) {
                    rootView.findViewById<ImageButton>(ViewIds.editButton).visibility = View.VISIBLE
                } else {
                    rootView.findViewById<ImageButton>(ViewIds.editButton).visibility = View.GONE
                }
                rootView.findViewById<ImageButton>(ViewIds.actionButton).visibility = View.VISIBLE

                rootView.findViewById<TextView>(ViewIds.settingText).visibility = View.GONE

                // Setting button
                rootView.findViewById<Button>(ViewIds.settingButton).visibility = View.GONE
            } else {
                rootView.findViewById<ImageButton>(ViewIds.extraActionButton).visibility = View.GONE
                rootView.findViewById<ImageButton>(ViewIds.editButton).visibility = View.GONE
                rootView.findViewById<ImageButton>(ViewIds.actionButton).visibility = View.GONE

                rootView.findViewById<TextView>(ViewIds.settingText).visibility = View.VISIBLE

                // Setting button
                rootView.findViewById<Button>(ViewIds.settingButton).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Points at the most recently created EffectFragment and receives the delete, exit-selection
     * and edit taps.
     */
    private var navListener: NavListener? = null

    /**
     * Both settings controls are hidden first, then shown again for positions 0 to 3; for example
     * position 5 leaves both gone.
     */
    private fun updateNavVisibility(position: Int) {

        // Setting button
        rootView.findViewById<Button>(ViewIds.settingButton).visibility = View.GONE
        rootView.findViewById<TextView>(ViewIds.settingText).visibility = View.GONE

        when (position) {
            0 -> {
                // Setting button
                rootView.findViewById<Button>(ViewIds.settingButton).visibility = View.VISIBLE
                rootView.findViewById<TextView>(ViewIds.settingText).visibility = View.VISIBLE
            }

            1 -> {
                // Setting button
                rootView.findViewById<Button>(ViewIds.settingButton).visibility = View.VISIBLE
                rootView.findViewById<TextView>(ViewIds.settingText).visibility = View.VISIBLE
            }

            2 -> {
                // Setting button
                rootView.findViewById<Button>(ViewIds.settingButton).visibility = View.VISIBLE
                rootView.findViewById<TextView>(ViewIds.settingText).visibility = View.VISIBLE
            }

            3 -> {
                // Setting button
                rootView.findViewById<Button>(ViewIds.settingButton).visibility = View.VISIBLE
                rootView.findViewById<TextView>(ViewIds.settingText).visibility = View.VISIBLE
            }

            else -> {

            }
        }
    }

    override fun initViews() {

    }

    /**
     * Starts at the colour tab to match the fragment that setupArguments places in the host
     * container.
     */
    private var currentTab = SceneTab.ColorTab

    /**
     * The first screen is placed without animation, unlike later tab switches.
     */
    override fun setupArguments() {
        // Show color tab by default
        replaceFragment(ColorFragment2(), R.id.fragment_fenviren_host_fragment, null)
    }

    private fun showColorTab() {
        safeRun {
            // The colour tab passes the same four slide animators as the other tabs but in
            // mirrored order.
            replaceFragmentWithAnimation(
                ColorFragment2(),
                R.id.fragment_fenviren_host_fragment,
                null,
                R.animator.slide_in_left,
                R.animator.slide_out_right,
                R.animator.slide_in_right,
                R.animator.slide_out_left
            )
        }
    }

    private fun showEffectTab() {
        safeRun {
            val tabFragment = EffectFragment()

            // The listener is set before the swap so the header buttons reach this new instance.
            navListener = tabFragment

            replaceFragmentWithAnimation(
                tabFragment,
                R.id.fragment_fenviren_host_fragment,
                null,
                R.animator.slide_in_right,
                R.animator.slide_out_left,
                R.animator.slide_in_left,
                R.animator.slide_out_right
            )
        }
    }

    private fun showTemperatureTab() {
        safeRun {
            replaceFragmentWithAnimation(
                TemperatureFragment(),
                R.id.fragment_fenviren_host_fragment,
                null,
                R.animator.slide_in_right,
                R.animator.slide_out_left,
                R.animator.slide_in_left,
                R.animator.slide_out_right
            )
        }
    }

    override fun getViewModelClass(): Class<NavViewModel> = NavViewModel::class.java

    private fun setDeviceName(device: Device) {
        safeRun {
            // Each selectedDevice emission updates the subtitle with the device's name.
            binding?.subtitleText2?.text = device.name
        }
    }

    private var spinnerAdapter: SpinnerDeviceAdapter? = null

    private fun setupDeviceSpinner(devices: List<Device>) {
        safeRun {
            // A new adapter is built each time the device list is emitted, replacing the previous
            // one on the spinner.
            spinnerAdapter = SpinnerDeviceAdapter(
                requireActivity(),
                R.layout.spinner_group_item,
                R.id.text1,
                devices
            )

            rootView.findViewById<Spinner>(ViewIds.deviceSpinner)?.adapter = spinnerAdapter

            spinnerAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Stays 0 when no device matches, so the spinner shows the first entry; with devices
            // A, B, C and B selected, the loop sets 1, and with repeated ids the last match wins.
            var defaultSelected = 0

            devices.forEachIndexed { i, d ->
                if (viewModel.selectedDeviceId() == d.id) {
                    defaultSelected = i
                }
            }

            if (defaultSelected >= 0) {
                rootView.findViewById<Spinner>(ViewIds.deviceSpinner).setSelection(defaultSelected)
            }

            // Handle selection change; the first callback after setup is ignored
            rootView.findViewById<Spinner>(ViewIds.deviceSpinner)?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    // This flag is shared by both callbacks, so only the first callback of either
                    // kind is skipped; that keeps the spinner's first report after setSelection
                    // from writing back into the view model.
                    var firstCall = true
                    override fun onItemSelected(p: AdapterView<*>?, v: View?, position: Int, id: Long) {
                        safeRun {
                            if (firstCall) {
                                firstCall = false
                                return@safeRun
                            }

                            // The position indexes the list captured in this setup call, which is
                            // the list the adapter was built from.
                            viewModel.selectedDevice.value = devices[position]
                        }
                    }

                    override fun onNothingSelected(p: AdapterView<*>?) {
                        safeRun {
                            if (firstCall) {
                                firstCall = false
                                return@safeRun
                            }

                            // After the first callback, losing the spinner selection closes the
                            // sheet.
                            dismiss()
                        }
                    }
                }
        }
    }
}
