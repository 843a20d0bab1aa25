/*
 * Reads every stored location into the shared ref, replacing whatever it held before.
 */
package app.dao

import com.torronex.bean.Location
import com.torronex.bean.dao.AppDatabase
import kotlin.jvm.internal.Ref

class LoadLocationsTask(
    private val result: Ref.ObjectRef<List<Location>?>
) : () -> Unit {

    override fun invoke() {
        result.element = AppDatabase.getDatabase().locationDao().getAll()
    }
}
