/*
 * Declares bulk and single insertion, update, deletion, clear-all and full listing for Effect
 * records.
 */
package app.dao

import com.torronex.bean.Effect

interface EffectDao {
    fun insertAll(effects: List<Effect>)

    fun deleteAll()

    fun findAll(): List<Effect>

    fun update(effect: Effect)

    fun insert(effect: Effect)

    fun delete(effect: Effect)

    /**
     * Unlike insert, hands a Long back to the caller.
     */
    fun insertReturningId(effect: Effect): Long
}
