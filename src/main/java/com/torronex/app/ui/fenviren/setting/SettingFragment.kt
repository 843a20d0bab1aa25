/*
 * A bottom sheet for one device's settings, driven by the device selected in a parent-scoped
 * NavViewModel. onViewReady loads that device into SettingViewModel and, on every later selection,
 * reloads it and again binds the layout and wires the buttons. The update button opens
 * UpdateListFragment with the device as JSON. The rename dialog writes the new name on
 * DataManager's executor, then updates the shown name on the UI thread. The move button opens
 * MoveDeviceDialog unless a Bluetooth mesh device is off the mesh, and afterwards refreshes the
 * location and group texts.
 */
package com.torronex.app.ui.fenviren.setting

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseBottomSheetFragment
import com.torronex.myhue.R.id as ViewIds
import app.dao.DataManager
import app.databinding.DeviceSettingBinding
import app.device.MoveDeviceDialog
import app.firmware.update.UpdateListFragment
import app.mesh.AppUtils
import app.mesh.GsonHolder
import app.util.setOnSafeClickListener
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.Location
import com.torronex.myhue.R
import com.libizo.CustomEditText
import com.rilixtech.materialfancybutton.MaterialFancyButton
import fenviren.NavViewModel
import app.devicesetting.SettingViewModel

internal class SettingFragment : BaseBottomSheetFragment<SettingViewModel>() {
    private lateinit var binding: DeviceSettingBinding
    /**
     * The rename dialog currently shown; the cancel and confirm handlers read this field when
     * clicked, so each showEditNameDialog call replaces what they dismiss.
     */
    private var dialog: Dialog? = null
    /**
     * Scoped to the parent fragment so selectedDevice is shared with it; null until onViewReady
     * assigns it.
     */
    var navViewModel: NavViewModel? = null
    override fun getViewModelClass(): Class<SettingViewModel> {
        return SettingViewModel::class.java!!
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate<DeviceSettingBinding>(
            inflater,
            R.layout.fragment_fenviren_setting,
            container,
            false
        )
        return binding.root
    }

    override fun initViews() {}
    override fun setupListeners() {
        // Views are looked up from rootView, and this runs again on every selectedDevice emission.
        val getFirmwareBtn: Button = rootView.findViewById(ViewIds.fenviren_setting_update_btn)
        getFirmwareBtn.setOnSafeClickListener {
            val updateFrag = UpdateListFragment()
            // The JSON is built at click time, so it reflects whatever viewModel.device holds
            // then, wrapped as a one-element list under the key "DeviceListInfo".
            val bundle: Bundle = bundleOf(
                "DeviceListInfo" to
                GsonHolder.gson.toJson(
                    listOf(
                        viewModel.device
                    )
                )
            )
            updateFrag.setArguments(bundle)
            updateFrag.show(getParentFragmentManager(), "update device")
        }
        val editNameBtn: ImageButton = rootView.findViewById(ViewIds.fenviren_setting_edit_name)
        editNameBtn.setOnSafeClickListener {
            showEditNameDialog(
                viewModel.device
            )
        }
        val moveBtn: Button = rootView.findViewById(ViewIds.fenviren_setting_location_btn)
        moveBtn.setOnSafeClickListener {
            moveDevices(
                listOf(
                    viewModel.device
                )
            )
        }
    }

    override fun setupArguments() {}
    override fun onViewReady() {
        super.onViewReady()
        AppUtils.runSafely {
            navViewModel = ViewModelProvider(requireParentFragment())[NavViewModel::class.java]
            // With no selection yet, a default Device() is loaded so loadDevice always receives a
            // non-null device.
            val device: Device = navViewModel?.selectedDevice?.value ?: Device()
            viewModel.loadDevice(device)
            // The load above does not bind the layout or set listeners; that only happens here, so
            // the screen stays unbound until selectedDevice emits, and a value already set is
            // delivered once the view lifecycle starts, loading the device a second time.
            navViewModel?.selectedDevice?.observe(viewLifecycleOwner, Observer<Device> { device ->
                viewModel.loadDevice(device)
                setupObservers()
                setupListeners()
            })
        }
    }

    /**
     * Binding variable names differ from the view-model fields they receive, for example
     * setValueData gets name and setGroupData gets locationText, so check the layout expressions
     * before changing either side.
     */
    override fun setupObservers() {
        binding.setValueData(viewModel.name)
        binding.setModeData(viewModel.version)
        binding.setSceneData(viewModel.userText)
        binding.setTimeData(viewModel.groupAndType)
        binding.setColorData(viewModel.hint)
        binding.setEnabledData(viewModel.loading)
        binding.setNameData(viewModel.statusText)
        binding.setStatusData(viewModel.groupText)
        binding.setGroupData(viewModel.locationText)
        // Without a lifecycle owner the binding would not observe these LiveData values, so later
        // changes such as locationText after a move would not show.
        binding.setLifecycleOwner(getViewLifecycleOwner())
    }

