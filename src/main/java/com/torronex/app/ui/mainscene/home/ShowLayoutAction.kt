/*
 * Enters edit mode on screen: shows the edit panel and hides the three action buttons. It then
 * records the top panel's layout height on the fragment and sets the drag-top layout's collapse
 * offset to 0. Unlike HideLayoutAction, it does not change the adapter's edit mode.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import app.core.ViewIds
import github.chenupt.dragtoplayout.DragTopLayout

class ShowLayoutAction(
    private val fragment: HomeFragment
) : () -> Unit {

    private fun showLayout() {
        fragment.requireView().findViewById<LinearLayout>(ViewIds.editPanel).apply {
            visibility = View.VISIBLE
        }
        fragment.requireView().findViewById<ImageButton>(ViewIds.extraActionButton).apply {
            visibility = View.GONE
        }
        fragment.requireView().findViewById<ImageButton>(ViewIds.primaryActionButton).apply {
            visibility = View.GONE
        }
        fragment.requireView().findViewById<ImageButton>(ViewIds.secondaryActionButton).apply {
            visibility = View.GONE
        }
        // The height is read from layout params, so it may be a constant such as MATCH_PARENT or
        // WRAP_CONTENT rather than a pixel size. It is saved before the collapse offset changes.
        fragment.topLayoutHeight =
            fragment.requireView().findViewById<LinearLayout>(ViewIds.topPanel).layoutParams.height
        // Each line here calls requireView, which throws if the fragment's view is gone.
        fragment.requireView().findViewById<DragTopLayout>(ViewIds.dragTopLayout).setCollapseOffset(0)
    }

    override fun invoke() {
        showLayout()
    }
}
