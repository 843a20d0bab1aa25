/*
 * Leaves edit mode: it hides the edit panel in the fragment's view and switches the group adapter
 * out of edit mode. requireView throws if the fragment has no view, so this must run while the
 * view exists.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View
import android.widget.LinearLayout
import app.core.ViewIds

class HideLayoutAction(
    private val fragment: HomeFragment
) : () -> Unit {

    private fun hideLayout() {
        fragment.requireView().findViewById<LinearLayout>(ViewIds.editPanel).apply {
            visibility = View.GONE
        }
        fragment.groupAdapter?.setEditMode(false)
    }

    override fun invoke() {
        hideLayout()
    }
}
