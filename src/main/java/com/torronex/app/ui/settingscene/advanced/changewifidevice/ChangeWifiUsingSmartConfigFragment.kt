/*
 * Collects a Wi-Fi network name, a password and a set of selected devices, then passes them on to
 * a progress screen through navigation. Each time the screen starts, it checks location
 * permissions and, once they are granted, whether location services are on, showing a dialog for
 * whichever is missing. The name label is filled from DataManager messages, and the device list
 * comes from the view model and is shown through DeviceAdapter. Connect checks the name, the
 * password and the selection in that order and stops at the first empty one with a toast.
 */
package com.torronex.app.ui.settingscene.advanced.changewifidevice

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment
import changewifi.DeviceAdapter
import changewifi.DeviceListViewModel
import com.torronex.myhue.R
import app.mesh.GsonHolder
import app.mesh.AppUtils.isLocationEnabled
import app.mesh.AppUtils.runSafely
import app.mesh.AppUtils.showLongToast
import androidx.activity.result.contract.ActivityResultContracts
import app.dao.DataManager
import app.databinding.ResultListBinding
import app.dialog.RequireGpsDialog
import app.dialog.RequireLocationPermissionDialog
import app.util.hasPermissions
import app.util.setOnSafeClickListener

class ChangeWifiUsingSmartConfigFragment : BaseFragment<DeviceListViewModel>() {
    lateinit var binding : ResultListBinding
    lateinit var adapter: DeviceAdapter
    /**
     * Registered while the fragment is being constructed, since activity-result launchers must
     * exist before the fragment starts; every permission answer goes to onPermissionResult.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ::onPermissionResult
    )
    private lateinit var controller: NavController

    private fun checkLocationPermissions() {
        val activity = activity ?: return // Ensure activity is not null
        val requestedPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // The request dialog appears only when at least one of the two permissions is missing;
        // otherwise control goes straight to the location service check.
        if (!activity.hasPermissions(*requestedPermission)) {
            permissionLauncher.launch(requestedPermission)
        } else {
            checkLocationService()
        }
    }

    // All requested permissions granted: continue with the location service check
    private fun onPermissionResult(result: Map<String, Boolean>) {
        // An empty result map also counts as all granted, because all on an empty map returns
        // true, so the service check still runs.
        if (result.all { it.value }) {
            checkLocationService()
        } else {
            showRequireLocationPermissionDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the checks repeat when the user comes back from the settings
        // screen or a dialog.
        runSafely {
            checkLocationPermissions()
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_wifi_using_smart_config, container, false)
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setupObservers() {
        runSafely {
            // The summary label doubles as the network name field: each posted message replaces
            // its text, and Connect later reads it back as the SSID.
            DataManager.getInstance().messageLiveData.observe(viewLifecycleOwner) {
                binding.summaryText.text = it
            }
            val list = viewModel.devices
            list.observe(viewLifecycleOwner) {
                adapter.setDevices(it)
                // The adapter is told the whole data set changed, so every row is redrawn on each
                // update.
                adapter.notifyDataSetChanged()
            }
        }
    }

    // Asks the user to turn on GPS when location services are off
    private fun checkLocationService() {
        runSafely {
            // When location is already enabled nothing is shown and the user may continue.
            if (!isLocationEnabled()) {
                showRequireGpsDialog()
            }
        }
    }

    private fun showRequireGpsDialog() {
        runSafely {
            val dialog = RequireGpsDialog()
            dialog.show(parentFragmentManager, "RequireGPSDialog")
        }
    }

    private fun showRequireLocationPermissionDialog() {
        runSafely {
            val dialog = RequireLocationPermissionDialog()
            dialog.show(parentFragmentManager, "RequireLocationPermissionDialog")
        }
    }

    override fun bindData() {

    }

    override fun setupListeners() {
        runSafely {
            binding.btnChooseOtherWifi.setOnSafeClickListener {
                // Opens the system Wi-Fi settings; on return, onStart runs the permission check
                // again.
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
            binding.btnConnect.setOnSafeClickListener {
                runSafely {
                    // The password is taken exactly as entered, including any surrounding spaces.
                    val password = binding.searchInput.text.toString()
                    // Trimmed, so a label holding only spaces fails the empty check below, unlike
                    // the password.
                    val ssid = binding.summaryText.text.toString().trim()
                    val deviceList = viewModel.getSelectedDevices()

                    if (ssid.isEmpty()) {
                        showLongToast(getString(R.string.enter_the_wifi_s_name))
                        return@runSafely
                    }

                    if (password.isEmpty()) {
                        showLongToast(getString(R.string.enter_wifi_password))
                        return@runSafely
                    }

                    if (deviceList.isEmpty()) {
                        showLongToast(getString(R.string.require_device_list_for_update_wifi))
                        return@runSafely
                    }

                    val bundle = Bundle().apply {
                        putString("ConnectWifiPassword", password)
                        putString("ConnectWifiSSID", ssid)
                        // The selected devices travel as one JSON string built by the shared Gson
                        // instance, alongside the password and network name.
                        putString("DeviceList", GsonHolder.gson.toJson(deviceList))
                    }
                    // controller is set only in onViewReady; if it was never set, this call throws
                    // and runSafely receives the error.
                    controller.navigate(R.id.actionToChangeWifiProgress, bundle)
                }
            }
        }
    }

    override fun onViewReady() {
        runSafely {
            // Looks up the nav host with this id in the activity rather than from this fragment's
            // own view.
            controller = Navigation.findNavController(requireActivity(), R.id.fragment_advanced_host_fragment)
        }
    }

    override fun setupViews() {
        runSafely {
            adapter = DeviceAdapter()
            binding.resultList.setAdapter(adapter)
            binding.resultList.setLayoutManager(
                LinearLayoutManager(
                    requireContext(), RecyclerView.VERTICAL
                    , false
                )
            )
            binding.resultList.addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            )
            // The loaded devices arrive through viewModel.devices, which the observer in
            // setupObservers hands to this adapter.
            viewModel.loadDevices()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getViewModelClass(): Class<DeviceListViewModel> {
        return DeviceListViewModel::class.java
    }
}
