/*
 * Runs a three-step add-device wizard inside one child container: step 0 shows a guide, step 1 a
 * Bluetooth scan list, and step 2 hands the chosen devices to the connection screen. Next and Back
 * clicks move the private step counter through changeStep, which swaps the child fragment and may
 * veto a forward move, and then the buttons are shown or hidden to match the new step. The scan
 * fragment is kept in scanner so the move to step 2 can read its selection and store it on the
 * activity-scoped view model. Each start also checks location permissions and shows a dialog if
 * any are refused.
 */
package com.torronex.app.ui.adddevicescene.garvemex

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseFragment
import com.torronex.myhue.R
import app.garvemex.connect.AddBluFiConnectFragment
import app.devicelist.DeviceListViewModel
import app.dialog.RequireLocationPermissionDialog
import app.guide.ShowGuideFragment
import app.mesh.AppUtils
import app.mesh.AppUtils.runSafely
import app.bluetooth.scan.BluetoothScanFragment
import app.bluetooth.scan.DeviceProvider
import app.util.hasPermissions

class GarveMexFragment : BaseFragment<DeviceListViewModel>() {

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View = inflater.inflate(R.layout.fragment_adddevicescene_add_bluefi, container, false)

    override fun getViewModelClass(): Class<DeviceListViewModel> = DeviceListViewModel::class.java

    override fun setupObservers() {

    }

