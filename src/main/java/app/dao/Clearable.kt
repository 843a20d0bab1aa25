/*
 * Contract for objects whose stored data can be wiped through clear.
 */
package app.dao

/**
 * 可清空数据的接口。
 */
interface Clearable {
    fun clear()
}
