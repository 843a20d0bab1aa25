/*
 * Declares insertion, update, deletion and several list-returning queries for Group records,
 * including lookups by key, parent and String id.
 */
package app.dao

import com.torronex.bean.Group

interface GroupDao {
    fun insertAll(groups: List<Group>)

    fun deleteAll()

    fun findAll(): List<Group>

    fun insert(group: Group)

    fun findByKey(key: String): List<Group>

    /**
     * Takes no argument, so callers must handle zero or several results.
     */
    fun findDefault(): List<Group>

    fun deleteByKey(key: String)

    fun findByParent(parent: String): List<Group>

    fun insertReturningId(group: Group): Long

    /**
     * Returns a list, so callers must handle no match.
     */
    fun findById(id: String): List<Group>

    fun update(group: Group)

    fun delete(group: Group)
}
