/*
 * Runs a modal dialog that moves the given devices into a group picked from two spinners:
 * locations on the right, and groups on the left. The view model gets the device list and
 * publishes locations and groups as LiveData, which fill the spinners. It performs the move when
 * Accept is pressed. Mesh subscription status events from the application event bus are passed to
 * the view model. Move results arrive through onEvent as MoveResult values. The buttons stay
 * disabled with a progress label from Accept until a successful Success or an Idle result closes
 * the dialog.
 */
package app.device

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import app.adapter.GroupSpinnerAdapter
import app.adapter.LocationSpinnerAdapter
import app.base2.BaseMVVMDialog
import app.base2.EventHandler2
import app.mesh.AppUtils.runSafely as safeCall
import app.mesh.AppUtils.setKeepScreenOn
import app.mesh.AppUtils.showLongToast
import app.core.ApplicationHolder
import app.databinding.MoveDeviceDialogBinding
import app.util.getDisplayMetrics
import app.util.setOnSafeClickListener
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.Location
import com.torronex.myhue.R
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener

class MoveDeviceDialog : BaseMVVMDialog<MoveDeviceViewModel>(), EventListener<String>, EventHandler2 {
    private lateinit var viewBinding: MoveDeviceDialogBinding
    /**
     * Called on every Success result, whether or not the move succeeded, but never on Idle.
     */
    var listener: MoveListener? = null

    // first: location id to preselect, second: group id to preselect
    val selectedIds = Pair("", "")
    /**
     * Must be assigned before onViewModelReady runs, because it is handed to the view model only
     * there.
     */
    var devices: List<Device> = ArrayList()

    interface MoveListener {
        fun onMoveFinished()
    }

    override fun getLayoutRes(): Int = R.layout.dialog_move_device

    override fun getViewModelClass(): Class<MoveDeviceViewModel> = MoveDeviceViewModel::class.java

    override fun onViewModelReady() {
        super.onViewModelReady()
        viewModel.devices = devices
        safeCall {
            // Each emission installs a new adapter, so the spinner selection resets unless a
            // preselect id is found in the new list.
            viewModel.locations.observe(viewLifecycleOwner) {
                bindLocations(it)
            }

            viewModel.groups.observe(viewLifecycleOwner) {
                bindGroups(it)
            }
        }
    }

    override fun getDialogWidth(): Int {
        val metrics = activity?.getDisplayMetrics()
        // Uses 80% of the screen width, e.g. 1080 px gives 864 px, and falls back to WRAP_CONTENT
        // when no activity is attached.
        return metrics?.let { (it.widthPixels * 0.8).toInt() } ?: ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun bindLocations(it: List<Location>) {
        safeCall {
            val adapter = LocationSpinnerAdapter(requireActivity(), R.layout.spinner_device_item_dialog, R.id.text1,
                    it)
            // indexOfFirst returns -1 when no location carries the preselect id; the spinner then
            // keeps its default selection.
            var selectedIdx = it.indexOfFirst { location ->
                location.id == selectedIds.first
            }
            viewBinding.rightSpinner.adapter = adapter
            if (selectedIdx >= 0) {
                viewBinding.rightSpinner.setSelection(selectedIdx)
            }
        }
    }

    private fun bindGroups(it: List<Group>) {
        safeCall {
            var selectedIdx = it.indexOfFirst { group ->
                group.id == selectedIds.second
            }

            val adapter = GroupSpinnerAdapter(requireActivity(), R.layout.spinner_device_item_dialog, R.id.text1, it)
            viewBinding.leftSpinner.adapter = adapter
            if (selectedIdx >= 0) {
                viewBinding.leftSpinner.setSelection(selectedIdx)
            }
        }
    }


    override fun setupViews(rootView: View) {
        safeCall {
            setKeepScreenOn(true, requireActivity())
            viewBinding = MoveDeviceDialogBinding.bind(rootView)
            // Together with isCancelable = false, the dialog can be closed only by Cancel or by a
            // MoveResult, not by an outside tap or the back key.
            dialog?.setCanceledOnTouchOutside(false)
            isCancelable = false
            // The button must be bound to the progress library before disableButtons and
            // enableButtons call showProgress and hideProgress.
            bindProgressButton(viewBinding.btnAccept)
            viewBinding.btnAccept.attachTextChangeAnimator()
            // Registered here and removed in onDestroyView; matching events reach performed.
            ApplicationHolder.application.addEventListener(ModelSubscriptionStatusMessage::class.java.name, this)
        }
    }

    override fun setupObservers() {
        safeCall {
            viewBinding.rightSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    safeCall {
                        // The position indexes the same list that bindLocations gave the adapter,
                        // and the chosen location's id is passed to updateListGroup.
                        viewModel.locations.value?.get(position)?.let { selectedLocation ->
                            viewModel.updateListGroup(selectedLocation.id)
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

            viewBinding.leftSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }


            viewBinding.btnCancel.setOnSafeClickListener {
                dismiss()
            }

            viewBinding.btnAccept.setOnSafeClickListener {
                safeCall {
                    val selectedItem = viewBinding.leftSpinner.selectedItem
                    // selectedItem is null when the group spinner has no entries; the toast is
                    // shown and the buttons stay enabled.
                    if (selectedItem == null) {
                        showLongToast(getString(R.string.require_group))
                        return@safeCall
                    }
                    disableButtons()
                    // The adapter was built from a List<Group>, so the selected item is a Group.
                    viewModel.moveDeviceToGroup(selectedItem as Group)
                }

            }

        }

    }

    fun disableButtons() {
        safeCall {
            viewBinding.btnAccept.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            // Blocking both buttons keeps a second move or a Cancel from starting while a move is
            // running.
            viewBinding.btnAccept.isClickable = false
            viewBinding.btnCancel.isClickable = false
        }
    }

    private fun enableButtons() {
        safeCall {
            viewBinding.btnAccept.hideProgress(getString(R.string.ok))
            viewBinding.btnAccept.isClickable = true
            viewBinding.btnCancel.isClickable = true
        }
    }

    override fun onEvent(event: Any) {
        safeCall {

            // Each branch posts to the UI thread because it touches views. A Success with success
            // false notifies the listener but leaves the dialog open with its buttons still
            // disabled.
            when (event) {
                is MoveResult.Success -> {
                    requireActivity().runOnUiThread {
                        listener?.onMoveFinished()
                        if (event.success) {
                            enableButtons()
                            dismiss()
                        }
                    }

                }

                is MoveResult.Warning -> {
                    requireActivity().runOnUiThread {
                        // Only informs the user: the buttons stay disabled and the dialog stays
                        // open.
                        showLongToast(getString(R.string.ble_mesh_is_losing_connection_when_move_device, event.listDeviceName))
                    }

                }
                MoveResult.Idle -> {
                    requireActivity().runOnUiThread {
                        enableButtons()
                        dismiss()
                    }

                }
            }

        }
    }

    override fun setupListeners() {

    }

    override fun performed(event: Event<String>) {
        safeCall {
            // Only subscription status events, the type registered in setupViews, are passed on to
            // the view model.
            if (event.type == ModelSubscriptionStatusMessage::class.java.name) {
                viewModel.handleConfigGroupMeshResponse(event)
            }
        }
    }



    override fun onDestroyView() {
        ApplicationHolder.application.removeEventListener(this)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        safeCall {
            // Undoes the setKeepScreenOn(true) call made in setupViews.
            setKeepScreenOn(false, requireActivity())
        }
    }
}
