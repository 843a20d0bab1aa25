/*
 * Collects the groups behind the adapter's selected wrappers and passes them to the fragment's
 * group-location dialog. With no adapter, nothing is shown.
 */
package com.torronex.app.ui.mainscene.home

import com.torronex.bean.Group

class ExportGroupsAction(
    private val fragment: HomeFragment
) : () -> Unit {

    private fun exportGroups() {
        val wrappers = fragment.groupAdapter?.getSelectedGroups()
        if (wrappers != null) {
            // An empty selection still reaches the dialog call, as an empty list.
            val groups = ArrayList<Group>()
            for (w in wrappers) {
                groups.add(w.group)
            }
            fragment.showGroupLocationDialog(groups)
        }
    }

    override fun invoke() {
        exportGroups()
    }
}
