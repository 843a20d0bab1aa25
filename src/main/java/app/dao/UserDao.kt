/*
 * Declares insertion returning a Long, update, and a full listing of User records.
 */
package app.dao

import com.torronex.bean.User

interface UserDao {
    fun insert(user: User): Long

    fun update(user: User)

    fun findAll(): List<User>
}
