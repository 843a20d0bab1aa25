/*
 * Pushes a newly observed group list into the fragment's adapter, doing nothing while the adapter
 * is null.
 */
package com.torronex.app.ui.mainscene.home

import com.torronex.bean.GroupWrapper

class GroupListUpdateAction(
    private val fragment: HomeFragment
) : Function1<List<GroupWrapper>, Unit> {

    override fun invoke(groups: List<GroupWrapper>) {
        fragment.groupAdapter?.setGroups(groups)
    }
}
