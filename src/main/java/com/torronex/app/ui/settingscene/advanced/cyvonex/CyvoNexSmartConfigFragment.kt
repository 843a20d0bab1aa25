/*
 * Collects a Wi-Fi name, password, device name, group and device count, checks location permission
 * and location services whenever the screen starts, and on a valid submit navigates to a progress
 * destination with those values in a bundle. Groups are loaded by the view model in bindData and
 * reach the spinner through the observer set up in onViewReady. The Wi-Fi label is filled from
 * DataManager's message LiveData, and that label text later becomes the SSID. The nav controller
 * is lateinit and is set in setupViews, so a connect click before that assignment would throw.
 */
package com.torronex.app.ui.settingscene.advanced.cyvonex

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.cyvonex.CyvoNexViewModel
import app.base2.BaseFragment
import app.databinding.FormBinding
import app.dao.DataManager
import app.dialog.RequireGpsDialog
import app.dialog.RequireLocationPermissionDialog
import app.mesh.GsonHolder
import app.mesh.AppUtils.isLocationEnabled
import app.mesh.AppUtils.runSafely
import app.mesh.AppUtils.showLongToast
import app.util.hasPermissions
import app.util.setOnSafeClickListener
import androidx.activity.result.contract.ActivityResultContracts
import bundles.BundleFactory
import com.torronex.bean.Group
import com.torronex.myhue.R
import app.adapter.GroupSpinnerAdapter

class CyvoNexSmartConfigFragment : BaseFragment<CyvoNexViewModel>(){
  private lateinit var controller: NavController
  lateinit var binding: FormBinding
  /**
   * The launcher is registered as a property initializer, which runs while the fragment is being
   * constructed; AndroidX requires registration before the fragment is created. Results are routed
   * to onPermissionResult.
   */
  private val permissionLauncher =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
      onPermissionResult(permissions)
    }

  private fun checkLocationPermissions() {
    activity?.let { activity ->
      val required = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        arrayOf(
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION,
        )
      } else {
        arrayOf(
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION
        )
      }

      // If both permissions are already held, no dialog is launched and the flow goes straight to
      // the GPS check.
      if (!activity.hasPermissions(*required)) {
        permissionLauncher.launch(required)
      } else {
        checkGpsEnabled()
      }
    }
  }

  // Every requested permission must be granted before the GPS check runs
  private fun onPermissionResult(permissions: Map<String, Boolean>) {
    // An empty result map passes all { it }, so the GPS check also runs in that case.
    if (permissions.values.all { it }) {
      checkGpsEnabled()
    } else {
      showRequireLocationPermissionDialog()
    }
  }

  override fun getViewModelClass(): Class<CyvoNexViewModel> {
    return CyvoNexViewModel::class.java
  }

  /**
   * A new adapter is built on every emission of the groups LiveData, replacing the previous one.
   */
  private fun setGroups(groups: List<Group>) {
    val ad = GroupSpinnerAdapter(
      requireActivity(),
      R.layout.spinner_nation_item,
      R.id.text1,
      groups
    )
    ad.setDropDownViewResource(R.layout.spinner_nation_item_dropdown)
    binding.spinner.adapter = ad
  }

  override fun onStart() {
    super.onStart()
    // onStart runs each time the fragment becomes visible again, for example after returning from
    // Wi-Fi settings, so the checks repeat.
    runSafely { checkLocationPermissions() }
  }

  override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
    binding = DataBindingUtil.inflate(inflater,
      R.layout.fragment_add_multi_device_smart_config,
      container,
      false
    )
    return binding.root
  }

  override fun setupObservers() {

  }

  override fun onViewReady() {
    super.onViewReady()
    runSafely {
      viewModel.groups.observe(viewLifecycleOwner) {
        setGroups(it)
      }
      DataManager.getInstance().messageLiveData.observe(viewLifecycleOwner){
        // This label is read back as the SSID when Connect is pressed.
        binding.label.setText(it)
      }
    }
  }

  private fun checkGpsEnabled() {
    runSafely {
      // Nothing is shown when location is already on.
      if (!isLocationEnabled()) {
        showRequireGpsDialog()
      }
    }
  }

  private fun showRequireGpsDialog() {
    runSafely { RequireGpsDialog().
    show(parentFragmentManager, "RequireGPSDialog") }
  }

  private fun showRequireLocationPermissionDialog() {
    runSafely { RequireLocationPermissionDialog().
    show(parentFragmentManager, "RequireLocationPermissionDialog") }
  }

  override fun setupListeners() {
    runSafely {
      binding.btnChooseOtherWifi.setOnSafeClickListener {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
      }
      binding.btnConnect.setOnSafeClickListener {
        runSafely {
          val ssid = binding.label.text.toString().trim()
          // The password is not trimmed, so a password made only of spaces passes the empty check.
          val password = binding.thirdInput.text.toString()
          val pairName = binding.secondInput.text.toString().trim()
          // A safe cast gives null when nothing is selected or the item is not a Group, and that
          // null is then rejected.
          val selectedGroup = binding.spinner.selectedItem as? Group
          // The count is parsed before any field is checked; empty or non-numeric text becomes 0,
          // which the range check below rejects.
          val deviceCount = binding.firstInput.text.toString().trim().toIntOrNull() ?: 0
          if (ssid.isEmpty()) {
            showLongToast(getString(R.string.enter_the_wifi_s_name))
            return@runSafely
          }
          if (password.isEmpty()) {
            showLongToast(getString(R.string.enter_wifi_password))
            return@runSafely
          }
          if (pairName.isEmpty()) {
            showLongToast(getString(R.string.device_name))
            return@runSafely
          }
          if (selectedGroup == null) {
            showLongToast(getString(R.string.select_group))
            return@runSafely
          }
          // Accepts 1 through 40: " 12 " trims to 12 and passes, while "41", "0" and "abc" (which
          // becomes 0) all show the limit message.
          if (deviceCount <=0 || deviceCount>40) {
            showLongToast(getString(R.string.limit_number_of_devices))
            return@runSafely
          }
          val args = BundleFactory.create()
          args.putString("PairDeviceName", pairName)
          args.putString("ConnectWifiPassword", password)
          args.putString("ConnectWifiSSID", ssid)
          args.putInt("DeviceCount", deviceCount)
          // The group is passed as a Gson JSON string, not as an object.
          args.putString("ConnectJoinGroup", GsonHolder.gson.toJson(selectedGroup))
          controller.navigate(R.id.actionToCyvoNexProgress, args)
        }
      }
    }
  }

  override fun setupViews() {
    runSafely {
      // The controller is looked up from the activity's advanced host fragment rather than from
      // this fragment's own view.
      controller = Navigation.findNavController(
        requireActivity(),
        R.id.fragment_advanced_host_fragment
      )
    }

  }

  override fun bindData() {
    runSafely {
      // The loaded groups arrive through viewModel.groups and are handled by the observer
      // registered in onViewReady.
      viewModel.loadGroups()
    }
  }
}
