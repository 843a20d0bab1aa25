/*
 * Collects a device name, a Wi-Fi SSID, a password and a group for pairing a device, then opens a
 * progress screen with these values in a Bundle. The SSID spinner reads a list held by the
 * DataManager instance; a change callback refreshes its adapter and is attached in bindData and
 * detached in onDestroyView. The group spinner is filled whenever the activity-scoped NavViewModel
 * emits its groups, observed for the view's lifetime. On connect, the SSID, password, device name
 * and group are checked in that order, and the first failure shows a toast and stops. In mesh
 * mode, a group without a mesh address gets one assigned and saved before navigating.
 */
package app.garvemex.connect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.adapter.GroupSpinnerAdapter
import app.adapter.ScanRecord
import app.base2.BaseFragment
import android.os.Bundle
import app.core.ApplicationHolder
import app.dao.DataManager
import app.databinding.EditFormBinding2
import app.mesh.AppUtils
import app.util.setOnSafeClickListener
import com.torronex.bean.Group
import com.torronex.myhue.R
import nav.NavViewModel

class AddBluFiConnectFragment: BaseFragment<GarveMexConnectViewModel>() {
    private lateinit var binding: EditFormBinding2
    private var navViewModel: NavViewModel? = null
    private lateinit var navController: NavController

    // Available Wi-Fi SSIDs; the SSID spinner is refreshed whenever this list changes
    private val wifiList = DataManager.getInstance().getMessageList()
    var wifiAdapter: ScanRecord? = null

    /**
     * Every kind of change, whatever its range, triggers a full refresh; while wifiAdapter is
     * still null before bindData, each handler does nothing.
     */
    private val wifiListCallback = object : ObservableList.OnListChangedCallback<ObservableArrayList<String>>() {
        override fun onChanged(sender: ObservableArrayList<String>?) {
            wifiAdapter?.notifyDataSetChanged()
        }
        override fun onItemRangeChanged(sender: ObservableArrayList<String>?, position: Int, count: Int) {
            wifiAdapter?.notifyDataSetChanged()
        }
        override fun onItemRangeInserted(sender: ObservableArrayList<String>?, position: Int, count: Int) {
            wifiAdapter?.notifyDataSetChanged()
        }
        override fun onItemRangeMoved(sender: ObservableArrayList<String>?, fromPosition: Int, toPosition: Int, count: Int) {
            wifiAdapter?.notifyDataSetChanged()
        }
        override fun onItemRangeRemoved(sender: ObservableArrayList<String>?, position: Int, count: Int) {
            wifiAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * A new adapter replaces the old one each time the groups list is emitted.
     */
    private fun setupGroupSpinner(list: List<Group>) {
        val adapter = GroupSpinnerAdapter(
            requireActivity(),
            R.layout.spinner_nation_item,
            R.id.text1,
            list
        )
        binding.firstSpinner.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // wifiList was taken from the DataManager instance and can outlive this view, so the
        // callback is detached here; otherwise list changes would keep reaching the adapter of a
        // destroyed view.
        wifiList.removeOnListChangedCallback(wifiListCallback)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_adddevicescene_add_bluefi_connect, container, false)
        return binding.root
    }

    override fun setupViews() {
        // Clicks use navController, so this lookup must happen before the connect button can be
        // pressed.
        navController = Navigation.findNavController(requireActivity(), R.id.fragment_adddevicescene_host_fragment)
    }

    override fun getViewModelClass(): Class<GarveMexConnectViewModel> {
        return GarveMexConnectViewModel::class.java
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        binding.btnConnect.setOnSafeClickListener {
            AppUtils.runSafely {
                // The group spinner is filled only once the groups LiveData emits; until then
                // selectedItem is null, which the group check below rejects.
                val selectGroup = binding.firstSpinner.selectedItem as? Group
                // With no selection the position is -1, and getOrNull then gives null, which the
                // SSID check rejects.
                val selectedSSID = wifiList.getOrNull(binding.secondSpinner.selectedItemPosition)
                // Taken as typed; leading and trailing spaces are part of the password.
                val password = binding.newPasswordInput.text.toString()
                // An empty id stands for "no group" and fails the group check below.
                val selectGroupId = selectGroup?.id ?: ""

                if (selectedSSID.isNullOrEmpty()) {
                    showToast(R.string.there_is_no_wifi)
                    return@runSafely
                }
                if (password.isEmpty()) {
                    AppUtils.showLongToast(getString(R.string.require_password))
                    return@runSafely
                }

                // Unlike the password, the device name is trimmed, so input made only of spaces
                // counts as empty.
                val deviceName = binding.oldPasswordInput.text.toString().trim()
                if (deviceName.isEmpty()) {
                    AppUtils.showLongToast(getString(R.string.require_device_name))
                    return@runSafely
                }
                if (selectGroup == null || selectGroupId.isEmpty()) {
                    AppUtils.showLongToast(getString(R.string.require_group))
                    return@runSafely
                }

                if (DataManager.getInstance().isMeshSupported) {
                    // A meshAddress of 0 marks a group that has no mesh address yet.
                    if(selectGroup.meshAddress == 0) {
                        val meshConfig = ApplicationHolder.application.meshInfo
                        // If there is no mesh config, meshAddress stays 0 and that 0 is passed on
                        // in the bundle.
                        if (meshConfig != null) {
                            // Derive the group's mesh address from the mesh group index
                            selectGroup.meshAddress = (meshConfig.groupIndex ?: 0) or 0xc000
                            // For example, groupIndex 5 gives 0x0005 or 0xC000 = 0xC005, and a
                            // null index gives 0xC000; increaseGroupIndex is called on the config
                            // before the group and the config are saved.
                            meshConfig.increaseGroupIndex()
                            // Update changes
                            viewModel.updateGroup(selectGroup)
                            viewModel.updateMeshConfig(meshConfig)
                        }
                    }
                }

                val bundle = Bundle()
                bundle.putString("PairDeviceName", deviceName)
                bundle.putString("ConnectWifiPassword", password)
                bundle.putString("ConnectWifiSSID", selectedSSID)
                bundle.putString("ConnectJoinGroup", selectGroupId)
                // This carries the address as it is after the mesh step above, so it may be a
                // newly assigned one.
                bundle.putInt("GroupMeshAddress", selectGroup.meshAddress)
                navController.navigate(R.id.action_adddevicescene_addap_AddBluFiFragment_to_adddevicescene_addprogress_AddProgressFragment, bundle)
            }
        }
    }

    override fun bindData() {
        AppUtils.runSafely {
            wifiAdapter = ScanRecord(
                requireActivity(),
                R.layout.spinner_nation_item,
                R.id.text1,
                wifiList
            )
            // Removing first means that if bindData runs again, the callback is still registered
            // only once.
            wifiList.removeOnListChangedCallback(wifiListCallback)
            wifiList.addOnListChangedCallback(wifiListCallback)

            binding.secondSpinner.adapter = wifiAdapter
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        AppUtils.runSafely {
            // The NavViewModel comes from the activity's scope, so it is shared with the
            // activity's other fragments.
            navViewModel = ViewModelProvider(requireActivity()).get(NavViewModel::class.java)

            navViewModel?.groups?.observe(
                viewLifecycleOwner
            ) { groups ->
                setupGroupSpinner(groups)
            }
        }
    }
}
