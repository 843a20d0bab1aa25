package com.torronex.app.ui.mainscene.home

import com.torronex.bean.Group

class ExportGroupsAction(
    private val fragment: HomeFragment
) : () -> Unit {

    private fun exportGroups() {
        val wrappers = fragment.getGroupAdapter()?.selectedGroups
        if (wrappers != null) {
            val groups = ArrayList<Group>()
            for (w in wrappers) {
                groups.add(w.group)
            }
            HomeFragment.exportGroups(fragment, groups)
        }
    }

    override fun invoke() {
        exportGroups()
    }
}
