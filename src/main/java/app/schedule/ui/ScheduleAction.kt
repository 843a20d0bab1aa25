/*
 * Closed set of three outcomes: Cancel, NoChange, or ScheduleSet carrying the resulting Schedule.
 */
package app.schedule.ui

import com.torronex.bean.Schedule

sealed class ScheduleAction {
    object  Cancel : ScheduleAction()
    object NoChange : ScheduleAction()
    class ScheduleSet(val schedule: Schedule) : ScheduleAction()

}
