/*
 * Lists the devices of the group selected in a parent-scoped NavViewModel and runs rename, move
 * and delete actions on the devices picked in the adapter's edit mode. onViewReady fetches the
 * shared NavViewModel, rebuilds the adapter and bindings each time selectedGroup emits, and passes
 * each devices emission to the adapter. The DeviceCallback methods read
 * adapter.getSelectedDevices(): onRefresh leads to the move dialog, onRetry to the rename dialog,
 * and onDeleteDevice to a confirmation sheet before viewModel.deleteDevices. onEvent shows the
 * progress bar on Loading and hides it on Idle. The refreshing flag, set when edit mode starts,
 * decides whether selection counts reach navViewModel.devicePosition.
 */
package com.torronex.app.ui.groupscene.devicelist

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DeviceAdapter
import app.base2.BaseFragment
import app.base2.EventHandler2
import app.databinding.RecyclerBindingBase
import app.confirm.ConfirmBottomSheet
import app.dao.DataManager
import app.device.MoveDeviceDialog
import app.mesh.AppUtils
import app.nav.NavViewModel
import com.torronex.myhue.R.id as ViewIds
import app.util.setOnSafeClickListener
import com.torronex.bean.Device
import com.torronex.myhue.R
import com.libizo.CustomEditText
import com.rilixtech.materialfancybutton.MaterialFancyButton
import devices.DeviceCallback
import devices.DeviceEvent
import devices.DeviceListViewModel

