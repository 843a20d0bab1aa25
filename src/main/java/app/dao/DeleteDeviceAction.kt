/*
 * Deletes the device from the local database, but only when list is non-null; the list's contents
 * are never read.
 */
package app.dao

import com.torronex.bean.Device
import com.torronex.bean.dao.AppDatabase

class DeleteDeviceAction(
    private val list: List<Device>?,
    private val device: Device
) : () -> Unit {
    override fun invoke() {
        if (list != null) {
            AppDatabase.getDatabase().deviceDao().delete(device)
        }
    }
}
