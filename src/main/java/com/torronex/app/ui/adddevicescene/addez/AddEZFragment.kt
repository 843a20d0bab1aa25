/*
 * Runs a three-step wizard in a child container: step 0 shows AddEzGuideFragment, step 1
 * AddWifiFragment and step 2 AddFenviRenFragment. Each onStart checks location permissions,
 * requesting any that are missing, and then checks that location services are on, showing a dialog
 * when either is lacking. The next and prev buttons call transitionToStep with the current and
 * adjacent index, then update stepIndex and set which buttons show. bindData fetches the view
 * model from the activity scope, and the next button checks its ssid and password before leaving
 * step 1.
 */
package com.torronex.app.ui.adddevicescene.addez

import ui.adddevicescene.AddFenviRenFragment
import addezmodel.AddEZViewModel
import addwifi.AddWifiFragment
import android.Manifest
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseFragment
import com.torronex.myhue.R
import app.mesh.AppUtils
import app.mesh.AppUtils.runSafely
import app.dialog.RequireGpsDialog
import app.dialog.RequireLocationPermissionDialog
import ui.guide.AddEzGuideFragment
import app.util.hasPermissions
import app.util.setOnSafeClickListener

class AddEZFragment : BaseFragment<AddEZViewModel>() {

    /**
     * Current wizard step, 0 to 2; the buttons keep it matched to the child fragment on screen.
     */
    private var stepIndex = 0

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onPermissionResult(result)
        }

    private fun requestLocationPermissions() {
        // Returns without doing anything when the fragment is not attached to an activity.
        val activity = activity ?: return
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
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

        // A launched request reports back through onPermissionResult; when all permissions are
        // already held, the code goes straight to the location check, so both paths reach
        // checkGpsEnabled once access is granted.
        if (!activity.hasPermissions(*permissions)) {
            permissionLauncher.launch(permissions)
        } else {
            checkGpsEnabled()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from system settings or another app checks permissions
        // and location again.
        requestLocationPermissions()
    }

    /**
     * Used only for the first guide step, with no animation.
     */
    private fun showHostFragment(fragment: Fragment) {
        val ft = childFragmentManager.beginTransaction()
        ft.replace(R.id.fragment_adddevicescene_addez_host_fragment, fragment)
        // None of these transactions go on the back stack, so system Back does not walk through
        // the steps; stepIndex and the two buttons are the only step navigation.
        ft.disallowAddToBackStack()
        ft.commit()
    }

    private fun replaceHostFragment(
        fragment: Fragment,
        enter: Int, exit: Int, popEnter: Int, popExit: Int
    ) {
        val ft = childFragmentManager.beginTransaction()
        // Must come before replace, because custom animations apply only to operations added after
        // they are set.
        ft.setCustomAnimations(enter, exit, popEnter, popExit)
        ft.replace(R.id.fragment_adddevicescene_addez_host_fragment, fragment)
        ft.disallowAddToBackStack()
        ft.commit()
    }

    private fun onPermissionResult(result: Map<String, Boolean>) {
        // all() is true on an empty map, so an empty result counts as granted and leads on to the
        // location check.
        val granted = result.values.all { it }
        if (!granted) {
            showRequireLocationPermissionDialog()
        } else {
            checkGpsEnabled()
        }
    }


    override fun bindData() {
        // An activity-scoped instance is shared with anything else that requests AddEZViewModel
        // from the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(getViewModelClass())
        // Starts on step 0 to match stepIndex's initial value, with the buttons set to the step 0
        // layout.
        showHostFragment(AddEzGuideFragment())
        rootView.findViewById<ImageButton>(R.id.nextStepButton).visibility = VISIBLE
        rootView.findViewById<ImageButton>(R.id.prevStepButton).visibility = INVISIBLE

    }

    private fun checkGpsEnabled() {
        runSafely {
            val isGpsEnabled = AppUtils.isLocationEnabled()
            // When location is on, nothing is shown and the wizard continues as it is.
            if (!isGpsEnabled) {
                showRequireGpsDialog()
            }
        }
    }

    // Moving forward slides the new step in from the right, moving back from the left.
    private fun transitionToStep(fromIndex: Int, toIndex: Int) {
        runSafely {
            // Every pair of distinct indices 0 to 2 has a branch, and any other pair matches none
            // and leaves the current child in place; for example, (1, 2) replaces the wifi step
            // with AddFenviRenFragment, sliding it in from the right.
            when (fromIndex) {
                0 -> when (toIndex) {
                    1 -> {
                        // A new fragment instance is made on each move, so anything a step kept
                        // only in its own fields is gone when the user comes back to it.
                        replaceHostFragment(
                            AddWifiFragment(), R.animator.slide_in_right, R.animator.slide_out_left,
                            R.animator.slide_in_left, R.animator.slide_out_right
                        )
                    }

                    2 -> {
                        replaceHostFragment(
                            AddFenviRenFragment(),
                            R.animator.slide_in_right,
                            R.animator.slide_out_left,
                            R.animator.slide_in_left,
                            R.animator.slide_out_right
                        )
                    }
                }

                1 -> when (toIndex) {
                    0 -> {
                        // Backward moves reverse the forward animation pairs so the screens slide
                        // the other way.
                        replaceHostFragment(
                            AddEzGuideFragment(),
                            R.animator.slide_in_left,
                            R.animator.slide_out_right,
                            R.animator.slide_in_right,
                            R.animator.slide_out_left
                        )
                    }

                    2 -> {
                        replaceHostFragment(
                            AddFenviRenFragment(),
                            R.animator.slide_in_right,
                            R.animator.slide_out_left,
                            R.animator.slide_in_left,
                            R.animator.slide_out_right
                        )
                    }
                }

                2 -> when (toIndex) {
                    0 -> {
                        replaceHostFragment(
                            AddEzGuideFragment(),
                            R.animator.slide_in_left,
                            R.animator.slide_out_right,
                            R.animator.slide_in_right,
                            R.animator.slide_out_left
                        )
                    }

                    1 -> {
                        replaceHostFragment(
                            AddWifiFragment(),
                            R.animator.slide_in_left,
                            R.animator.slide_out_right,
                            R.animator.slide_in_right,
                            R.animator.slide_out_left
                        )
                    }
                }
            }
        }
    }

    private fun showRequireGpsDialog() {
        runSafely {
            val dialog = RequireGpsDialog()
            // The tag identifies the dialog inside childFragmentManager; a new dialog is built on
            // each call.
            dialog.show(childFragmentManager, "RequireGPSDialog")
        }
    }

    private fun showRequireLocationPermissionDialog() {
        runSafely {
            val dialog = RequireLocationPermissionDialog()
            dialog.show(childFragmentManager, "RequireLocationPermissionDialog")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getViewModelClass(): Class<AddEZViewModel> {
        return AddEZViewModel::class.java
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_adddevicescene_addez, container, false)
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        runSafely {
            rootView.findViewById<ImageButton>(R.id.nextStepButton)
                .setOnSafeClickListener {
                    runSafely {
                        // Step 2 is the last step, so next does nothing there.
                        if (stepIndex == 2)
                            return@runSafely
                        else if (stepIndex == 1) {
                            if (viewModel.ssid.isNullOrEmpty()) {
                                AppUtils.showLongToast(getString(R.string.there_is_no_wifi))
                                return@runSafely
                            }
                            if (viewModel.password.isNullOrEmpty()) {
                                AppUtils.showLongToast(getString(R.string.require_password))
                                return@runSafely
                            }
                        }
                        // Called before stepIndex changes because the current index is the from
                        // argument; for example, at step 1 with valid wifi it runs
                        // transitionToStep(1, 2), then stepIndex becomes 2, hiding next and
                        // showing prev.
                        transitionToStep(
                            stepIndex,
                            stepIndex + 1
                        )
                        stepIndex += 1
                        // Next is hidden only on step 2 and prev only on step 0; both show on step
                        // 1.
                        when (stepIndex) {
                            0 -> {
                                rootView.findViewById<ImageButton>(R.id.nextStepButton).visibility = VISIBLE
                                rootView.findViewById<ImageButton>(R.id.prevStepButton).visibility = INVISIBLE
                            }

                            1 -> {
                                rootView.findViewById<ImageButton>(R.id.nextStepButton).visibility = VISIBLE
                                rootView.findViewById<ImageButton>(R.id.prevStepButton).visibility = VISIBLE
                            }

                            2 -> {
                                rootView.findViewById<ImageButton>(R.id.nextStepButton).visibility = INVISIBLE
                                rootView.findViewById<ImageButton>(R.id.prevStepButton).visibility = VISIBLE
                            }
                        }
                    }
                }

            rootView.findViewById<ImageButton>(R.id.prevStepButton)
                .setOnSafeClickListener {
                    runSafely {
                        // At step 0 there is no earlier step, so prev does nothing.
                        if (stepIndex == 0)
                            return@runSafely

                        // Going back needs no validation; for example, from step 2 it runs
                        // transitionToStep(2, 1) and stepIndex becomes 1, so both buttons show.
                        transitionToStep(
                            stepIndex,
                            stepIndex - 1
                        )
                        stepIndex -= 1
                        // Uses the same visibility rule as the next button, so the buttons match
                        // the new step whichever way the user moved.
                        when (stepIndex) {
                            0 -> {
                                rootView.findViewById<ImageButton>(R.id.nextStepButton).visibility = VISIBLE
                                rootView.findViewById<ImageButton>(R.id.prevStepButton).visibility = INVISIBLE
                            }

                            1 -> {
                                rootView.findViewById<ImageButton>(R.id.nextStepButton).visibility = VISIBLE
                                rootView.findViewById<ImageButton>(R.id.prevStepButton).visibility = VISIBLE
                            }

                            2 -> {
                                rootView.findViewById<ImageButton>(R.id.nextStepButton).visibility = INVISIBLE
                                rootView.findViewById<ImageButton>(R.id.prevStepButton).visibility = VISIBLE
                            }
                        }
                    }
                }
        }
    }

    override fun setupViews() {
    }
}
