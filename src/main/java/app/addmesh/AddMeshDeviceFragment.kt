/*
 * Runs the screen for adding mesh devices to the network. It reads an optional group and device
 * from the fragment arguments as JSON and hands them to the view model, then registers for Telink
 * mesh SDK events. Events arrive on two paths: performed receives SDK events by type string and
 * forwards each to the matching view model call, while onEvent receives AddDeviceState values and
 * sets the buttons from viewModel.getStatus(). The keep-screen-on flag and the listener
 * registrations made in bindData are undone in onDestroy, so they last for the whole fragment
 * lifetime, not only while its view exists.
 */
package app.addmesh

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import garvemex.progress.DeviceUpdate
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment
import app.base2.EventHandler2
import app.core.ApplicationHolder
import app.databinding.ScanBaseBinding
import app.device.RequireBluetoothDialog
import app.dialog.EditNameDialog
import app.mesh.GsonHolder
import app.mesh.AppUtils.isBluetoothEnabled
import app.mesh.AppUtils.runSafely
import app.mesh.AppUtils.setKeepScreenOn
import app.util.setOnSafeClickListener
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.myhue.R
import com.telink.ble.mesh.core.message.config.ModelPublicationStatusMessage
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage
import com.telink.ble.mesh.core.message.config.NetworkTransmitStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.BindingEvent
import com.telink.ble.mesh.foundation.event.ProvisioningEvent
import com.telink.ble.mesh.foundation.event.ScanEvent
import com.telink.ble.mesh.foundation.parameter.AutoConnectParameters

/**
 * Implements two listener roles: performed for the SDK event types registered in bindData, and
 * onEvent for AddDeviceState values. Both paths change the same binding and view model.
 */
class AddMeshDeviceFragment : BaseFragment<AddSubBluetoothMeshDeviceViewModel>(), EventHandler2, EventListener<String> {

    private lateinit var navController: NavController
    /**
     * Stays null until bindData builds it, so onEvent uses a safe call and skips the list refresh
     * for any Started event that arrives earlier.
     */
    private var adapter: DeviceProgressAdapter? = null

    companion object {}

    /**
     * Reverses the two side effects of bindData. If the listener were not removed, the application
     * could keep passing mesh events to this fragment after it is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        runSafely {
            setKeepScreenOn(false, requireActivity())
            ApplicationHolder.application.removeEventListener(this)
        }
    }

    override fun getViewModelClass(): Class<AddSubBluetoothMeshDeviceViewModel> = AddSubBluetoothMeshDeviceViewModel::class.java

    /**
     * Set only in createView. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ScanBaseBinding
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_sub_bluetooth_mesh_device, container, false)
        return binding.root
    }

    override fun bindData() {
        runSafely {
            setKeepScreenOn(true, requireActivity())
            // A missing or empty argument yields null, so addToGroup may get null for either value
            // or both. Malformed JSON throws inside this same runSafely block, so addToGroup is
            // then not reached.
            val groupInfoJson = arguments?.getString("GROUP_INFO")
            val groupInfo = if (!groupInfoJson.isNullOrEmpty()) {
                val group = GsonHolder.gson.fromJson(groupInfoJson, Group::class.java)
                group
            } else {
                null
            }
            val deviceInit = arguments?.getString("DEVICE_INFO")
            val deviceInfoRead = if (!deviceInit.isNullOrEmpty()) {
                val device = GsonHolder.gson.fromJson(deviceInit, Device::class.java)
                device
            } else {
                null
            }
            viewModel.addToGroup(groupInfo,deviceInfoRead)
        }

        runSafely{
            // Each type string or class name registered here must also have a case in performed.
            // An event registered without a matching case reaches performed but falls through the
            // when without any action.
            ApplicationHolder.application.addEventListener("com.telink.ble.mesh.EVENT_TYPE_PROVISION_BEGIN", this)
            ApplicationHolder.application.addEventListener("com.telink.ble.mesh.EVENT_TYPE_PROVISION_SUCCESS", this)
            ApplicationHolder.application.addEventListener("com.telink.ble.mesh.EVENT_TYPE_PROVISION_FAIL", this)
            ApplicationHolder.application.addEventListener("com.telink.ble.mesh.EVENT_TYPE_BIND_SUCCESS", this)
            ApplicationHolder.application.addEventListener("com.telink.ble.mesh.EVENT_TYPE_BIND_FAIL", this)
            ApplicationHolder.application.addEventListener("com.telink.ble.mesh.EVENT_TYPE_SCAN_TIMEOUT", this)
            ApplicationHolder.application.addEventListener("com.telink.ble.mesh.EVENT_TYPE_DEVICE_FOUND", this)
            ApplicationHolder.application.addEventListener(ModelPublicationStatusMessage::class.java.name, this)
            ApplicationHolder.application.addEventListener(ModelSubscriptionStatusMessage::class.java.name, this)
            ApplicationHolder.application.addEventListener(NetworkTransmitStatusMessage::class.java.name, this)

            // The adapter shows viewModel.devices directly. This fragment refreshes it only
            // through notifyDataSetChanged in onEvent on a Started event.
            adapter = DeviceProgressAdapter(
                viewModel.devices,
            )

            adapter?.listener = (object : DeviceProgressAdapter.OnDeviceClickListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onDeviceClick(device: DeviceUpdate) {
                    runSafely {
                        // Renaming is only offered while no scan is running
                        if (binding.loadingBar.visibility != View.VISIBLE) {
                            showInputNameDialog(device)
                        }
                    }
                }
            })
            binding.resultList.adapter = adapter
            binding.resultList.layoutManager =
                LinearLayoutManager(this.requireContext(), RecyclerView.VERTICAL, false)

            binding.resultList.addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            // Makes the same two calls as the Scan button, so opening the screen puts it in the
            // same state as pressing Scan.
            showScanningLayout()
            viewModel.clearDevices()
        }
    }

    /**
     * Uses default AutoConnectParameters. It is called after the DONE_ALL and RETRY statuses, but
     * not after NOT_ADDED_YET.
     */
    private  fun autoConnectMesh(){
        runSafely {
            MeshService.getInstance().autoConnect(AutoConnectParameters())
        }
    }

