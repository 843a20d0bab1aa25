package com.torronex.app

import app.dao.BuildEffectStepsAction
import app.dao.DataManager
import app.color.ColorState
import app.color.KelvinTemp
import app.color.TimedColor
import app.mesh.RepeatDays
import cloudserver.Store
import com.torronex.bean.Action
import com.torronex.bean.Condition
import com.torronex.bean.EvsaRex
import com.torronex.bean.Schedule
import com.torronex.bean.User
import com.torronex.bean.dao.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.schedule.ui.AddScheduleViewModel
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The rules the group sheet's schedule and effect screens rest on, through DataManager and the
 * stand-in server (the jobs themselves run through the sheets in SheetScheduleJobsTest and
 * SheetColourJobsTest).
 */
@RunWith(RobolectricTestRunner::class)
class SheetsJobsTest {

    private fun loggedIn(): Store.Account {
        Screen.start()
        val account = Store.Account().apply { email = "sheets@example.com"; confirmed = true }
        Screen.cloud.store.accounts[account.id] = account
        val tokens = Screen.cloud.store.issueTokens(account)
        DataManager.getInstance().user = User().apply { tokenType = "Bearer"; accessToken = tokens[0] }
        return account
    }

    /** A schedule with no group is refused by the server, and nothing is stored. */
    @Test
    fun scheduleWithoutGroupIsRefused() {
        loggedIn()
        val saved = DataManager.getInstance().saveSchedule(Schedule().apply { name = "x" }, Action(), Condition())
        assertNull(saved)
        assertTrue(AppDatabase.getDatabase().scheduleDao().findByGroupId("").isEmpty())
    }

    /** Effect steps become light colours: a white's brightness 0..255 survives the percent round trip. */
    @Test
    fun effectStepsKeepTheirBrightness() {
        val white = EvsaRex().apply { lightMode = 1; kTemp = 4000; brightness = 255; timestamp = 0 }
        val red = EvsaRex().apply { lightMode = 0; h = 0; s = 255; brightness = 128; timestamp = 5 }
        val out = ArrayList<TimedColor>()
        BuildEffectStepsAction(listOf(white, red), out).invoke()
        val k = out[0].color as KelvinTemp
        assertEquals(4000, k.temperature)
        assertEquals(255, k.brightness)
        val c = out[1].color as ColorState
        assertEquals(128, c.toHsvBytes()[2])
        assertEquals(5, out[1].timestamp)
    }

    /** The add sheet's new schedule for g2, repeating on Monday at 03:00, set at UTC+7 (the default time zone from here on). */
    private fun mondayMorning(): AddScheduleViewModel {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+07:00"))
        val vm = AddScheduleViewModel()
        vm.initData(null, "g2")
        Screen.waitFor("the new schedule") { vm.editMode.value == false && vm.scheduleData.value != null }
        vm.schedule.name = "Monday morning"
        vm.schedule.repeat = RepeatDays.MONDAY
        vm.action.actionType = "TurnOn"
        vm.updateDate(Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 14, 3, 0, 0) }.time)
        return vm
    }

    /**
     * A schedule's repeat days: a schedule for Monday 03:00 set at UTC+7 runs on Sunday 20:00 server
     * time, so it is stored with Sunday's bit, and shown again with Monday's.
     */
    @Test
    fun repeatDaysFollowTheDayOfTheServer() {
        val account = loggedIn()
        val zone = TimeZone.getDefault()
        val vm = mondayMorning()
        vm.saveSchedule()
        Screen.waitFor("the schedule on the server") { account.table("schedules").isNotEmpty() }
        val stored = account.table("schedules").values.first()
        TimeZone.setDefault(zone)
        assertEquals(RepeatDays.SUNDAY, stored.get("repeat_days").asInt)
    }

    /** A save tried again after a failed one (here a session the server no longer takes) stores the days shifted once. */
    @Test
    fun saveTriedAgainKeepsTheDays() {
        val account = loggedIn()
        val user = DataManager.getInstance().user
        val zone = TimeZone.getDefault()
        val vm = mondayMorning()
        val events = ArrayList<Any>()
        CoroutineScope(Dispatchers.Unconfined).launch { vm.eventFlow.collect { events.add(it) } }
        DataManager.getInstance().user = User().apply { tokenType = "Bearer"; accessToken = "expired" }
        vm.saveSchedule()
        Screen.waitFor("the failed save") { events.isNotEmpty() }
        assertTrue(account.table("schedules").isEmpty())
        DataManager.getInstance().user = user
        vm.saveSchedule()
        Screen.waitFor("the schedule on the server") { account.table("schedules").isNotEmpty() }
        TimeZone.setDefault(zone)
        assertEquals(RepeatDays.SUNDAY, account.table("schedules").values.first().get("repeat_days").asInt)
    }
}
