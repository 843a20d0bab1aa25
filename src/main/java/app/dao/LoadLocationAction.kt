/*
 * Loads the location with the given id into a caller-owned holder.
 */
package app.dao

import com.torronex.bean.Location
import com.torronex.bean.dao.AppDatabase
import kotlin.jvm.internal.Ref

/**
 * Load location
 */
internal class LoadLocationAction(
    private val location: Ref.ObjectRef<Location>,
    private val id: String,
) : Function0<Unit> {
    /**
     * Load location
     */
    private fun loadLocation() {
        // Only the first match is used, and an empty result makes the [0] index throw.
        location.element =
            AppDatabase.getDatabase().locationDao().findById(id)[0]
    }

    override fun invoke() {
        loadLocation()
    }
}
