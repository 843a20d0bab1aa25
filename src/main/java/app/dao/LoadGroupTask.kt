package app.dao

import com.torronex.bean.Group
import com.torronex.bean.dao.AppDatabase
import kotlin.jvm.internal.Ref

class LoadGroupTask(
    private val result: Ref.ObjectRef<Group?>
) : () -> Unit {

    override fun invoke() {
        // Keeps the first default group; with none, result is untouched.
        val groups = AppDatabase.getDatabase().groupDao().findDefault()
        if (groups.isNotEmpty()) {
            result.element = groups[0]
        }
    }
}
