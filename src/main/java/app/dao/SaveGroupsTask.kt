package app.dao

import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.serviceonly.LocationResponse

class SaveGroupsTask(
    private val response: LocationResponse?
) : () -> Unit {

    override fun invoke() {
        if (response != null) {
            AppDatabase.database.locationDao().update(response)
            val groups = response.groups
            if (!groups.isNullOrEmpty()) {
                // Only the first returned group is stored locally; the rest are skipped.
                AppDatabase.database.groupDao().insertReturningId(groups[0])
            }
        }
    }
}
