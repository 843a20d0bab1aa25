/*
 * Looks up a device by id in the local database and puts the first match into a shared ObjectRef;
 * invoking the task runs the lookup.
 */
package app.dao

import com.torronex.bean.Device
import com.torronex.bean.dao.AppDatabase

internal class DeviceLookupTask(
    private val id: String,
    private val result: kotlin.jvm.internal.Ref.ObjectRef<Device>
) : () -> Unit {
    fun queryDevice() {
        val db = AppDatabase.getDatabase()
        val deviceDao = db.deviceDao()
        val devices: List<Device> = deviceDao.findById(id)
        // With no match the reference keeps whatever it held before, and any further matches are
        // ignored.
        if (devices.isNotEmpty()) {
            result.element = devices[0]
        }
    }

    override fun invoke() {
        queryDevice()
    }
}
