/*
 * Date helpers: a day comparison based on the zone's whole-hour offset, and formatting to the same
 * pattern parseIsoDate reads.
 */
package app.util

import app.mesh.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Date.compareToDay(): DateRelation {
    // Get current system timezone
    val c = Calendar.getInstance()
    c.time = this
    val hour = c.get(Calendar.HOUR_OF_DAY)
    // Raw offset in whole hours, without daylight saving; e.g. UTC-5 at 20:00 gives 20+5=25, so
    // BEFORE; UTC+8 at 03:00 gives AFTER.
    val offset: Int = c.timeZone.rawOffset / 3600000

    if (offset < 0) {
        if (hour + Math.abs(offset) >= 24)
            return DateRelation.BEFORE
    } else if (hour < offset) {
        return DateRelation.AFTER
    }

    return DateRelation.EQUAL
}

fun Date.toIsoString(): String? {
    var rs: String? = null
    AppUtils.runSafely {
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.US)
        rs = formatter.format(this)
    }
    return rs
}