    private fun showEditNameDialog(device: Device) {
        AppUtils.runSafely {
            // A fresh Dialog is built on every call and stored in the dialog field.
            dialog = Dialog(requireContext(), android.R.style.Theme_Dialog)
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.setContentView(R.layout.dialog_edit_name)
            dialog?.setCanceledOnTouchOutside(false)
            val input: CustomEditText =
                dialog!!.findViewById<View>(R.id.input_text_dialog) as CustomEditText
            val cancelBtn: MaterialFancyButton =
                dialog!!.findViewById<View>(R.id.edit_name_cancel_btn) as MaterialFancyButton
            val confirmBtn: MaterialFancyButton =
                dialog!!.findViewById<View>(R.id.edit_name_ok_btn) as MaterialFancyButton
            // The text is set before the watcher is attached, so confirm stays disabled until the
            // user edits; with name "Lamp", typing "Lamp" or only spaces keeps it disabled, while
            // "Lamp 2" enables it.
            confirmBtn.setEnabled(false)
            input.setText(device.name)
            input.addTextChangedListener(object : TextWatcher {
                public override fun afterTextChanged(s: Editable?) {
                    confirmBtn.setEnabled(
                        input.getText() != null && !input.getText()!!.isBlank()
                            && !input.getText().toString().equals(device.name)
                    )
                }

                public override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                public override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            cancelBtn.setOnSafeClickListener {
                AppUtils.runSafely {
                    dialog?.dismiss()
                }
            }
            confirmBtn.setOnSafeClickListener {
                AppUtils.runSafely {
                    // The activity is taken here on the UI thread so the background task can post
                    // back to it without calling requireActivity off the main thread.
                    val activity = requireActivity()
                    // The device passed in is mutated on the executor thread and handed to
                    // assignDeviceToLocation; the label is then set from viewModel.device, which
                    // is the same object passed in unless the device was reloaded meanwhile.
                    DataManager.getInstance().executor.execute(Runnable {
                        device.name = input.getText().toString()
                        DataManager.getInstance().assignDeviceToLocation(device)
                        activity.runOnUiThread(object : Runnable {
                            public override fun run() {
                                rootView.findViewById<TextView>(ViewIds.fenviren_setting_name)
                                    .setText(viewModel.device.name)
                                dialog!!.dismiss()
                            }
                        })
                    })
                }
            }
            // Keeps the keyboard hidden on open and stretches the dialog to full width with
            // content height.
            dialog?.getWindow()?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            dialog?.getWindow()?.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            dialog?.show()
        }
    }

    private fun moveDevices(listDevices: List<Device>) {
        AppUtils.runSafely {
            // Collects the names of Bluetooth mesh devices not currently on the mesh, each
            // followed by a space, e.g. "Lamp Fan "; any such name blocks the move and is shown in
            // the toast instead.
            var belongRouter: String = ""
            for (d in listDevices) {
                if (d.isDeviceBluetoothMesh() && !d.isOnBleMesh()) {
                    belongRouter += (d.name + " ")
                }
            }
            if (!belongRouter.isEmpty()) {
                AppUtils.showLongToast(
                    getString(
                        R.string.ble_mesh_is_losing_connection_when_move_device,
                        belongRouter
                    )
                )
            } else {
                val moveDeviceDialog = MoveDeviceDialog()
                // After a move, location and group are looked up again for viewModel.device and
                // written to the LiveData texts, which the binding shows through setupObservers.
                moveDeviceDialog.listener = (object : MoveDeviceDialog.MoveListener {
                    public override fun onMoveFinished() {
                        AppUtils.runSafely {
                            val locationAndGroup: Pair<Location, Group> =
                                DataManager.getInstance()
                                    .getLocationAndGroup(viewModel.device)
                            viewModel.locationText
                                .setValue(
                                    String.format(
                                        resolveString(R.string.location_is),
                                        locationAndGroup.first.name
                                    )
                                )
                            viewModel.groupText
                                .setValue(
                                    String.format(
                                        resolveString(R.string.group_is),
                                        locationAndGroup.second.name
                                    )
                                )
                        }
                    }
                })
                // The whole list is handed over, so the dialog moves every device passed to
                // moveDevices, here only the current one.
                moveDeviceDialog.devices = listDevices
                moveDeviceDialog.show(parentFragmentManager, "MoveDeviceDialog")
            }
        }
    }
}
