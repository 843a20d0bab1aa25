/*
 * Declares bulk and single insertion, lookup and deletion by key for Action records.
 */
package app.dao

import com.torronex.bean.Action

interface ActionDao {
    fun insertAll(actions: List<Action>)

    fun deleteAll()

    fun findByKey(key: String): List<Action>

    fun deleteByKey(key: String)

    fun insert(action: Action)
}
