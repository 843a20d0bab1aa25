/*
 * Moves PairingController callbacks onto the UI thread and turns them into changes on an
 * AddProgressFragment. Step messages fill the fragment's progress rows, using its currentIndex and
 * view lists. A finished device leads to the done screen, and an error code leads to one of two
 * failure screens, always through the fragment's navController. Message text is written to the row
 * at currentIndex, and each completion then moves on to the next row.
 */
package com.torronex.app.ui.adddevicescene.addprogress

import android.view.View
import androidx.core.os.bundleOf
import app.devicecallback.DeviceListener
import app.mesh.AppUtils
import com.torronex.bean.Device
import com.torronex.myhue.R
import provisioning.ProvisionResultCode

class DeviceAddListener(
    private val fragment: AddProgressFragment
) : DeviceListener {
    /**
     * Error path to the AP failure screen. The navigation is posted with runOnUiThread so it runs
     * on the main thread.
     */
    override fun onUserSelected(addDeviceErrorStatus: ProvisionResultCode) {
        fragment.activity!!.runOnUiThread {
            navigateToFailedAP(
                addDeviceErrorStatus,
                fragment
            )
        }
    }

    /**
     * Marks the current row as running without advancing currentIndex, so a later message for the
     * same step replaces this text.
     */
    override fun onNameChanged(msg: String) {
        AppUtils.runSafely({
            "Progress : $msg"
            fragment.activity?.runOnUiThread {
                updateProgressView(
                    fragment,
                    msg
                )
            }
        })

    }

    /**
     * Closes the current row and advances. For example, with currentIndex 0, name "A" shows a
     * spinner and "A" in row 0; serial "B" then swaps the spinner for the image, shows "B" and
     * moves on to row 1.
     */
    override fun onSerialChanged(msg: String) {
        AppUtils.runSafely({
            "Done : $msg"
            fragment.activity?.runOnUiThread {
                updateDoneView(
                    fragment,
                    msg
                )
            }
        })
    }

    override fun onDeviceSelected(device: Device) {
        fragment.activity!!.runOnUiThread {
            navigateToDone(
                fragment
            )
        }
    }

    /**
     * Unlike onUserSelected, this error leads to the EZ failure screen.
     */
    override fun onUserUpdated(addDeviceErrorStatus: ProvisionResultCode) {
        fragment.activity?.runOnUiThread {
            postErrorNavigation(
                addDeviceErrorStatus,
                fragment
            )
        }
    }

    /**
     * Goes to the same done destination as onDeviceSelected.
     */
    override fun onDeviceUpdated(device: Device) {
        fragment.activity!!.runOnUiThread {
            navigateToDoneAfterDevice(
                fragment
            )
        }
    }

    private fun navigateToFailedAP(
        addDeviceErrorStatus: ProvisionResultCode,
        fragment: AddProgressFragment
    ) {
        try {
            // The failure screen receives the code's numeric value under ErrorStatusBundle, not
            // the enum itself.
            val bundle = bundleOf(
                "ErrorStatusBundle" to addDeviceErrorStatus.value
            )
            fragment.navController.navigate(
                R.id.action_adddevicescene_addprogress_AddProgressFragment_to_adddevicescene_addap_addfailedap_AddFailedAPFragment,
                bundle
            )
        } catch (e: Exception) {
        }
    }

    private fun navigateToDoneAfterDevice(fragment: AddProgressFragment) {
        try {
            fragment.navController.navigate(
                R.id.action_adddevicescene_addprogress_AddProgressFragment_to_adddevicescene_adddone_AddDoneFragment
            )
        } catch (e: Exception) {
        }
    }

    private fun postErrorNavigation(
        addDeviceErrorStatus: ProvisionResultCode,
        fragment: AddProgressFragment
    ) {
        AppUtils.runSafely({
            val bundle = bundleOf(
                    "ErrorStatusBundle" to addDeviceErrorStatus.value
            )
            // Same bundle key as the AP path, but a different destination action.
            fragment.navController.navigate(
                    R.id.action_adddevicescene_addprogress_AddProgressFragment_to_adddevicescene_addez_addfailedez_AddFailedEZFragment,
                    bundle
            )
        })

    }

    private fun navigateToDone(fragment: AddProgressFragment) {
        try {
            fragment.navController.navigate(
                    R.id.action_adddevicescene_addprogress_AddProgressFragment_to_adddevicescene_adddone_AddDoneFragment
            )
        } catch (e: Exception) {
        }
    }

    private fun updateDoneView(
        fragment: AddProgressFragment,
        msg: String
    ) {
        // The image replaces the spinner so the row reads as finished, while the text keeps
        // showing the latest message.
        fragment.imageViews[fragment.currentIndex].visibility = View.VISIBLE
        fragment.spinKitViews[fragment.currentIndex].visibility = View.GONE
        fragment.textViews[fragment.currentIndex].visibility = View.VISIBLE
        fragment.textViews[fragment.currentIndex].text = msg
        // This is the only place the index moves, so each row takes exactly one completion.
        fragment.currentIndex += 1
    }

    private fun updateProgressView(
        fragment: AddProgressFragment,
        msg: String
    ) {
        // Shows the spinner and hides the image so the row reads as running. The index stays put
        // for the matching completion.
        fragment.imageViews[fragment.currentIndex].visibility = View.GONE
        fragment.spinKitViews[fragment.currentIndex].visibility = View.VISIBLE
        fragment.textViews[fragment.currentIndex].visibility = View.VISIBLE
        fragment.textViews[fragment.currentIndex].text = msg
    }
}
