package app.dao

import com.torronex.bean.Location
import com.torronex.bean.dao.AppDatabase
import kotlin.jvm.internal.Ref

class FindGroupLocationAction(
    private val groupId: String,
    private val location: Ref.ObjectRef<Location>,
) : Function0<Unit> {
    /**
     * Load location of group
     */
    private fun findLocationOfGroup() {
        // Groups are looked up by id, and only the first match is used.
        val groupList = AppDatabase.getDatabase().groupDao().findById(
            groupId
        )
        // found group
        if (groupList.isNotEmpty()) {
            val groupLocation = groupList[0].locationID
            // With no group, an empty locationID or no location found, location.element keeps its
            // previous value.
            if (!groupLocation.isNullOrEmpty()) {
                val list = AppDatabase.getDatabase().locationDao()
                    .findById(groupLocation)

                // Found location
                if (list.isNotEmpty()) {
                    location.element = list[0]
                }
            }
        }
    }

    override fun invoke() {
        findLocationOfGroup()
    }
}