    /**
     * Runs on scan timeout. It ends the loading state, which also enables per-device renaming, and
     * makes Scan clickable again. With no devices only statusText shows; otherwise the list and
     * Add All show. Go Home and Retry are hidden in both cases.
     */
    private fun updateEmptyState() {
        runSafely {
            binding.btnScan.isClickable = true
            binding.loadingBar.visibility = View.GONE

            if (viewModel.devices.isEmpty()) {
                binding.statusText.visibility = View.VISIBLE
                binding.resultList.visibility = View.GONE
                binding.btnAddAll.visibility = View.GONE
                binding.btnGoHome.visibility = View.GONE
                binding.btnRetry.visibility = View.GONE
            } else {
                binding.statusText.visibility = View.GONE
                binding.resultList.visibility = View.VISIBLE
                binding.btnAddAll.visibility = View.VISIBLE
                binding.btnGoHome.visibility = View.GONE
                binding.btnRetry.visibility = View.GONE
            }
        }
    }

    override fun setupViews() {
        runSafely {
            // Shows the dialog only when Bluetooth is off. It does not stop the rest of the setup
            // from running.
            if (!isBluetoothEnabled()) {
                RequireBluetoothDialog()
                    .show(parentFragmentManager, "RequireBluetoothDialog")
            }
        }
    }

    override fun setupObservers() {
        runSafely {
            // navController is lateinit. If Go Home is pressed before this line has assigned it,
            // the navigate call throws.
            navController = Navigation.findNavController(requireActivity(), R.id.main_activity_host_fragment)
        }
    }

    override fun setupListeners() {
        runSafely {
            binding.btnScan.setOnSafeClickListener {
                runSafely {
                    showScanningLayout()
                    viewModel.clearDevices()
                }
            }

            binding.btnAddAll.setOnSafeClickListener {
                runSafely {
                    // With an empty list, the button does nothing. Otherwise the name entered in
                    // the dialog is passed to renameDevices for the whole set.
                    if (viewModel.devices.isNotEmpty()) {
                        showEditNameDialog()
                    }
                }
            }

            binding.btnGoHome.setOnSafeClickListener {
                runSafely {
                    navController.navigate(R.id.action_adddevicescene_nav_NavFragment_to_mainscene_nav_NavFragment)
                }
            }

            binding.btnRetry.setOnSafeClickListener {
                runSafely {
                    // Removes the unfinished devices first, then opens the same name dialog that
                    // Add All uses.
                    viewModel.removeUnfinishedDevices()
                    showEditNameDialog()
                }
            }
        }
    }

    /**
     * Runs on Finished. The loading bar stays visible, so tapping a device opens no rename dialog
     * while the summary is showing.
     */
    private fun showSuccessSummary() {
       runSafely {
            binding.btnScan.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
            // The first count starts at 0, and later Failed events rewrite it with their value.
            // For example, with 3 devices, Failed(value = 2) formats count_device_success with the
            // arguments 2 and 3.
            binding.titleText.text = getString(R.string.count_device_success, 0, viewModel.devices.size)
            binding.loadingBar.visibility = View.VISIBLE
            binding.btnAddAll.visibility = View.GONE
            binding.btnRetry.visibility = View.GONE
        }
    }

    /**
     * Renames one device. It sets deviceName on the tapped DeviceUpdate and then hands that same
     * object to retryDevice.
     */
    private fun showInputNameDialog(device: DeviceUpdate) {
        runSafely {
            val dialog = EditNameDialog()
            dialog.show(parentFragmentManager, "InputNameDialog")
            // The listener is assigned after show, which works because DialogFragment.show commits
            // its transaction asynchronously and the callback only fires later, on user input.
            dialog.listener = (object : EditNameDialog.OnNameEnteredListener {
                override fun onNameEntered(name: String) {
                    runSafely {
                        device.deviceName = name
                        viewModel.retryDevice(device)
                    }
                }
            })
        }
    }

