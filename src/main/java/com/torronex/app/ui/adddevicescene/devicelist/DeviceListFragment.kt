/*
 * Lists device group types as radio buttons and, for the checked group, fills a two-column grid of
 * its device types; tapping any device type navigates to the AddEZ screen. onViewReady observes
 * viewModel.devices, and each emitted list runs every group through createGroupButton,
 * addButtonToGroup and bindCheckListener, then checks the first one. Most steps run inside
 * AppUtils.runSafely, and navController must be set by setupViews before any grid item is clicked.
 */
package com.torronex.app.ui.adddevicescene.devicelist

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DeviceTypeAdapter
import app.base2.BaseFragment
import app.mesh.AppUtils
import app.mesh.DeviceIconMapper
import app.mesh.DrawableLoader
import com.torronex.bean.DeviceGroupType
import com.torronex.bean.DeviceType
import com.torronex.myhue.R
import devicelist.DeviceListViewModel

class DeviceListFragment : BaseFragment<DeviceListViewModel>() {
    
    override fun getViewModelClass() = DeviceListViewModel::class.java
    
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_adddevicescene_devicelist, container, false)
        return view
    }
    
    private lateinit var navController: NavController
    override fun setupViews() {
        // The controller comes from the activity's host fragment, not from this fragment's own
        // view; as a lateinit field it throws if a grid item is clicked before this runs.
        navController = Navigation.findNavController(requireActivity(), R.id.fragment_adddevicescene_host_fragment)
    }
    override fun setupObservers() {

    }

    override fun setupListeners() {
    }

    override fun bindData() {

    }

    override fun onViewReady() {
        super.onViewReady()
        AppUtils.runSafely {
            viewModel.devices.observe(viewLifecycleOwner) {
                updateGroupTypes(it)
            }
        }
    }

    private fun updateGroupTypes(groups: List<DeviceGroupType>?){
        groups?.forEachIndexed { index, group ->
            val button = createGroupButton(group)
            addButtonToGroup(button)
            // The listener is bound before the first button is checked, so that check fires it and
            // the device grid is filled without any user action.
            bindCheckListener(button, group)
            // The first group starts out selected
            if (index == 0) {
                button.isChecked = true
            }
        }
    }

    private fun addButtonToGroup(c: RadioButton) {
        AppUtils.runSafely {
            val layoutparams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
            // getDimension returns pixels as a float, and toInt truncates it, so 48.75 px becomes
            // 48.
            layoutparams.height = requireActivity().resources.getDimension(R.dimen.device_group_type_height).toInt()
            layoutparams.topMargin = requireActivity().resources.getDimension(R.dimen.device_group_type_margin).toInt()
            layoutparams.bottomMargin = requireActivity().resources.getDimension(R.dimen.device_group_type_margin).toInt()
            rootView.findViewById<RadioGroup>(R.id.deviceGroupTypeGroup).addView(c, layoutparams)
        }
    }

    private fun bindCheckListener(button: RadioButton, deviceGroupType: DeviceGroupType) {
        button.setOnCheckedChangeListener { compoundButton, isChecked ->
            AppUtils.runSafely {
                // Switching groups fires this listener twice, once unchecked for the old button
                // and once checked for the new one; only the checked call rebuilds the grid.
                if (isChecked) {
                    val recyclerView: RecyclerView = rootView.findViewById(R.id.deviceTypeList)
                    // Each selection replaces the adapter with a new one for that group's device
                    // types, and the clicked deviceType is not used, so every item leads to the
                    // same destination.
                    recyclerView.adapter = DeviceTypeAdapter(requireContext(), deviceGroupType.deviceTypes).apply {
                        addOnItemClickListener(object :
                            DeviceTypeAdapter.OnItemClickListener {
                            override fun onItemClick(
                                view: View,
                                deviceType: DeviceType?
                            ) {
                                AppUtils.runSafely {
                                    navController.navigate(R.id.action_adddevicescene_devicelist_DeviceListFragment_to_adddevicescene_addez_AddEZFragment)
                                }
                            }
                        })
                    }
                    // The grid has two columns, so five device types take three rows.
                    recyclerView.layoutManager = GridLayoutManager(activity, 2)
                }
            }

        }
    }

    private fun createGroupButton(deviceGroupType: DeviceGroupType): RadioButton {
        // Inflating with a null parent drops the layout params from the XML root; addButtonToGroup
        // supplies height and margins when it adds the button.
        val view = requireActivity().layoutInflater.inflate(R.layout.custom_radio_button, null) as RadioButton
        view.text = deviceGroupType.name
        val key = DeviceIconMapper.getGtIconName(1L)
        val drawable = DrawableLoader.loadDrawable(requireContext(), key)
        StringBuilder().append("Get drawable for ").append(deviceGroupType.icon).append(" is ").append(drawable)
        // The icon is drawn above the label, and the top padding set next separates it from the
        // button's edge.
        view.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
        view.setPadding(0, requireActivity().resources.getDimension(R.dimen.device_group_type_padding).toInt(), 0, 0)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f)
        return view
    }
}
