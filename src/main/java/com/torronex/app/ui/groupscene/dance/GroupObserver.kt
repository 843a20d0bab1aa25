/*
 * On each group change, wraps the new group with the full device list, or an empty list, as the
 * view model's group.
 */
package com.torronex.app.ui.groupscene.dance

import com.torronex.bean.Group
import com.torronex.bean.GroupWrapper

class GroupObserver(val fragment: DanceFragment) : (Group) -> Unit {

    override fun invoke(group: Group) {

        onGroupChanged(group)
    }

    private fun onGroupChanged(group: Group) {

        with(fragment) {
            viewModel.group = GroupWrapper(group, navViewModel?.devices?.value ?: ArrayList())
        }
    }
}