class DeviceListFragment : BaseFragment<DeviceListViewModel>(), DeviceCallback,
    EventHandler2 {
    /**
     * Set in createView; bindData dereferences it with !!, so bindData must run after createView.
     */
    private var binding: RecyclerBindingBase? = null
    private var adapter: DeviceAdapter? = null
    /**
     * Set to true by onEditModeEntered, or by an external caller through setRefreshing; while
     * true, selection counts are forwarded to navViewModel.devicePosition.
     */
    private var refreshing: Boolean = false
    private var navViewModel: NavViewModel? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun showEditNameDialog(device: Device) {
        editNameDialog = Dialog(requireContext(), android.R.style.Theme_Dialog)
        editNameDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        editNameDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        editNameDialog!!.setContentView(R.layout.dialog_edit_name)
        editNameDialog!!.setCanceledOnTouchOutside(false)
        val editText = editNameDialog!!.findViewById<View>(R.id.input_text_dialog) as CustomEditText
        val cancelBtn = editNameDialog!!.findViewById<View>(R.id.edit_name_cancel_btn) as MaterialFancyButton
        val okBtn = editNameDialog!!.findViewById<View>(R.id.edit_name_ok_btn) as MaterialFancyButton
        okBtn.setEnabled(false)
        // The text is set before the watcher is attached, so prefilling the current name does not
        // run the watcher and the OK button stays disabled until the user edits.
        editText.setText(device.name)
        editText.addTextChangedListener(
            EditNameTextWatcher(
                okBtn, editText, device
            )
        )
        cancelBtn.setOnSafeClickListener {
            editNameDialog!!.dismiss()
        }

        okBtn.setOnSafeClickListener {
            // Taken here on the main thread so the background task never calls requireActivity,
            // which throws if the fragment has detached by then.
            val activity = requireActivity()
            DataManager.getInstance().executor.execute(Runnable {
                device.name = editText.text.toString()
                DataManager.getInstance().assignDeviceToLocation(device)
                // The dialog and adapter are views, so they are touched only after hopping back to
                // the UI thread.
                activity.runOnUiThread(Runnable {
                    if (editNameDialog != null) {
                        editNameDialog!!.dismiss()
                    }
                    if (adapter != null) {
                        adapter!!.notifyDataSetChanged()
                    }
                })
            })
        }
        // Opens with the keyboard hidden and stretches the dialog to full width.
        editNameDialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        editNameDialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        editNameDialog!!.show()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_groupscene_devicelist, container, false)
        // The layout is inflated through data binding so that bindData can later assign its
        // LiveData fields.
        viewModel.getLoading().observe(viewLifecycleOwner) { }
        return binding!!.root
    }

    override fun bindData() {
        // With navViewModel still null, these three fields are set to null.
        binding!!.thirdLevel = navViewModel?.deviceCount
        binding!!.secondLevel = navViewModel?.onlineCount
        binding!!.firstLevel = navViewModel?.offlineCount
        binding!!.lifecycleOwner = viewLifecycleOwner
        // A new adapter is created on every selectedGroup emission, replacing the old one together
        // with its selection.
        adapter = DeviceAdapter(requireActivity())
        adapter!!.editModeListener = (object : DeviceAdapter.EditModeListener {
            override fun onSelectedCountChanged(i: Int) {
                // Counts reported outside edit mode are not published.
                if (refreshing) {
                    navViewModel?.devicePosition?.value = Integer.valueOf(i)
                }
            }

            override fun onEditModeEntered() {
                // Entering edit mode gives a short vibration and resets the shared position to 0.
                refreshing = true
                DataManager.getInstance().vibratorUtil.vibrateShort()
                navViewModel?.devicePosition?.value = Integer.valueOf(0)
            }
        })
        val linearLayoutManager = LinearLayoutManager(activity)
        rootView.findViewById<RecyclerView>(ViewIds.group_list_device).layoutManager = linearLayoutManager
        rootView.findViewById<RecyclerView>(ViewIds.group_list_device).adapter = adapter
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
    }

    override fun setupViews() {
    }

    override fun onViewReady() {
        super.onViewReady()
        AppUtils.runSafely {
            // Scoped to the parent fragment, so sibling fragments under the same parent get the
            // same NavViewModel instance.
            navViewModel = ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java)
            navViewModel?.selectedGroup?.observe(viewLifecycleOwner) {
                bindData()
                setupListeners()
            }
            // Until selectedGroup has emitted once, adapter is null and these device lists are
            // skipped.
            navViewModel?.devices?.observe(viewLifecycleOwner) {
                adapter?.setDevices(
                    it
                )
            }
        }
    }

    private var editNameDialog: Dialog? = null

    val viewCache: MutableMap<Int, View> = mutableMapOf<Int, View>()

    /**
     * Emptied in onDestroyView.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getViewModelClass(): Class<DeviceListViewModel> = DeviceListViewModel::class.java
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private var moveDialog:Dialog? = null

    fun getAdapter(): DeviceAdapter? = adapter

    fun getBinding(): RecyclerBindingBase? = binding

    fun getNavViewModel(): NavViewModel? = navViewModel

    /**
     * Both progress helpers do nothing while binding is null.
     */
    fun hideProgress() {
        AppUtils.runSafely {
            binding?.progressBar?.setVisibility(View.GONE)
        }
    }

    fun showProgress() {
        AppUtils.runSafely {
            binding?.progressBar?.setVisibility(View.VISIBLE)
        }
    }

    fun isRefreshing(): Boolean = refreshing

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    fun setNavViewModel(navViewModel: NavViewModel?) {
        this.navViewModel = navViewModel
    }

    override fun onAddDevice() {
        // Adding a device takes the adapter out of edit mode.
        adapter?.setEditing(false)
    }

    override fun onRefresh() {
        AppUtils.runSafely {
            // The move action works on the current selection, even when that selection is empty.
            adapter?.getSelectedDevices()?.let{
                moveDevices(it)
            }
        }
    }

    override fun onRetry() {
        AppUtils.runSafely {
            val list = adapter?.getSelectedDevices()
            // Only a single device can be renamed; zero, several, or a null adapter shows the
            // toast.
            if (list != null && list.size == 1) {
                showEditNameDialog(list[0])
            } else AppUtils.showLongToast(resolveString(R.string.cannot_edit_multiple_devices))
        }
    }

    override fun onEvent(event: Any) {
        // Events are matched by equality, and anything other than Loading or Idle is ignored.
        AppUtils.runSafely { if (event == DeviceEvent.Loading) {
            showProgress()
        } else if (event == DeviceEvent.Idle) {
            hideProgress()
        } }
    }

    override fun onDeleteDevice() {
        AppUtils.runSafely {
            adapter?.getSelectedDevices()?.let {
                // An empty selection does nothing. Names are joined with ", " and the trailing
                // separator is cut, e.g. "Lamp" and "Fan" become "Lamp, Fan, " and then "Lamp,
                // Fan".
                if (it.isNotEmpty()) {
                    var deviceNames = ""
                    for (device in it)
                        deviceNames += ((device.name) + ", ")
                    if (deviceNames.length > 0)
                        deviceNames = deviceNames.substring(0, deviceNames.length - 2)
                    val message = getString(R.string.confirm_delete_device, deviceNames)
                    val confirmListener = object : ConfirmBottomSheet.ConfirmCallback {
                        @SuppressLint("NotifyDataSetChanged")
                        override fun onConfirm() {
                            // Deletes the selection captured when the sheet was opened, not the
                            // selection at confirm time.
                            deleteDevices(it)
                        }

                        override fun cancel() {}
                    }
                    val confirm = ConfirmBottomSheet(message, confirmListener)
                    confirm.show(childFragmentManager, "")
                }
            }
        }
    }

    private fun deleteDevices(devices: List<Device>) {
        AppUtils.runSafely { viewModel.deleteDevices(devices) }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun moveDevices(devices: List<Device>) {
        AppUtils.runSafely {
            // Bluetooth mesh devices that are currently off the mesh cannot be moved
            val newDeviceList = devices.filter {
                it.isDeviceBluetoothMesh() && !it.isOnBleMesh()
            }

            if (newDeviceList.isNotEmpty()) {
                var names = ""
                for (device in newDeviceList)
                    names += device.name + " "
                AppUtils.showLongToast(getString(R.string.ble_mesh_is_losing_connection_when_move_device, names))
                return@runSafely
            }

            val moveDeviceDialog = MoveDeviceDialog()
            moveDeviceDialog.devices = devices
            moveDeviceDialog.listener = object : MoveDeviceDialog.MoveListener {
                override fun onMoveFinished() {
                    AppUtils.runSafely {
                        // The callback is posted to the UI thread, and the selected devices are
                        // then reloaded through navViewModel.
                        requireActivity().runOnUiThread {
                            navViewModel?.refreshSelectedDevices()
                           moveDialog?.dismiss()
                        }
                    }
                }
            }
            moveDeviceDialog.show(childFragmentManager, "MoveDeviceDialog")
        }
    }

}
