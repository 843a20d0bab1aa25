package app.dao

import app.mesh.AppUtils
import app.mesh.VibrationHelper
import com.torronex.bean.dao.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the persisted user from the local database and stores the
 * [VibrationHelper] instance.
 */
internal suspend fun DataManager.initCoroutine() {
    withContext(Dispatchers.IO) {
        AppUtils.runSafely {
            // Only the first stored user is loaded. With an empty table the current user is left
            // unchanged.
            val userList = AppDatabase.getDatabase().userDao().findAll()
            if (userList.isNotEmpty()) {
                user = userList[0]
            }
        }
        // The vibration helper is fetched in its own block, separate from the user lookup.
        AppUtils.runSafely { vibratorUtil = VibrationHelper.getInstance() }
    }
}
