/*
 * Shows a bottom sheet listing devices decoded from a JSON argument, and hands them to the view
 * model for firmware update. setupObservers decodes the list, prepares the progress button and
 * keeps the screen on. setupArguments then builds the adapter from whatever the devices field
 * holds at that moment. Progress comes back through onEvent, which refreshes rows and re-enables
 * the update-all button once no device is pending. onStop and onDestroyView undo the connection
 * callbacks and the keep-screen-on flag.
 */
package app.firmware.update

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseBottomSheetFragment
import app.base2.EventHandler2
import app.dao.DataManager
import app.firmware.update.DeviceViewHolder.DeviceSelectListener
import app.databinding.ListBaseBinding2
import app.mesh.AppUtils
import app.mesh.GsonHolder
import app.util.setOnSafeClickListener
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.gson.reflect.TypeToken
import com.torronex.bean.Device
import com.torronex.myhue.R

class UpdateListFragment :

    BaseBottomSheetFragment<FirmwareUpdateViewModel>(),


    EventHandler2 {

    private lateinit var binding: ListBaseBinding2
    private var initialized: Boolean? = false
    /**
     * Stays null until setupObservers decodes the argument; the adapter, the update-all filter and
     * every row lookup read this list.
     */
    var devices: List<Device>? = null
    var adapter: DeviceAdapter? = null

    override fun getViewModelClass(): Class<FirmwareUpdateViewModel> = FirmwareUpdateViewModel::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View = DataBindingUtil.inflate<ListBaseBinding2>(
        inflater,
        R.layout.fragment_common_updatelist,
        container,
        false
    ).also {
        binding = it
    }.root

    override fun initViews() {}

    override fun setupListeners() {AppUtils.runSafely {
        rootView.findViewById<TextView>(R.id.btnUpdateAll).apply {
        setOnSafeClickListener {
            devices?.run {
                // only devices in state 0 or 4 can be sent to the update
                filter { it.updateStatus == 0 || it.updateStatus == 4 }.takeIf { it.isNotEmpty() }?.let {
                    // The spinner disables the button before starting, and only when at least one
                    // device has status 0 or 4. The filter only gates the call, because the full
                    // devices list is passed on.
                    disableUpdateButton()
                    viewModel.startUpdateFirmware(this)
                }
            }
        }
    }
}
    }

    override fun setupArguments() {AppUtils.runSafely {
adapter = DeviceAdapter(devices).apply {
    listener = (object : DeviceSelectListener {
        override fun onDeviceSelected(device: Device) {AppUtils.runSafely {
            // Tapping a row forwards just that one device to updateFirmDevice.
            viewModel.updateFirmDevice(device)
        }
        }
    })
}

val linearLayoutManager = LinearLayoutManager(requireContext())

binding.recyclerView.apply {
    layoutManager = linearLayoutManager
    // The qualified this is required: inside apply, a bare adapter would resolve to the
    // RecyclerView's own property.
    adapter = this@UpdateListFragment.adapter
}
    }
    }

    /**
     * Restores taps and swaps the spinner back to the update_all text; called on Idle and when no
     * device is left pending.
     */
    private fun enableUpdateButton():Unit {AppUtils.runSafely {
        binding.btnUpdateAll.apply {
            isClickable = true
            hideProgress(getString(R.string.update_all))
        }
    }
}

    private fun disableUpdateButton():Unit {
        AppUtils.runSafely {
            binding.btnUpdateAll.apply {
                isClickable = false
                showProgress {
                    buttonTextRes = R.string.loading
                    progressColor = Color.WHITE
                }
            }
        }
    }

    override fun setupObservers() {AppUtils.runSafely {
        AppUtils.setKeepScreenOn(true, requireActivity())
        // Binding and attaching the animator here prepares the button for the showProgress and
        // hideProgress calls in the two helpers.
        bindProgressButton(binding.btnUpdateAll)
        binding.btnUpdateAll.attachTextChangeAnimator()

        // A missing or empty argument leaves devices null, so the list shows nothing and update
        // all does nothing.
        arguments?.getString("DeviceListInfo")?.let { arg ->
            if (arg.isNotEmpty()) {
                devices = GsonHolder.gson.fromJson<ArrayList<Device>>(arg, object : TypeToken<ArrayList<Device>>() {}.type)
            }
        }
    }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onEvent(event: Any) {AppUtils.runSafely {
        when (event) {
            is DeviceUpdateState.Updatable -> onDeviceAdded(event.device)
            is DeviceUpdateState.Failed -> onDeviceChanged(event.device)
            is DeviceUpdateState.Updating -> scrollToDevice(event.device)
            DeviceUpdateState.Idle -> {
                // Idle redraws every row rather than one, then re-enables the button.
                adapter?.notifyDataSetChanged()
                enableUpdateButton()
            }
        }
    }
    }

    /**
     * The index comes from Device equality in the list and falls back to 0 when devices is null.
     */
    private fun scrollToDevice(device: Device)=AppUtils.runSafely { (devices?.indexOf(device) ?: 0).also { index ->adapter?.notifyItemChanged(index)} }

    private fun onDeviceAdded(device: Device)=AppUtils.runSafely {
        (devices?.indexOf(device) ?: 0).also { index ->

            adapter?.notifyItemChanged(index)
            // Pending means status 0, 1 or 2. For example, statuses [3, 4] give an empty result
            // and re-enable the button, while [3, 1] keeps it disabled.
            devices?.filter { it.updateStatus == 0 || it.updateStatus == 1 || it.updateStatus == 2 }.also { pendingDevices ->
                if (pendingDevices.isNullOrEmpty()) {
                    enableUpdateButton()
                }
            }
        }
    }
    /**
     * Same refresh and pending check as onDeviceAdded, run for Failed events.
     */
    private fun onDeviceChanged(device: Device)=AppUtils.runSafely {
        (devices?.indexOf(device) ?: 0).also { index ->
            adapter?.notifyItemChanged(index)
            devices?.filter { it.updateStatus == 0 || it.updateStatus == 1 || it.updateStatus == 2 }.also { pendingDevices ->
                if (pendingDevices.isNullOrEmpty()) {
                    enableUpdateButton()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.runSafely {
            // Releases the keep-screen-on flag set in setupObservers.
            AppUtils.setKeepScreenOn(false, requireActivity())
        }
    }

    override fun onStop() {
        super.onStop()
        AppUtils.runSafely {
            // Each listed device's connection is looked up by its id, and its callback is cleared
            // so it stops reporting to this screen.
            devices?.forEach {
                DataManager.getInstance().deviceManager?.connections!![it.id]?.setCallback(null)
            }
        }
    }

    companion object
}
