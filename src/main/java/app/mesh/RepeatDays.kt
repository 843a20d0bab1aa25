package app.mesh

/**
 * A schedule's repeat days, one bit a weekday: bit 0 is Monday, the first day of the week, up to
 * bit 6, Sunday. FIRST_DAY..SEVENTH_DAY name the bits by position, so a schedule moved across
 * midnight is rotated by one day with combine(dayBit(..)).
 */
object RepeatDays {
    const val FIRST_DAY = 1
    const val SECOND_DAY = 1 shl 1
    const val THIRD_DAY = 1 shl 2
    const val FOURTH_DAY = 1 shl 3
    const val FIFTH_DAY = 1 shl 4
    const val SIXTH_DAY = 1 shl 5
    const val SEVENTH_DAY = 1 shl 6

    const val MONDAY = FIRST_DAY
    const val TUESDAY = SECOND_DAY
    const val WEDNESDAY = THIRD_DAY
    const val THURSDAY = FOURTH_DAY
    const val FRIDAY = FIFTH_DAY
    const val SATURDAY = SIXTH_DAY
    const val SUNDAY = SEVENTH_DAY

    /** Whether [day] (one of the day bits) is set in [repeat]. */
    fun contains(repeat: Int, day: Int): Boolean = repeat and day != 0

    /** The bit of [day] in [repeat], as a flag for [combine]. */
    fun dayBit(repeat: Int, day: Int): Boolean = contains(repeat, day)

    /** Builds a repeat value from seven flags, the first one for the first day of the week. */
    fun combine(vararg days: Boolean): Int {
        var repeat = 0
        for (i in days.indices) {
            if (days[i]) repeat = repeat or (1 shl i)
        }
        return repeat
    }
}

const val MONDAY = RepeatDays.MONDAY
const val TUESDAY = RepeatDays.TUESDAY
const val WEDNESDAY = RepeatDays.WEDNESDAY
const val THURSDAY = RepeatDays.THURSDAY
const val FRIDAY = RepeatDays.FRIDAY
const val SATURDAY = RepeatDays.SATURDAY
const val SUNDAY = RepeatDays.SUNDAY

fun isDaySet(repeat: Int, day: Int): Boolean = RepeatDays.contains(repeat, day)

/** The repeat value for the seven weekdays, given Monday to Sunday. */
fun toRepeat(
    monday: Boolean, tuesday: Boolean, wednesday: Boolean, thursday: Boolean,
    friday: Boolean, saturday: Boolean, sunday: Boolean
): Int = RepeatDays.combine(monday, tuesday, wednesday, thursday, friday, saturday, sunday)