    override fun setupListeners() = runSafely {
        // The step only advances when changeStep accepts the move. For example, at step 1 with
        // nothing selected, changeStep(1, 2) returns false and a toast shows, so step stays 1 with
        // both buttons visible.
        rootView.findViewById<ImageButton>(R.id.btnNext).setOnClickListener {
            runSafely {
                // Step 2 is the last step, so this stops the counter from going past 2.
                if (step == 2) return@runSafely
                val to = step + 1
                if (changeStep(step, to)) {
                    step = to
                    when (step) {
                        0 -> {
                            rootView.findViewById<ImageButton>(R.id.btnNext).visibility = View.VISIBLE
                            rootView.findViewById<ImageButton>(R.id.btnBack).visibility = View.INVISIBLE
                        }
                        1 -> {
                            rootView.findViewById<ImageButton>(R.id.btnNext).visibility = View.VISIBLE
                            rootView.findViewById<ImageButton>(R.id.btnBack).visibility = View.VISIBLE
                        }
                        2 -> {
                            rootView.findViewById<ImageButton>(R.id.btnNext).visibility = View.INVISIBLE
                            rootView.findViewById<ImageButton>(R.id.btnBack).visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        // Back does not check changeStep's result, but every backward pair in changeStep, such as
        // (1, 0), (2, 1) and (2, 0), returns true.
        rootView.findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            runSafely {
                if (step == 0) return@runSafely
                val from = step
                val to = step - 1
                changeStep(from, to)
                step = to
                when (step) {
                    0 -> {
                        rootView.findViewById<ImageButton>(R.id.btnNext).visibility = View.VISIBLE
                        rootView.findViewById<ImageButton>(R.id.btnBack).visibility = View.INVISIBLE
                    }
                    1 -> {
                        rootView.findViewById<ImageButton>(R.id.btnNext).visibility = View.VISIBLE
                        rootView.findViewById<ImageButton>(R.id.btnBack).visibility = View.VISIBLE
                    }
                    2 -> {
                        rootView.findViewById<ImageButton>(R.id.btnNext).visibility = View.INVISIBLE
                        rootView.findViewById<ImageButton>(R.id.btnBack).visibility = View.VISIBLE
                    }
                }
            }
        }
    }


    override fun setupViews() {

    }

    /**
     * Current wizard step, from 0 to 2. Only the two button handlers change it, and it decides
     * which child fragment and which buttons are shown.
     */
    private var step = 0

    /**
     * Holds the scan fragment from the latest move into step 1. A new one replaces it on every
     * entry, so a selection made on an earlier visit does not carry over.
     */
    private var scanner: DeviceProvider? = null

    /**
     * Registered at construction, because the activity result API requires registration before the
     * fragment is started.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            onPermissionResult(results)
        }

    override fun bindData() = runSafely {
        // Sets up step 0: the guide appears without animation and Back is hidden.
        replaceHostFragment(ShowGuideFragment())
        rootView.findViewById<ImageButton>(R.id.btnNext).visibility = View.VISIBLE
        rootView.findViewById<ImageButton>(R.id.btnBack).visibility = View.INVISIBLE

    }


    override fun onViewReady() {
        super.onViewReady()
        runSafely {
            // The view model is scoped to the activity, not this fragment, so devices stored by
            // proceedWithSelectedDevices sit on the same instance other fragments get from that
            // activity's provider.
            viewModel = ViewModelProvider(requireActivity()).get(getViewModelClass())
        }
    }

    override fun onStart() {
        runSafely {
            super.onStart()
            // Runs on every start, but the system prompt only appears when some location
            // permission is missing.
            requestLocationPermissions()
        }
    }

    private fun requestLocationPermissions() = runSafely {
        // Without a host activity there is nothing to check against, so the request is skipped.
        val context = activity ?: return@runSafely
        val list: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        }
        if (!context.hasPermissions(*list)) {
            permissionLauncher.launch(list)
        }
    }

    // Shows the dialog when any requested permission was denied.
    private fun onPermissionResult(results: Map<String, Boolean>) = runSafely {
        // True if at least one entry is false. For example, {coarse=true, fine=false} shows the
        // dialog, while an empty map shows nothing.
        val any = results.values.any { !it }
        if (any) showScanDialog()
    }

    private fun showScanDialog() = runSafely {
        val dialog = RequireLocationPermissionDialog()
        dialog.show(childFragmentManager, "")
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Returns false and keeps the current screen when scanner is null or its selection is empty.
     * Otherwise it switches to the connect screen and returns true.
     */
    private fun proceedWithSelectedDevices(): Boolean {
        val devices: List<BluetoothDevice>? = scanner?.selectedDevices
        return if (devices.isNullOrEmpty()) {
            AppUtils.showLongToast(getString(R.string.require_choose_scan_device))
            false
        } else {
            // The selection goes onto the shared view model before the connect screen replaces the
            // scan list.
            viewModel.devices = devices
            replaceHostFragmentAnimated(AddBluFiConnectFragment(), R.animator.slide_in_right, R.animator.slide_out_left, R.animator.slide_in_left, R.animator.slide_out_right)
            true
        }
    }


    // Swaps the host fragment for the target step; false means the step may not change.
    private fun changeStep(fromStep: Int, toStep: Int): Boolean {
        // Forward moves slide in from the right and backward moves from the left. Pairs that stay
        // on the same step do nothing and return true.
        when (fromStep) {
            0 -> when (toStep) {
                0 -> {

                }
                1 -> {
                    val scanFragment = BluetoothScanFragment()
                    scanner = scanFragment
                    replaceHostFragmentAnimated(scanFragment, R.animator.slide_in_right, R.animator.slide_out_left, R.animator.slide_in_left, R.animator.slide_out_right)
                }
                2 -> {
                    return proceedWithSelectedDevices()
                }
            }
            1 -> when (toStep) {
                0 -> {
                    replaceHostFragmentAnimated(ShowGuideFragment(), R.animator.slide_in_left, R.animator.slide_out_right, R.animator.slide_in_right, R.animator.slide_out_left)
                }
                1 -> {

                }
                2 -> {
                    return proceedWithSelectedDevices()
                }
            }
            2 -> when (toStep) {
                0 -> {
                    replaceHostFragmentAnimated(ShowGuideFragment(), R.animator.slide_in_left, R.animator.slide_out_right, R.animator.slide_in_right, R.animator.slide_out_left)
                }
                1 -> {
                    val scanFragment = BluetoothScanFragment()
                    scanner = scanFragment
                    replaceHostFragmentAnimated(scanFragment, R.animator.slide_in_left, R.animator.slide_out_right, R.animator.slide_in_right, R.animator.slide_out_left)
                }
                2 -> {

                }
            }
        }
        return true
    }

    /**
     * Only used for the first guide screen, with no animation.
     */
    private fun replaceHostFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_adddevicescene_addap_host_fragment, fragment)
        // Steps are never put on the back stack, so system Back does not undo them, and step is
        // the only record of where the wizard is.
        transaction.disallowAddToBackStack()
        transaction.commit()
    }

    private fun replaceHostFragmentAnimated(fragment: Fragment, enterAnim: Int, exitAnim: Int, popEnterAnim: Int, popExitAnim: Int) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
        transaction.replace(R.id.fragment_adddevicescene_addap_host_fragment, fragment)
        transaction.disallowAddToBackStack()
        transaction.commit()
    }

    val viewCache = mutableMapOf<Int, View>()
    /**
     * Empties viewCache when the view is destroyed, so cached views do not outlive it.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }
}
