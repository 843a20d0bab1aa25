/*
 * Three-way result that Date.compareToDay returns for a date.
 */
package app.util

public enum class DateRelation {
    EQUAL,
    AFTER,
    BEFORE,
}
