/*
 * Uses groupDao's findById with the given id and stores the matching groups in result.element for
 * the caller.
 */
package app.dao

import com.torronex.bean.Group
import com.torronex.bean.dao.AppDatabase
import kotlin.jvm.internal.Ref

class LoadGroupsByNameAction(
    private val result: Ref.ObjectRef<List<Group>>,
    private val id:String
) : () -> Unit {
    override fun invoke() {
        result.element =
            AppDatabase.getDatabase().groupDao().findById(id)
    }
}
