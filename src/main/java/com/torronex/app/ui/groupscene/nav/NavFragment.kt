/*
 * Drives a bottom sheet for the group and scene screens. A bubble navigation bar swaps child
 * fragments into one host container, a spinner switches the loaded group, and a header toolbar
 * flips between a normal layout and a selection mode. NavViewModel holds the shared state: its
 * group and device selection counts decide which toolbar buttons appear, its group list fills the
 * spinner, and device and group events from DeviceStatusHub are forwarded into it. The tab methods
 * keep the child fragments they create as callbacks, and the toolbar buttons call whichever one
 * matches currentTab.
 */
package com.torronex.app.ui.groupscene.nav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.adapter.GroupSpinnerAdapter
import app.base2.BaseBottomSheetFragment
import com.torronex.myhue.R.id as ViewIds
import app.dance.ColorChangeCallback
import app.dao.DataManager
import app.databinding.MainNavigationBinding
import app.mesh.GsonHolder
import app.mesh.AppUtils.runSafely as safely
import app.nav.NavViewModel
import app.nav.TabType
import app.schedule.list.ScheduleListFragment
import app.setting.GroupSceneSettingFragment
import app.status.DeviceStatusHub
import app.ui.effect.EffectCallback
import app.util.setOnSafeClickListener
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView
import com.torronex.app.ui.groupscene.color.ColorFragment
import com.torronex.app.ui.groupscene.dance.DanceFragment
import com.torronex.app.ui.groupscene.devicelist.DeviceListFragment
import com.torronex.app.ui.groupscene.effect.EffectFragment
import com.torronex.app.ui.groupscene.temperature.TemperatureFragment
import com.torronex.bean.Group
import com.torronex.myhue.R
import device.event.DeviceEvent
import devices.DeviceCallback
import group.event.GroupEvent

/**
 * BaseBottomSheetFragment calls the overridden hooks below. Every method here looks up its views
 * through rootView on each call rather than caching them.
 */
class NavFragment : BaseBottomSheetFragment<NavViewModel>() {

    companion object

    /**
     * Assigned in createView. setupObservers dereferences it with !!, so it relies on createView
     * having run first.
     */
    private var binding: MainNavigationBinding? = null

    /**
     * Replaced by a new adapter each time the groups LiveData emits.
     */
    private var groupAdapter: GroupSpinnerAdapter? = null

    /**
     * Tab last reported by the bubble navigation, and the toolbar buttons branch on it. It starts
     * as ColorTab to match the ColorFragment that setupObservers places first.
     */
    private var currentTab: TabType = TabType.ColorTab

    /**
     * showDanceTab sets this to the DanceFragment it creates. Every other tab switch calls
     * onColorChanged on it before replacing content. It is public, so outside code can set it too.
     */
    var colorCallback: ColorChangeCallback? = null
    /**
     * showDeviceTab sets this. The cancel, edit, delete and move buttons call it only while
     * currentTab is DeviceTab.
     */
    var deviceCallback: DeviceCallback? = null
    /**
     * showEffectTab sets this. The cancel, edit and delete buttons call it only while currentTab
     * is EffectTab.
     */
    var effectCallback: EffectCallback? = null

