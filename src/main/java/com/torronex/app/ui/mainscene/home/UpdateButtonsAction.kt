/*
 * Sets the visibility of the extra, primary and secondary action buttons from an integer mode.
 * Mode 0 hides all three and mode 1 shows all three. Any other value hides the extra button while
 * showing the primary and secondary ones. Each lookup goes through requireView, so the fragment's
 * view must exist.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View
import android.widget.ImageButton
import app.core.ViewIds

class UpdateButtonsAction(
    private val mode: Int,
    private val fragment: HomeFragment
) : () -> Unit {

    private fun updateButtons() {
        // For example, mode 2 and mode -1 both take the last branch.
        when (mode) {
            0 -> {
                fragment.requireView().findViewById<ImageButton>(ViewIds.extraActionButton).apply {
                    visibility = View.GONE
                }
                fragment.requireView().findViewById<ImageButton>(ViewIds.primaryActionButton).apply {
                    visibility = View.GONE
                }
                fragment.requireView().findViewById<ImageButton>(ViewIds.secondaryActionButton).apply {
                    visibility = View.GONE
                }
            }
            1 -> {
                fragment.requireView().findViewById<ImageButton>(ViewIds.extraActionButton).apply {
                    visibility = View.VISIBLE
                }
                fragment.requireView().findViewById<ImageButton>(ViewIds.primaryActionButton).apply {
                    visibility = View.VISIBLE
                }
                fragment.requireView().findViewById<ImageButton>(ViewIds.secondaryActionButton).apply {
                    visibility = View.VISIBLE
                }
            }
            else -> {
                // This branch differs from mode 1 only in hiding the extra button.
                fragment.requireView().findViewById<ImageButton>(ViewIds.extraActionButton).visibility = View.GONE
                fragment.requireView().findViewById<ImageButton>(ViewIds.primaryActionButton).visibility = View.VISIBLE
                fragment.requireView().findViewById<ImageButton>(ViewIds.secondaryActionButton).visibility = View.VISIBLE
            }
        }
    }

    override fun invoke() {
        updateButtons()
    }
}
