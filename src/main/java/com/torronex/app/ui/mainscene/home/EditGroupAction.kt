/*
 * Opens the rename dialog for the single selected group in the home fragment's adapter. When zero
 * or several groups are selected, it shows a long toast instead.
 */
package com.torronex.app.ui.mainscene.home

import app.mesh.AppUtils
import com.torronex.myhue.R

class EditGroupAction(
    private val fragment: HomeFragment
) : () -> Unit {

    private fun editGroup() {
        // A missing adapter counts as an empty selection, so it also ends in the toast.
        val wrappers = fragment.groupAdapter?.getSelectedGroups() ?: ArrayList()
        if (wrappers.size == 1) {
            fragment.showRenameGroupDialog(wrappers[0].group)
        } else {
            AppUtils.showLongToast(fragment.resolveString(R.string.cannot_edit_multiple_groups))
        }
    }

    override fun invoke() {
        editGroup()
    }
}
