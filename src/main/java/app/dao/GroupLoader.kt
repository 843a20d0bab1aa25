/*
 * Loads the group for an id into group, taking the first match; an empty result throws
 * IndexOutOfBoundsException.
 */
package app.dao

import com.torronex.bean.Group
import com.torronex.bean.dao.AppDatabase

/**
 * 按 ID 加载分组的任务。
 */
internal class GroupLoader(
    private val groupId: String
) : () -> Unit {
    lateinit var group: Group

    override fun invoke() {
        group = AppDatabase.getDatabase().groupDao().findById(groupId)[0]
    }
}
