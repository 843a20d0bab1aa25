/*
 * Defines the closed set of group events, some carrying the group, its expansion state, a position
 * or a list of group IDs.
 */
package group.event

import com.torronex.bean.Group

sealed class GroupEvent {
    object GroupDismissed : GroupEvent()
    class GroupSelected(val group: Group) : GroupEvent()
    class GroupChanged(val group: Group, val isExpanded: Boolean) : GroupEvent()
    object GroupReset : GroupEvent()

    class GroupPositioned(val group: Group, val position: Int) : GroupEvent()
    class GroupListChanged(val groupListID: List<String?>) : GroupEvent()


}
