/*
 * Stores a location info response as a location plus its first group; a null response stores
 * nothing.
 */
package app.dao

import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.serviceonly.LocationInfoBody

class SaveGroupsTask(
    private val response: LocationInfoBody?
) : () -> Unit {

    override fun invoke() {
        if (response != null) {
            AppDatabase.getDatabase().locationDao().insert(response)
            val groups = response.groups
            if (!groups.isNullOrEmpty()) {
                // Only groups[0] is saved; any further groups are ignored.
                AppDatabase.getDatabase().groupDao().insertReturningId(groups[0])
            }
        }
    }
}