    private fun showEditNameDialog() {
        runSafely {
            val dialog = EditNameDialog()
            dialog.show(parentFragmentManager, "EditNameDialog")
            dialog.listener = (object : EditNameDialog.OnNameEnteredListener {
                override fun onNameEntered(name: String) {
                    runSafely {
                        viewModel.renameDevices(name)
                    }
                }
            })
        }
    }

    /**
     * Keeps Scan visible but not clickable and turns the loading bar on. That loading bar
     * visibility is also the check that blocks renaming a device. updateEmptyState and the onEvent
     * status branches reverse this layout.
     */
    private fun showScanningLayout() {
       runSafely {
            binding.btnScan.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
            binding.btnScan.isClickable = false
            binding.loadingBar.visibility = View.VISIBLE
            binding.resultList.visibility = View.GONE
            binding.statusText.visibility = View.GONE
            binding.btnAddAll.visibility = View.GONE
            binding.btnGoHome.visibility = View.GONE
            binding.btnRetry.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Started and Finished are matched by equality. Failed is matched by type because it carries a
     * count in value.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onEvent(event: Any) {
        runSafely {
            when {
                event == AddDeviceState.Started -> {
                    adapter?.notifyDataSetChanged()
                    // DONE_ALL shows Go Home. RETRY shows Retry labelled retry. NOT_ADDED_YET
                    // shows Retry labelled add_remain. The first two also call autoConnectMesh.
                    // Any other status leaves the layout unchanged after the list refresh.
                    when (viewModel.getStatus()) {
                        ProvisionStep.DONE_ALL -> {
                            binding.btnGoHome.visibility = View.VISIBLE
                            binding.btnGoHome.isClickable = true
                            binding.btnRetry.visibility = View.GONE
                            binding.btnAddAll.visibility = View.GONE
                            binding.loadingBar.visibility = View.GONE
                            binding.btnScan.visibility = View.VISIBLE
                            binding.titleText.visibility = View.GONE
                            autoConnectMesh()
                        }

                        ProvisionStep.RETRY -> {
                            binding.btnGoHome.visibility = View.GONE
                            binding.btnRetry.visibility = View.VISIBLE
                            binding.btnRetry.text = getString(R.string.retry)
                            binding.btnAddAll.visibility = View.GONE
                            binding.btnRetry.isClickable = true
                            binding.loadingBar.visibility = View.GONE
                            binding.btnScan.visibility = View.VISIBLE
                            binding.titleText.visibility = View.GONE
                            autoConnectMesh()
                        }

                        ProvisionStep.NOT_ADDED_YET -> {
                            binding.btnGoHome.visibility = View.GONE
                            binding.btnRetry.visibility = View.VISIBLE
                            binding.btnRetry.text = getString(R.string.add_remain)
                            binding.btnRetry.isClickable = true
                            binding.btnAddAll.visibility = View.GONE
                            binding.loadingBar.visibility = View.GONE
                            binding.btnScan.visibility = View.VISIBLE
                            binding.titleText.visibility = View.GONE
                        }

                        else -> {
                        }
                    }
                }

                event is AddDeviceState.Failed -> {
                    binding.titleText.text = getString(
                        R.string.count_device_success, event.value, viewModel.devices.size
                    )
                }

                event == AddDeviceState.Finished -> {
                    showSuccessSummary()
                }
            }
        }
    }

    /**
     * Dispatches on event.type. Each cast assumes the SDK delivers the matching event subclass for
     * that type; a mismatched event would throw ClassCastException inside runSafely.
     */
    override fun performed(event: Event<String>) {
        runSafely {
            when (event.type) {
                "com.telink.ble.mesh.EVENT_TYPE_PROVISION_SUCCESS" -> {
                    viewModel.onProvisioningEvent(event as ProvisioningEvent)
                }

                "com.telink.ble.mesh.EVENT_TYPE_SCAN_TIMEOUT" -> {
                    // The layout is switched out of scanning before the view model is told to
                    // stop.
                    updateEmptyState()
                    viewModel.stopRunning()
                }

                "com.telink.ble.mesh.EVENT_TYPE_PROVISION_FAIL" -> {
                    viewModel.onProvisioningFailed(event as ProvisioningEvent)
                }

                "com.telink.ble.mesh.EVENT_TYPE_BIND_SUCCESS" -> {
                    viewModel.onBindingEvent(event as BindingEvent)
                }

                "com.telink.ble.mesh.EVENT_TYPE_BIND_FAIL" -> {
                    viewModel.onBindingFailed(event as BindingEvent)
                }

                "com.telink.ble.mesh.EVENT_TYPE_DEVICE_FOUND" -> {
                    val device = (event as ScanEvent).advertisingDevice
                    viewModel.onDeviceAdvertising(device)
                }

                ModelPublicationStatusMessage::class.java.name -> {

                }

                // The whole status event is passed to onProvisionEvent, whereas the publication
                // status case above takes no action.
                ModelSubscriptionStatusMessage::class.java.name -> {
                    viewModel.onProvisionEvent(event)
                }

                // A network transmit status reply triggers a new mesh scan through the view model.
                NetworkTransmitStatusMessage::class.java.name -> {
                    viewModel.startMeshScan()
                }
            }
        }
    }
}
