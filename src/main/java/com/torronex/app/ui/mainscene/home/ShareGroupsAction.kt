/*
 * Collects the groups behind the adapter's selected wrappers and hands them to the fragment's
 * confirmDeleteGroups. Without an adapter the call is skipped, while an empty selection is passed
 * on as an empty list.
 */
package com.torronex.app.ui.mainscene.home

import com.torronex.bean.Group

class ShareGroupsAction(
    private val fragment: HomeFragment
) : () -> Unit {

    private fun shareGroups() {
        val wrappers = fragment.groupAdapter?.getSelectedGroups()
        if (wrappers != null) {
            val groups = ArrayList<Group>()
            for (w in wrappers) {
                groups.add(w.group)
            }
            fragment.confirmDeleteGroups(groups)
        }
    }

    override fun invoke() {
        shareGroups()
    }
}
