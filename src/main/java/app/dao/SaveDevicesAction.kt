/*
 * Replaces the local device records with the given list; a null list leaves the database
 * untouched.
 */
package app.dao

import com.torronex.bean.Device
import com.torronex.bean.dao.AppDatabase

class SaveDevicesAction(
    private val list: List<Device>?
) : () -> Unit {
    override fun invoke() {
        if (list != null) {
            AppDatabase.getDatabase().deviceDao().replaceAll(list)
        }
    }
}
