/*
 * Shows per-device progress while MeshDeviceViewModel provisions and binds devices found on an
 * earlier scan screen, then offers retry and return-home buttons. bindData copies the navigation
 * arguments into the view model, seeds a DeviceProgressAdapter list from the activity-scoped
 * DeviceListViewModel, and registers the fragment on the application object for mesh event types.
 * performed hands each mesh event to the view model handler chosen by its type string. The view
 * model's ProvisionCallback.onComplete then reveals the end buttons on the UI thread. The event
 * listener is removed in onDestroy, and the back key is swallowed only between onResume and
 * onPause.
 */
package com.torronex.app.ui.adddevicescene.garvemex.addprogress

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import garvemex.progress.ProvisionCallback
import garvemex.progress.DeviceProgressAdapter
import garvemex.progress.DeviceUpdate
import garvemex.progress.MeshDeviceViewModel
import garvemex.progress.ScanState
import app.base2.BaseFragment
import app.base2.EventHandler2
import app.core.ApplicationHolder
import app.devicelist.DeviceListViewModel
import app.mesh.AppUtils.runSafely
import app.util.setOnSafeClickListener
import com.torronex.myhue.R
import com.rilixtech.materialfancybutton.MaterialFancyButton
import com.telink.ble.mesh.core.message.config.ModelPublicationStatusMessage
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.event.BindingEvent
import com.telink.ble.mesh.foundation.event.ProvisioningEvent
import com.telink.ble.mesh.foundation.event.ScanEvent
import nav.NavViewModel

/**
 * Receives three kinds of input: BaseFragment lifecycle hooks, ScanState values through
 * EventHandler2.onEvent, and string-typed mesh events through EventListener.performed.
 */
