/*
 * Parses a timestamp with milliseconds and zone; if rs is never assigned, the current time is
 * returned instead.
 */
package app.util

import app.mesh.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.parseIsoDate(): Date {
    var rs: Date? = null
    AppUtils.runSafely {
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.US)
        rs = formatter.parse(this)
    }
    return rs ?: Date()
}