    /**
     * Puts the header into its normal, non-selection layout for a tab position. All seven toolbar
     * views are hidden first so nothing from an earlier selection mode survives. The title and
     * setting button then come back only for positions 0 to 4, so position 3 shows them while
     * position 5 or any other value leaves them GONE. The schedule button is not touched here.
     */
    private fun updateTabVisibility(tab: Int) {
        // Reset all tab-related views to GONE initially
        rootView.findViewById<ImageButton>(ViewIds.groupscene_nav_delete).visibility = View.GONE
        rootView.findViewById<LinearLayout>(ViewIds.groupscene_nav_select_all).visibility = View.GONE
        rootView.findViewById<ImageButton>(ViewIds.groupscene_nav_cancel).visibility = View.GONE
        rootView.findViewById<ImageButton>(ViewIds.groupscene_nav_edit).visibility = View.GONE
        rootView.findViewById<ImageButton>(ViewIds.groupscene_nav_move).visibility = View.GONE
        rootView.findViewById<TextView>(ViewIds.groupscene_nav_title).visibility = View.GONE
        rootView.findViewById<Button>(ViewIds.groupscene_nav_setting).visibility = View.GONE

        when (tab) {
            in 0..4 -> {
                rootView.findViewById<TextView>(ViewIds.groupscene_nav_title).visibility = View.VISIBLE
                rootView.findViewById<Button>(ViewIds.groupscene_nav_setting).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Inflates through DataBindingUtil so the binding can later get a lifecycle owner and feed
     * showGroupName. attachToRoot is false, so the returned root is not added to container here.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_groupscene_nav, container, false
        )
        return binding!!.root
    }

    override fun getViewModelClass(): Class<NavViewModel> = NavViewModel::class.java

    /**
     * Nothing to prepare here: views are looked up on demand and wired in setupListeners.
     */
    override fun initViews() {
    }

    override fun onViewReady() {
        super.onViewReady()

        safely {

            // Maps the group selection count to the toolbar. -1 leaves selection mode, 0 shows
            // only cancel and select-all, 1 adds edit and delete, and 2 or more keeps delete but
            // drops edit. Move never appears for groups.
            viewModel.groupPosition.observe(viewLifecycleOwner) { pos ->
                when (pos) {

                    -1 -> {
                        updateToolbar(
                            show = false,
                            showEdit = false,
                            showDelete = false,
                            showMove = false,
                            allSelected = false
                        )
                    }

                    0 -> {
                        updateToolbar(
                            show = true,
                            showEdit = false,
                            showDelete = false,
                            showMove = false,
                            allSelected = false
                        )
                    }

                    1 -> {
                        updateToolbar(
                            show = true,
                            showEdit = true,
                            showDelete = true,
                            showMove = false,
                            allSelected = false
                        )
                    }

                    else -> {
                        updateToolbar(
                            show = true,
                            showEdit = false,
                            showDelete = true,
                            showMove = false,
                            allSelected = false
                        )
                    }

                }
                // Runs after updateToolbar for every value, so select-all always ends up INVISIBLE
                // for groups and overrides the GONE or VISIBLE just set. With -1 it is hidden but
                // still takes layout space.
                rootView.findViewById<LinearLayout>(ViewIds.groupscene_nav_select_all).visibility = View.INVISIBLE
            }

            // Same mapping as for groups, except that move also shows once one or more devices are
            // selected, and select-all stays visible. allSelected compares the selected count with
            // the device list size. For example, 4 selected of 4 gives true, which shows the
            // checked icon and the unselect label. While devices has no value the size is null, so
            // a numeric count never counts as all selected.
            viewModel.devicePosition.observe(viewLifecycleOwner) { pos ->
                val allSelected = viewModel.devicePosition.value == viewModel.devices.value?.size
                when (pos) {

                    -1 -> {
                        updateToolbar(
                            show = false,
                            showEdit = false,
                            showDelete = false,
                            showMove = false,
                            allSelected = allSelected
                        )
                    }

                    0 -> {
                        updateToolbar(
                            show = true,
                            showEdit = false,
                            showDelete = false,
                            showMove = false,
                            allSelected = allSelected
                        )
                    }

                    1 -> {
                        updateToolbar(
                            show = true,
                            showEdit = true,
                            showDelete = true,
                            showMove = true,
                            allSelected = allSelected
                        )
                    }

                    else -> {
                        updateToolbar(
                            show = true,
                            showEdit = false,
                            showDelete = true,
                            showMove = true,
                            allSelected = allSelected
                        )
                    }

                }

            }

            // The header text follows the selected group.
            viewModel.selectedGroup.observe(viewLifecycleOwner) { group ->
                showGroupName(group)
            }

            // Each new group list rebuilds the spinner's adapter, selection and listener.
            viewModel.groups.observe(viewLifecycleOwner) { groups ->
                setupGroupSpinner(groups)
            }

        }

    }

    /**
     * Builds a fresh adapter over groups and preselects the current group. It then attaches a
     * listener that turns user picks into viewModel.loadGroup calls.
     */
    private fun setupGroupSpinner(groups: List<Group>) {
        safely {
            groupAdapter = GroupSpinnerAdapter(
                requireActivity(),
                R.layout.spinner_group_item,
                R.id.text1,
                groups
            )
            rootView.findViewById<Spinner>(ViewIds.groupscene_nav_spinner).adapter = groupAdapter

            // Defaults to the first row when the selected id is not in the list. If several groups
            // share the id, the last match wins: ids [4, 7, 7] with 7 selected give index 2.
            var index = 0
            groups.forEachIndexed { i, g ->
                if (viewModel.getSelectedGroupId() == g.id) {
                    index = i
                }
            }
            // The selection is set before the listener is attached, so the listener only sees what
            // the spinner reports afterwards.
            rootView.findViewById<Spinner>(ViewIds.groupscene_nav_spinner).setSelection(index)
            rootView.findViewById<Spinner>(ViewIds.groupscene_nav_spinner)?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    // Each call to setupGroupSpinner creates a new listener with its own flag, so
                    // the first callback after every group list update is skipped.
                    private var initialSelection = true
                    override fun onItemSelected(
                        parent: AdapterView<*>?, view: View?, position: Int, id: Long
                    ) {
                        // A Spinner reports its preset selection once it is laid out. Ignoring
                        // that first callback keeps the preselected group from being loaded again.
                        if (initialSelection) {
                            initialSelection = false
                            return
                        }
                        // Moving to another group first returns the toolbar to normal mode, so
                        // buttons from the old selection do not linger. loadGroup is still called
                        // when the same group is picked again.
                        if (groups[position].id != viewModel.getSelectedGroupId()) {
                            updateToolbar(false)
                        }
                        viewModel.loadGroup(groups[position])
                    }

                    // Losing the selection, for example when the adapter becomes empty, closes the
                    // sheet and resets the toolbar. The very first callback is the exception and
                    // only clears the flag.
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        if (initialSelection) {
                            initialSelection = false
                            return
                        }
                        dismiss()
                        updateToolbar(false)
                    }
                }
        }
    }

    override fun setupListeners() {
        safely {
            // The listener acts only when createNow is true. It then calls stop() on the
            // DataManager controller before any content changes. Content is replaced only when the
            // position differs from currentTab, so reselecting the current tab just stops the
            // controller.
            rootView.findViewById<BubbleNavigationConstraintView>(ViewIds.groupscene_nav_bubble)
                .setNavigationChangeListener { view, position, createNow ->
                    safely {
                        if (createNow) {
                            DataManager.getInstance().getController().stop()
                            if (currentTab.code != position) {
                                updateTabVisibility(position)
                                // A position that matches no TabType code still gets
                                // updateTabVisibility but no new content.
                                when (position) {
                                    TabType.ColorTab.code -> showColorTab()
                                    TabType.TemperatureTab.code -> showTemperatureTab()
                                    TabType.EffectTab.code -> showEffectTab()
                                    TabType.ScheduleTab.code -> showScheduleTab()
                                    TabType.DeviceTab.code -> showDeviceTab()
                                    TabType.DanceTab.code -> showDanceTab()
                                }
                            }
                            // Updated even when the position was unchanged, keeping the toolbar
                            // buttons in step with the bar.
                            currentTab = TabType.fromCode(position)
                        }
                    }
                }


            // The settings sheet is opened through childFragmentManager as a dialog nested in this
            // sheet.
            rootView.findViewById<Button>(ViewIds.groupscene_nav_setting).setOnSafeClickListener {
                safely {
                    // Load the GroupSceneSettingFragment
                    val settingsDialog = GroupSceneSettingFragment()
                    settingsDialog.show(childFragmentManager, "GroupSceneSetting")

                }
            }

            // Leaves selection mode. The current tab's callback is told first, then devicePosition
            // is set to -1, and its observer hides the selection toolbar. On tabs other than
            // Effect and Device only the reset happens.
            rootView.findViewById<ImageButton>(ViewIds.groupscene_nav_cancel).setOnSafeClickListener {
                safely {
                    when {
                        currentTab == TabType.EffectTab -> effectCallback?.refresh()
                        currentTab == TabType.DeviceTab -> deviceCallback?.onAddDevice()
                    }
                    viewModel.devicePosition.value=-1

                }
            }

            // Edit and delete pass the click to the current tab's callback. Other tabs ignore the
            // click.
            rootView.findViewById<ImageButton>(ViewIds.groupscene_nav_edit).setOnSafeClickListener {
                safely {
                    when {
                        currentTab == TabType.EffectTab -> effectCallback?.editEffect()
                        currentTab == TabType.DeviceTab -> deviceCallback?.onRetry()
                    }
                }
            }
            rootView.findViewById<ImageButton>(ViewIds.groupscene_nav_delete).setOnSafeClickListener {
                safely {
                    when {
                        currentTab == TabType.EffectTab -> effectCallback?.confirmDelete()
                        currentTab == TabType.DeviceTab -> deviceCallback?.onDeleteDevice()
                    }
                }
            }

            // Move is wired only for the device tab, which matches the device observer being the
            // only one that shows it.
            rootView.findViewById<ImageButton>(ViewIds.groupscene_nav_move).setOnSafeClickListener {
                safely {
                    when {
                        currentTab == TabType.DeviceTab -> deviceCallback?.onRefresh()
                    }
                }

            }



            // Opens the schedule list as a dialog. This is separate from the Schedule tab, which
            // puts the same fragment type into the host container.
            rootView.findViewById<Button>(ViewIds.groupscene_nav_schedule_btn).setOnSafeClickListener {
                safely { // Wrap inner logic in safely
                    val scheduleDialog = ScheduleListFragment()
                    scheduleDialog.show(childFragmentManager, "ScheduleListFragment")
                }
            }

            // Uses a plain click listener, unlike the other buttons. Select-all acts only on the
            // device tab.
            rootView.findViewById<LinearLayout>(ViewIds.groupscene_nav_select_all).setOnClickListener {
                safely {
                    when {
                        currentTab == TabType.DeviceTab -> viewModel.toggleSelectAll()
                    }
                }
            }

        }
    }

    /**
     * Color is the only tab that slides in from the left; the four animations are paired the other
     * way round from the other tabs. colorCallback is notified before the content is replaced.
     */
    private fun showColorTab() {
        safely {
            colorCallback?.onColorChanged()
            replaceFragmentWithAnimation(
                ColorFragment(),
                R.id.fragment_groupscene_host_fragment,
                null,
                R.animator.slide_in_left,
                R.animator.slide_out_right,
                R.animator.slide_in_right,
                R.animator.slide_out_left
            )
        }
    }

    /**
     * Does not notify colorCallback first. Instead, the new DanceFragment becomes colorCallback,
     * and later tab switches notify it.
     */
    private fun showDanceTab() {
        safely {
            val dancingFragment = DanceFragment()
            colorCallback = dancingFragment
            replaceFragmentWithAnimation(
                dancingFragment,
                R.id.fragment_groupscene_host_fragment,
                null,
                R.animator.slide_in_right,
                R.animator.slide_out_left,
                R.animator.slide_in_left,
                R.animator.slide_out_right
            )
        }
    }


    /**
     * The created list becomes deviceCallback, so the toolbar buttons reach the instance that is
     * on screen.
     */
    private fun showDeviceTab() {
        safely {
            // Load the device list fragment into the container
            colorCallback?.onColorChanged()
            val deviceListFragment = DeviceListFragment()
            deviceCallback = deviceListFragment
            replaceFragmentWithAnimation(
                deviceListFragment,
                R.id.fragment_groupscene_host_fragment,
                null,
                R.animator.slide_in_right,
                R.animator.slide_out_left,
                R.animator.slide_in_left,
                R.animator.slide_out_right
            )
        }
    }

    /**
     * The created fragment becomes effectCallback, so cancel, edit and delete reach the instance
     * that is on screen.
     */
    private fun showEffectTab() {
        safely {
            colorCallback?.onColorChanged()

            val effectFragment = EffectFragment()
            effectCallback = effectFragment
            replaceFragmentWithAnimation(
                effectFragment,
                R.id.fragment_groupscene_host_fragment,
                null,
                R.animator.slide_in_right,
                R.animator.slide_out_left,
                R.animator.slide_in_left,
                R.animator.slide_out_right
            )
        }
    }

    /**
     * Only notifies colorCallback and swaps the content; no callback is kept for schedules.
     */
    private fun showScheduleTab() {
        safely {
            colorCallback?.onColorChanged()
            replaceFragmentWithAnimation(
                ScheduleListFragment(),
                R.id.fragment_groupscene_host_fragment,
                null,
                R.animator.slide_in_right,
                R.animator.slide_out_left,
                R.animator.slide_in_left,
                R.animator.slide_out_right
            )
        }
    }

    private fun showTemperatureTab() {
        safely {
            colorCallback?.onColorChanged()
            replaceFragmentWithAnimation(
                TemperatureFragment(),
                R.id.fragment_groupscene_host_fragment,
                null,
                R.animator.slide_in_right,
                R.animator.slide_out_left,
                R.animator.slide_in_left,
                R.animator.slide_out_right
            )
        }
    }


    /**
     * Uses null-safe access on binding, so it does nothing if called before inflation.
     */
    private fun showGroupName(group: Group) {
        binding?.textSecond?.text = group.name
    }


    /**
     * Switches the header between selection mode (show = true) and normal mode (show = false). In
     * selection mode, cancel and select-all always show, delete, edit and move follow their flags,
     * and title, setting and schedule are hidden. Normal mode reverses this and ignores the other
     * flags, so updateToolbar(false) is enough to reset.
     */
    fun updateToolbar(
        show: Boolean,
        showEdit: Boolean = false,
        showDelete: Boolean = false,
        showMove: Boolean = false,
        allSelected: Boolean = false
    ) {
        safely {
            if (show) {
                // Show the selection toolbar items
                rootView.findViewById<ImageButton>(ViewIds.groupscene_nav_delete).visibility =
                    if (showDelete) View.VISIBLE
                    else View.GONE

                rootView.findViewById<ImageButton>(ViewIds.groupscene_nav_edit).visibility =
                    if (showEdit) View.VISIBLE
                    else View.GONE

                rootView.findViewById<ImageButton>(ViewIds.groupscene_nav_move).visibility =
                    if (showMove) View.VISIBLE
                    else View.GONE
                rootView.findViewById<ImageButton>(ViewIds.groupscene_nav_cancel).visibility = View.VISIBLE
                rootView.findViewById<LinearLayout>(ViewIds.groupscene_nav_select_all).visibility =
                    View.VISIBLE
                rootView.findViewById<TextView>(ViewIds.groupscene_nav_title).visibility = View.GONE
                rootView.findViewById<Button>(ViewIds.groupscene_nav_setting).visibility = View.GONE
                rootView.findViewById<Button>(ViewIds.groupscene_nav_schedule_btn).visibility =
                    View.GONE

                // allSelected only changes the icon and label. The toggling itself happens in the
                // select-all click handler.
                if (!allSelected) {
                    rootView.findViewById<ImageView>(ViewIds.groupscene_nav_select_all_icon)
                        .setImageResource(R.drawable.ic_radio_uncheck)
                    rootView.findViewById<TextView>(ViewIds.groupscene_nav_select_all_text).text =
                        getString(R.string.select_all)
                } else {
                    rootView.findViewById<ImageView>(ViewIds.groupscene_nav_select_all_icon)
                        .setImageResource(R.drawable.ic_radio_checked)
                    rootView.findViewById<TextView>(ViewIds.groupscene_nav_select_all_text).text =
                        getString(R.string.unselect_all)
                }

            } else {
                rootView.findViewById<ImageButton>(ViewIds.groupscene_nav_delete).visibility = View.GONE
                rootView.findViewById<ImageButton>(ViewIds.groupscene_nav_edit).visibility = View.GONE
                rootView.findViewById<ImageButton>(ViewIds.groupscene_nav_move).visibility = View.GONE
                rootView.findViewById<ImageButton>(ViewIds.groupscene_nav_cancel).visibility = View.GONE
                rootView.findViewById<TextView>(ViewIds.groupscene_nav_title).visibility = View.VISIBLE
                rootView.findViewById<Button>(ViewIds.groupscene_nav_setting).visibility = View.VISIBLE
                rootView.findViewById<Button>(ViewIds.groupscene_nav_schedule_btn).visibility =
                    View.VISIBLE
                rootView.findViewById<LinearLayout>(ViewIds.groupscene_nav_select_all).visibility =
                    View.GONE
            }
        }
    }


    /**
     * Sets the dialog window's animation style. If the dialog or its window is absent, the
     * assignment is skipped.
     */
    override fun setupArguments() {
        // Apply the bottom sheet window animation
        dialog?.window?.attributes?.windowAnimations = R.style.CustomBottomSheetDialog

    }

    override fun setupObservers() {

        safely {

            // Each listed device event becomes one view model call, and unlisted events are
            // ignored.
            DeviceStatusHub.observeDeviceStatus(viewLifecycleOwner) { event ->
                when (event) {

                    DeviceEvent.Unknown -> {
                        viewModel.reloadSelectedGroup()
                    }

                    is DeviceEvent.DeviceIdLookup -> {
                        viewModel.reloadGroup()
                    }

                    is DeviceEvent.DeviceSelected -> {
                        viewModel.updateLan(event.device)
                    }

                    is DeviceEvent.DeviceStatusChanged -> {
                        viewModel.updateIot(event.device)
                    }

                    is DeviceEvent.DeviceConnected -> {
                        viewModel.updateBleMesh(event.device)
                    }

                    is DeviceEvent.DeviceRemoved -> {
                        viewModel.onDeviceChanged(event.device)
                    }

                    is DeviceEvent.DeviceListLoaded -> {
                        // Only the first device of a loaded list is passed on, and an empty list
                        // changes nothing.
                        if (event.devices.isNotEmpty()) {
                            viewModel.onDeviceChanged(event.devices[0])
                        }
                    }

                    else -> {}

                }
            }

            // Group events are forwarded to the view model, apart from a list change, which can
            // close the sheet.
            DeviceStatusHub.observeGroupStatus(viewLifecycleOwner) { event ->
                safely {
                    when (event) {
                        is GroupEvent.GroupListChanged -> {
                            safely {
                                // Closes the sheet when the changed ids include the group shown
                                // here, e.g. ids [2, 5] while group 5 is selected.
                                if (event.groupListID.contains(viewModel.getSelectedGroupId())) dismiss()
                            }
                        }

                        is GroupEvent.GroupSelected -> {
                            safely {
                                viewModel.onGroupChanged(event.group)
                            }
                        }

                        is GroupEvent.GroupChanged -> {
                            safely {
                                viewModel.setOnStatus(event.group, event.isExpanded)
                            }
                        }

                        is GroupEvent.GroupPositioned -> {
                            safely {
                                viewModel.setBrightness(event.group, event.position)
                            }
                        }

                        else -> {}
                    }
                }
            }

            // An optional Group serialized with Gson and passed in the arguments. A missing or
            // empty string skips loading.
            val groupJson = arguments?.getString("GroupData")

            if (!groupJson.isNullOrEmpty()) {
                val group = GsonHolder.gson.fromJson(groupJson, Group::class.java)
                viewModel.loadGroupLocations(group)
            }

            // Binding expressions observe LiveData with the activity as owner, not the view
            // lifecycle.
            binding!!.lifecycleOwner = this.activity

            // The first content is placed without animation. Because currentTab starts as
            // ColorTab, the first bubble change to another tab replaces it.
            replaceFragment(
                ColorFragment(), R.id.fragment_groupscene_host_fragment, null
            )

            // Initialize UI with default tab
            updateTabVisibility(currentTab.code)
        }
    }


}
