package app.dao

import com.torronex.bean.dao.AppDatabase
import kotlin.jvm.internal.Ref

class FindGroupLocationIdAction(
    private val groupId: String,
    private val locationId: Ref.ObjectRef<String>,
) : Function0<Unit> {
    /**
     * Load location id of group
     */
    private fun findLocationIdOfGroup() {
        // Looks the group up by its id. With no match, locationId stays unchanged.
        // Otherwise it may become null.
        val groupList = AppDatabase.getDatabase().groupDao().findById(
            groupId
        )
        // found group
        if (groupList.isNotEmpty()) {
            locationId.element = groupList[0].locationID
        }
    }

    override fun invoke() {
        findLocationIdOfGroup()
    }
}
