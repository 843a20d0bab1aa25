/*
 * Turns one location into a callback. If the location is the default one, it shows a toast and
 * stops; otherwise it opens a deletion dialog for it. The dialog's result callback does no work on
 * either a success or a failure result.
 */
package com.torronex.app.ui.mainscene.home

import app.deletelocation.DeleteLocationDialog
import app.mesh.AppUtils
import com.torronex.bean.Location
import com.torronex.myhue.R

class DeleteLocationAction(
    private val location: Location,
    private val fragment: HomeFragment
) : () -> Unit {

    private fun deleteLocation() {
        // Default locations never reach the dialog; the user only sees the message.
        if (location.isDefault) {
            fragment.showToast(R.string.cannot_delete_location_default_message)
        } else {
            val dialog = DeleteLocationDialog().apply {
                // The qualified this@DeleteLocationAction is needed because inside apply a bare
                // location would refer to the dialog's own property.
                this.location = this@DeleteLocationAction.location
                this.callback = (
                    object : DeleteLocationDialog.DeleteCallback {
                        override fun onResult(success: Boolean) {
                            AppUtils.runSafely {
                                // Nothing to do once the dialog reports back.
                            }
                        }
                    }
                )
            }
            // The dialog is shown on the parent fragment manager under a fixed tag.
            dialog.show(fragment.parentFragmentManager, "DeleteLocationDialog")
        }
    }

    override fun invoke() {
        deleteLocation()
    }
}
