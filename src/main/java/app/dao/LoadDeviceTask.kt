/*
 * Looks up a device by id and writes the first match into the shared ref. When nothing matches,
 * the ref keeps its previous value.
 */
package app.dao

import com.torronex.bean.Device
import com.torronex.bean.dao.AppDatabase
import kotlin.jvm.internal.Ref

class LoadDeviceTask(
    private val id: String,
    private val result: Ref.ObjectRef<Device?>
) : () -> Unit {

    override fun invoke() {
        val devices = AppDatabase.getDatabase().deviceDao().findById(id)
        if (devices.isNotEmpty()) {
            result.element = devices[0]
        }
    }
}
