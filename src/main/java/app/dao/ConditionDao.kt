/*
 * Declares bulk and single insertion, key-based lookup and deletion, and clear-all for Condition
 * records.
 */
package app.dao

import com.torronex.bean.Condition

interface ConditionDao {
    fun insertAll(conditions: List<Condition>)

    fun deleteAll()

    fun findByKey(key: String): List<Condition>

    fun insert(condition: Condition)

    fun deleteByKey(key: String)
}