class GarveMexProgressFragment : BaseFragment<MeshDeviceViewModel>(),
    EventHandler2,
    EventListener<String> {

    companion object {

    }

    /**
     * Both controllers are lateinit and assigned in setupViews, so any navigation before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sceneNavController: NavController
    private lateinit var mainNavController: NavController
    /**
     * Stays null until bindData builds the adapter; the ScanState.Stopped branch uses a safe call,
     * so a refresh before then does nothing.
     */
    private var deviceAdapter: DeviceProgressAdapter? = null
    /**
     * Activity-scoped list model whose devices seed the progress list; it is only assigned in
     * onViewReady, so if it is still null when bindData runs the list starts empty.
     */
    private var scanner: DeviceListViewModel? = null

    private val backCallback = BackPressCallback()

    /**
     * Built enabled (true), so while it is registered with the dispatcher it consumes every back
     * press and the user cannot leave mid-provisioning.
     */
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 空实现，拦截返回键
        }
    }

    /**
     * Reset to 0 each time the view is inflated.
     */
    private var progressStep = 0

    private var pairingViewModel: NavViewModel? = null


    override fun onDestroy() {
        super.onDestroy()
        // Removal passes only the listener and no type, and it mirrors the registrations made in
        // bindData.
        runSafely {
            ApplicationHolder.application.removeEventListener(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering on pause lets onResume add the same callback again without stacking it,
        // and back navigation works whenever the fragment is not in front.
        backCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        runSafely {
            requireActivity().onBackPressedDispatcher.addCallback(backCallback)
            // Runs on every resume, not only the first one.
            viewModel.createGroupAddressAsync()
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view =
            inflater.inflate(R.layout.fragment_adddevicescene_add_blufi_progress, container, false)

        runSafely {
            progressStep = 0
        }

        return view
    }

    override fun setupListeners() {
        // set up completion listener for the view model to handle show button retry
        viewModel.setCallback(object : ProvisionCallback {
            override fun onComplete() {
                runSafely {
                    // The callback may fire off the main thread, and Android views may only be
                    // changed on the UI thread, so the visibility changes are posted there.
                    requireActivity().runOnUiThread {
                        runSafely {
                            // Retry appears only when no device was added; return-home appears in
                            // either case.
                            if (!viewModel.hasAddedDevices()) {
                                rootView.findViewById<MaterialFancyButton>(R.id.btnRetry).visibility = View.VISIBLE
                            }
                            rootView.findViewById<MaterialFancyButton>(R.id.btnReturnHome).visibility = View.VISIBLE
                        }
                    }
                }
            }

        })

        // Hides both end buttons before calling finishScan, so they stay hidden until onComplete
        // fires again.
        rootView.findViewById<MaterialFancyButton>(R.id.btnRetry).setOnSafeClickListener {
            runSafely {
                // reset the ui state
                rootView.findViewById<MaterialFancyButton>(R.id.btnReturnHome).visibility = View.GONE
                rootView.findViewById<MaterialFancyButton>(R.id.btnRetry).visibility = View.GONE

                viewModel.finishScan()
            }
        }

        rootView.findViewById<MaterialFancyButton>(R.id.btnReturnHome).setOnSafeClickListener {
            runSafely {
                // Uses the activity-level controller because the target action leaves the
                // add-device scene's nested host.
                mainNavController.navigate(R.id.action_adddevicescene_nav_NavFragment_to_mainscene_nav_NavFragment)
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        runSafely {
            // Scoping both providers to the activity returns the same instances that other
            // fragments of this activity use, which is how the scan results and location reach
            // this screen.
            pairingViewModel = ViewModelProvider(requireActivity()).get(NavViewModel::class.java)
            scanner = ViewModelProvider(requireActivity()).get(DeviceListViewModel::class.java)
            // When the shared model or its locationId is null, an empty string is passed.
            viewModel.loadLocation(pairingViewModel?.locationId ?: "")
        }
    }

    private fun showWifi5gDialog() {
        runSafely {
            AlertDialog.Builder(requireContext()).setMessage(R.string.configure_station_wifi_5g_dialog_message)
                .setPositiveButton(
                    R.string.configure_station_wifi_5g_dialog_continue,
                ) { dialog, _ ->
                }.setNegativeButton(R.string.configure_station_wifi_5g_dialog_cancel, null).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onEvent(event: Any) {
        runSafely {
            when (event) {
                ScanState.Scanning -> {
                    // Reacts to ScanState.Scanning by opening the Wi-Fi 5G dialog.
                    showWifi5gDialog()
                }
                ScanState.Stopped -> {

                    // Redraws the whole list, which needs the lint suppression on this method.
                    deviceAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun getViewModelClass(): Class<MeshDeviceViewModel> {
        return MeshDeviceViewModel::class.java
    }

    override fun performed(event: Event<String>) {
        runSafely {
            val eventType = event.type
            // Each branch casts to the event subclass expected for that type, so an event posted
            // under a type with a different class would throw ClassCastException here.
            when (eventType) {
                "com.telink.ble.mesh.EVENT_TYPE_PROVISION_SUCCESS" -> {
                    viewModel.onProvisioningEvent(event as ProvisioningEvent)
                }
                "com.telink.ble.mesh.EVENT_TYPE_SCAN_TIMEOUT" -> {
                    viewModel.handleScanTimeout()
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
                    // Only the advertising device is taken from the scan event and passed on.
                    val device = (event as ScanEvent).advertisingDevice
                    viewModel.onDeviceDiscovered(device)
                }

                ModelPublicationStatusMessage::class.java.name -> {
                }
                ModelSubscriptionStatusMessage::class.java.name -> {
                    // Model subscription status events arrive keyed by the message class name
                    // rather than an event-type string, matching the registration in bindData.
                    viewModel.handleMeshEvent(event)
                }
            }
        }
    }

    override fun setupObservers() {

    }

    override fun setupViews() {
        runSafely {
            val activity = requireActivity()
            // Looks up the controller for the add-device scene's nested host inside the activity.
            sceneNavController =
                androidx.navigation.Navigation.findNavController(
                    activity,
                    R.id.fragment_adddevicescene_host_fragment
                )
            // Looks up the controller for the activity's top-level host, which return-home
            // navigates with.
            mainNavController =
                androidx.navigation.Navigation.findNavController(activity, R.id.main_activity_host_fragment)
        }
    }

    override fun bindData() {
        runSafely {
            // Each string argument is applied only when present and non-empty, so missing or blank
            // values leave the view model's current setting alone.
            arguments?.getString("PairDeviceName")?.let { meshName ->
                if (meshName.isNotEmpty()) viewModel.setMeshName(meshName)
            }
            arguments?.getString("ConnectWifiPassword")?.let { wifiPassword ->
                if (wifiPassword.isNotEmpty()) viewModel.setPassword(wifiPassword)
            }
            arguments?.getString("ConnectWifiSSID")?.let { wifiSSID ->
                if (wifiSSID.isNotEmpty()) viewModel.setDeviceMac(wifiSSID)
            }
            arguments?.getString("ConnectJoinGroup")?.let { deviceMac ->
                if (deviceMac.isNotEmpty()) viewModel.setDeviceName(deviceMac)
            }
            // getInt yields 0 when the key is absent, and the elvis operator also yields 0 when
            // there are no arguments at all.
            viewModel.setGroupAddress(arguments?.getInt("GroupMeshAddress") ?: 0)
            // adjust the  adapter, all scanned devices will be shown
            val devices = mutableListOf<DeviceUpdate>()
            // Every scanned device starts at the CONNECT_BLUE_FI status, so the list shows all of
            // them before any provisioning event arrives.
            scanner?.devices?.forEach { device ->
                devices.add(DeviceUpdate(device, status = provisioning.ProvisionEvent.CONNECT_BLUE_FI))
            }
            val adapter = DeviceProgressAdapter(devices)
            deviceAdapter = adapter
            // The same list object is handed to both the adapter and the view model.
            viewModel.setDevices(devices)
            rootView.findViewById<RecyclerView>(R.id.rvData).adapter = adapter
            rootView.findViewById<RecyclerView>(R.id.rvData).layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            rootView.findViewById<RecyclerView>(R.id.rvData).addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            )

            // Each addEventListener call registers this fragment for one event type; performed
            // receives only the types added here.
            val application = ApplicationHolder.application
            application.addEventListener(
                "com.telink.ble.mesh.EVENT_TYPE_PROVISION_BEGIN", this
            )
            application.addEventListener(
                "com.telink.ble.mesh.EVENT_TYPE_PROVISION_SUCCESS", this
            )

            application.addEventListener(
                "com.telink.ble.mesh.EVENT_TYPE_PROVISION_FAIL", this
            )

            application.addEventListener(
                "com.telink.ble.mesh.EVENT_TYPE_BIND_SUCCESS", this
            )
            application.addEventListener(
                "com.telink.ble.mesh.EVENT_TYPE_BIND_FAIL", this
            )

            application.addEventListener(
                "com.telink.ble.mesh.EVENT_TYPE_SCAN_TIMEOUT", this
            )

            application.addEventListener(
                "com.telink.ble.mesh.EVENT_TYPE_DEVICE_FOUND", this
            )

            application.addEventListener(
                ModelPublicationStatusMessage::class.java.name, this
            )

            application.addEventListener(
                ModelSubscriptionStatusMessage::class.java.name, this
            )
        }
    }
}
