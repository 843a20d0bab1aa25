package com.torronex.app.ui.mainscene.home

import com.torronex.bean.Group

class ShareGroupsAction(
    private val fragment: HomeFragment
) : () -> Unit {

    private fun shareGroups() {
        val wrappers = fragment.getGroupAdapter()?.selectedGroups
        if (wrappers != null) {
            val groups = ArrayList<Group>()
            for (w in wrappers) {
                groups.add(w.group)
            }
            HomeFragment.shareGroups(fragment, groups)
        }
    }

    override fun invoke() {
        shareGroups()
    }
}
