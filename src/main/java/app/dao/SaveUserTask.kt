/*
 * Writes DataManager's current user to the database; a null user throws at the !!.
 */
package app.dao

import com.torronex.bean.dao.AppDatabase

class SaveUserTask(private val dataManager: DataManager) : () -> Unit {

    override fun invoke() {
        AppDatabase.getDatabase().userDao().update(dataManager.user!!)
    }
}
