/*
 * Holds the state of a screen that creates or edits a group schedule. initData looks up the groups
 * in the group's location on the IO dispatcher, then either loads an existing schedule with its
 * first action and condition or builds a blank one. publishSchedule then copies these into
 * LiveData on the main looper. The lateinit schedule, action and condition fields are filled by
 * one of those two paths, so saveSchedule and updateDate need initData to have run first. repeat
 * is rotated one way in publishSchedule, based on the condition date, and rotated back in
 * saveSchedule before storing.
 */
package app.schedule.ui

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.dao.DataManager
import app.mesh.AppUtils
import app.mesh.RepeatDays
import app.util.DateRelation
import app.util.compareToDay
import app.util.parseIsoDate
import app.util.toIsoString
import com.torronex.bean.Action
import com.torronex.bean.Condition
import com.torronex.bean.Group
import com.torronex.bean.Schedule
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddScheduleViewModel : BaseViewModel() {
    val scheduleData = MutableLiveData<Schedule>()
    /**
     * Starts at the current time, so observers see a date before any schedule is published;
     * publishSchedule and updateDate replace it.
     */
    val dateData = MutableLiveData<Date>(Date())
    val repeatData = MutableLiveData<Int>()
    val actionTypeData = MutableLiveData<String>()
    val periodData = MutableLiveData<Int?>()
    val groupsData = MutableLiveData<List<Group>>()
    /**
     * Set true by initData only when a non-empty schedule id is given; saveSchedule reads it to
     * choose addSchedule over saveSchedule.
     */
    val editMode = MutableLiveData<Boolean>(false)
    val groupData = MutableLiveData<Group>()
    /**
     * Filled by prepareGroupSchedule or loadScheduleDataFromDatabase; reading any of these three
     * lateinit fields before that throws UninitializedPropertyAccessException.
     */
    lateinit var schedule: Schedule
    lateinit var action: Action
    lateinit var condition: Condition
    /**
     * Builds an enabled schedule for the group with a zero-period action of type
     * NOT_APPLY_ANY_ACTION and a condition value of "0", then hands the locals to publishSchedule.
     */
    private fun prepareGroupSchedule(groupId: String) {
        val sage = Schedule()
        sage.enable = true
        sage.groupID = groupId

        val tata = Action()
        tata.h = 0
        tata.s = 0
        tata.actionType = "NOT_APPLY_ANY_ACTION"
        tata.period = 0

        val condi = Condition()
        condi.value = "0"
        // Called on the IO thread from initData, so the LiveData writes are posted to the main
        // looper. publishSchedule gets the locals as arguments, so it does not depend on the field
        // assignments below having run yet.
        Handler(Looper.getMainLooper()).post {
            publishSchedule(sage, tata, condi)
        }
        schedule = sage
        action = tata
        condition = condi
    }

    /**
     * Sets LiveData values directly, so it must run on the main thread.
     */
    private fun publishSchedule(
        sage: Schedule,
        tata: Action,
        condi: Condition
    ) {
        scheduleData.value = sage
        // The date is parsed before the rotation because rotateRepeatDaysRight picks its direction
        // from it. repeat is changed in place, so both repeatData and scheduleData's schedule
        // carry the rotated bits.
        val date = condi.value.parseIsoDate()
        dateData.value = date
        rotateRepeatDaysRight(date, sage)
        repeatData.value = sage.repeat
        periodData.value = tata.period
        actionTypeData.value = tata.actionType
    }

    /**
     * Reads the schedule and only its first action and first condition. When a lookup returns null
     * or an empty list, the matching field keeps whatever it held before.
     */
    private fun loadScheduleDataFromDatabase(scheduleId: String) {
        AppUtils.runSafely {
            // Launches its own coroutine, so initData does not wait for this load before posting
            // its own results.
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    AppUtils.runSafely {
                        val sage = dispatcher.getSchedule(scheduleId)
                        if (sage != null) {
                            schedule = sage
                        }
                        val tata = dispatcher.getScheduleActions(scheduleId)
                        if (tata.isNotEmpty()) {
                            action = tata[0]
                        }
                        val condi = dispatcher.getScheduleConditions(scheduleId)
                        if (condi.isNotEmpty()) {
                            condition = condi[0]
                        }

                        // Publishes the fields rather than locals, so an earlier value remains in
                        // use where nothing was found here.
                        Handler(Looper.getMainLooper()).post {
                            AppUtils.runSafely { publishSchedule(schedule, action, condition) }
                        }
                    }
                }
            }
        }
    }

    // Rotates the repeat day bits by one day, the direction depending on how the date compares to the current day
    private fun rotateRepeatDaysLeft(date: Date, schedule: Schedule) {
        AppUtils.runSafely {
            // A repeat of zero or less is left unchanged, as is any date relation other than AFTER
            // or BEFORE.
            if (schedule.repeat > 0) {
                when (date.compareToDay()) {
                    DateRelation.AFTER -> {
                        // Each argument slot gets the bit of the following day, with FIRST_DAY
                        // wrapping to the last slot. This is the same order rotateRepeatDaysRight
                        // uses for BEFORE, so the two methods undo each other for the same date
                        // relation.
                        schedule.repeat = RepeatDays.combine(
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.SECOND_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.THIRD_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.FOURTH_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.FIFTH_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.SIXTH_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.SEVENTH_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.FIRST_DAY)
                        )
                    }

                    DateRelation.BEFORE -> {
                        // Slot order starts at SEVENTH_DAY, so each day's bit moves one slot
                        // later, with the last day wrapping to the front.
                        schedule.repeat = RepeatDays.combine(
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.SEVENTH_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.FIRST_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.SECOND_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.THIRD_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.FOURTH_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.FIFTH_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.SIXTH_DAY)
                        )
                    }

                    else -> {}
                }
            }
        }
    }
    // Reverse of rotateRepeatDaysLeft
    private fun rotateRepeatDaysRight(date: Date, schedule: Schedule) {
        AppUtils.runSafely {
            if (schedule.repeat > 0) {
                when (date.compareToDay()) {
                    DateRelation.AFTER -> {
                        // Example: with only FIRST_DAY set, its bit is the second argument here.
                        // rotateRepeatDaysLeft's AFTER branch starts at SECOND_DAY, so it passes
                        // that bit back as the first argument.
                        schedule.repeat = RepeatDays.combine(
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.SEVENTH_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.FIRST_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.SECOND_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.THIRD_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.FOURTH_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.FIFTH_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.SIXTH_DAY)
                        )
                    }

                    DateRelation.BEFORE -> {
                        schedule.repeat = RepeatDays.combine(
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.SECOND_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.THIRD_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.FOURTH_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.FIFTH_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.SIXTH_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.SEVENTH_DAY),
                            RepeatDays.dayBit(schedule.repeat, RepeatDays.FIRST_DAY)
                        )
                    }

                    else -> {}
                }
            }
        }
    }


    /**
     * Runs on the IO dispatcher. It finds the groups that share groupID's location and picks the
     * one with a matching id. It then fills the schedule fields by loading an existing schedule or
     * by building a new one.
     */
    fun initData(scheduleId: String?, groupID: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val listOfGroups = dispatcher.getGroupsInLocation(
                    DataManager.getInstance().getLocationId(groupID)
                )
                // Stays null if no listed group matches, in which case the groupData LiveData is
                // not set.
                var groupData: Group? = null
                for (grp in listOfGroups) {
                    if (grp.id == groupID) {
                        groupData = grp
                        break
                    }
                }
                var isEdit = false
                // A null id and an empty id both lead to a new schedule.
                if (scheduleId != null && scheduleId.isNotEmpty()) {
                    isEdit = true
                    loadScheduleDataFromDatabase(scheduleId)
                } else {
                    prepareGroupSchedule(groupID)
                }
                // The local groupData shadows the LiveData field, hence the qualified this
                // reference below.
                Handler(Looper.getMainLooper()).post {
                    groupData?.let {
                        this@AddScheduleViewModel.groupData.value = groupData
                    }
                    groupsData.value = listOfGroups
                    editMode.value = isEdit
                }
            }
        }
    }

    /**
     * Stores the current schedule on the IO dispatcher and reports the outcome through sendEvent
     * on the main looper. It sends NoChange after an edit, ScheduleSet with the returned schedule
     * after a successful create, and Cancel when the create returns null.
     */
    fun saveSchedule() {
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Shifts schedule.repeat back into stored form. It changes the field in place,
                    // so a failed save shifts it back for the next try. If dateData is null, no
                    // shift happens.
                    dateData.value?.let {
                        rotateRepeatDaysLeft(it, schedule)
                    }
                    AppUtils.runSafely {
                        if(editMode.value==true) {
                            // Edit mode goes through addSchedule and does not read its result.
                            DataManager.getInstance().addSchedule(schedule, action, condition)
                            Handler(Looper.getMainLooper()).post {
                                sendEvent(ScheduleAction.NoChange)
                            }
                        }else{
                            val sage = DataManager.getInstance().saveSchedule(schedule, action, condition)
                            if(sage!=null){
                                Handler(Looper.getMainLooper()).post {
                                    sendEvent(ScheduleAction.ScheduleSet(sage))
                                }
                            }else{
                                dateData.value?.let { rotateRepeatDaysRight(it, schedule) }
                                Handler(Looper.getMainLooper()).post {
                                    sendEvent(ScheduleAction.Cancel)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the ISO string of the chosen date as the condition value and updates dateData. It
     * sets LiveData directly, so it must be called on the main thread, and condition must already
     * be set. repeat is not rotated here; saveSchedule rotates it against whatever date dateData
     * holds at save time.
     */
    fun updateDate(date: Date) {
        AppUtils.runSafely {
            val isoDate = date.toIsoString()
            condition.value = isoDate
            dateData.value = date
        }
    }
}
