/*
 * Zero-pads clock fields to two digits; longer values print unchanged.
 */
package app.util

/**
 * Two-digit clock fields: 7 gives "07", 12 gives "12".
 */
object TimeFormat {

    fun formatHour(hour: Int): String = String.format("%02d", hour)

    fun formatMinute(minute: Int): String = String.format("%02d", minute)

    fun formatSecond(second: Int): String = String.format("%02d", second)
}
