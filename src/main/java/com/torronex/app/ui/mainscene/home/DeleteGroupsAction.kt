/*
 * Wraps a fixed list of groups as a no-argument callback. When invoked, it opens a deletion dialog
 * for those groups and redraws the home fragment's group list once the dialog reports a deletion.
 * An empty list does nothing.
 */
package com.torronex.app.ui.mainscene.home

import android.annotation.SuppressLint
import app.deletegroup.DeleteGroupFragment
import app.mesh.AppUtils
import com.torronex.bean.Group

class DeleteGroupsAction(
    private val groups: List<Group>,
    private val fragment: HomeFragment
) : () -> Unit {

    private fun deleteGroups() {
        // An empty list returns here, before any dialog is built, so no dialog is shown.
        if (groups.isEmpty()) return
        val dialog = DeleteGroupFragment().apply {
            this.selectedGroups = groups
            this.listener = (
                object : DeleteGroupFragment.OnDeleteListener {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onDeleted() {
                        // The adapter refresh is posted to the UI thread through the fragment's
                        // activity, so it runs there whichever thread calls onDeleted.
                        // requireActivity throws if the fragment is detached, and that call sits
                        // inside AppUtils.runSafely.
                        AppUtils.runSafely {
                            fragment.requireActivity().runOnUiThread {
                                // A null adapter skips the redraw.
                                fragment.groupAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            )
        }
        dialog.show(fragment.parentFragmentManager, "DeleteGroupDialog")
    }

    override fun invoke() {
        deleteGroups()
    }
}
