/*
 * Reads every effect from the local database into the shared ObjectRef, so the caller can read
 * result.element after invoke.
 */
package app.dao

import com.torronex.bean.Effect
import com.torronex.bean.dao.AppDatabase
import kotlin.jvm.internal.Ref

class LoadEffectsAction(
    private val result: Ref.ObjectRef<List<Effect>>
) : () -> Unit {
    override fun invoke() {
        result.element = AppDatabase.getDatabase().effectDao().findAll()
    }
}
