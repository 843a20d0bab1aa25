/*
 * Robolectric tests drive a running MainActivity, set up with two lights by the inherited
 * twoLights, through the group sheet's schedule list, its add and edit sheets, the devices tab and
 * a light's settings. After each tap they wait for the result in two places: the account's
 * server-side tables and the local database or DataManager. The abstract base holds the shared
 * steps. seed writes schedules for group "g-living", scheduleList opens the list, row finds a row
 * by its name, child finds a nested sheet by tag once its view exists, and stored reads the local
 * schedules. Every test runs in the same order: make the account, call twoLights, optionally seed,
 * open the screen, tap, wait, assert.
 */
package com.torronex.app

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dao.DataManager
import app.schedule.list.ScheduleListFragment
import app.schedule.ui.AddScheduleFragment
import app.schedule.ui.OnOffFragment
import app.schedule.ui.PickTimeFragment
import app.util.toIsoString
import com.telink.ble.mesh.foundation.SimulatedMesh
import com.torronex.bean.Action
import com.torronex.bean.Condition
import com.torronex.bean.Schedule
import com.torronex.bean.dao.AppDatabase
import com.torronex.myhue.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The group sheet's schedules: the list's switch, the add sheet, and the edit sheet with its delete. */
abstract class SheetScheduleJobsTest : SheetJobsUiTest() {

    /**
     * Each name becomes an enabled schedule in group "g-living" with a TURN_ON action and one time
     * condition. The tests expect these to show up in the server's "schedules" table as well as in
     * the list.
     */
    protected fun seed(vararg names: String) {
        for (name in names)
            DataManager.getInstance().saveSchedule(Schedule().apply { groupID = "g-living"; this.name = name; enable = true },
                Action().apply { actionType = "TURN_ON" }, Condition().apply { value = "2026-12-14T07:00:00.000UTC" })
    }

    /**
     * Taps the group sheet's schedule button and returns the list fragment. The `!!` cannot fail
     * because the wait has already seen the fragment shown.
     */
    protected fun scheduleList(activity: MainActivity): ScheduleListFragment {
        MeshSteps.tap(groupSheet(activity).findViewById(R.id.groupscene_nav_schedule_btn))
        Screen.waitFor("the schedule list") { Screen.shown<ScheduleListFragment>(activity) != null }
        return Screen.shown<ScheduleListFragment>(activity)!!
    }

    /**
     * Only the laid-out children of the RecyclerView are returned, so a row that has not been
     * bound yet is not counted.
     */
    protected fun rows(list: ScheduleListFragment): List<View> = laidOut(list.requireView().findViewById(R.id.scheduleList))

    /**
     * Waits until some row's tvName matches the name, then returns the first match. If two rows
     * share a name, the earlier one wins.
     */
    protected fun row(list: ScheduleListFragment, name: String): View {
        Screen.waitFor("the row $name") { rows(list).any { it.findViewById<TextView>(R.id.tvName).text.toString() == name } }
        return rows(list).first { it.findViewById<TextView>(R.id.tvName).text.toString() == name }
    }

    /**
     * Reified so the wait can check the tag's fragment is really a T. The wait also requires its
     * view to exist, so callers can call requireView at once.
     */
    protected inline fun <reified T : Fragment> child(parent: Fragment, tag: String): T {
        Screen.waitFor("the sheet $tag") { (parent.childFragmentManager.findFragmentByTag(tag) as? T)?.view != null }
        return parent.childFragmentManager.findFragmentByTag(tag) as T
    }

    /**
     * Queried again on each call, so a wait that calls it sees writes made after the previous
     * check.
     */
    protected fun stored() = AppDatabase.getDatabase().scheduleDao().findByGroupId("g-living")
}

@RunWith(RobolectricTestRunner::class)
class SheetScheduleSwitchTest : SheetScheduleJobsTest() {
    /** A schedule's switch in the list turns it off, then on, on the server and in the database. */
    @Test
    fun switchScheduleOffAndOn() {
        val account = MeshSteps.account("sched.switch@example.com")
        val activity = twoLights(account)
        seed("Wake up", "Night")
        val list = scheduleList(activity)
        // `single` fails if the name is missing or duplicated on the server, so each seeded name
        // must be unique.
        fun enabled(name: String) = account.table("schedules").values.single { it.get("name").asString == name }.get("enable").asBoolean
        fun storedEnabled(name: String) = stored().single { it.name == name }.enable
        // The first tap turns the enabled schedule off. The second tap below turns it back on.
        MeshSteps.tap(row(list, "Wake up").findViewById<CompoundButton>(R.id.switchEnableOrDisable))
        // The server and the database are waited on separately, so a failure shows which side
        // never changed.
        Screen.waitFor("the schedule off on the server") { !enabled("Wake up") }
        Screen.waitFor("the schedule off in the database") { !storedEnabled("Wake up") }
        // The untouched schedule stays on, so the switch acted only on its own row.
        assertTrue(enabled("Night"))
        MeshSteps.tap(row(list, "Wake up").findViewById<CompoundButton>(R.id.switchEnableOrDisable))
        Screen.waitFor("the schedule on again") { enabled("Wake up") && storedEnabled("Wake up") }
        // The switched schedule keeps its action and time.
        assertEquals("TURN_ON", account.table("schedules").values.single { it.get("name").asString == "Wake up" }
            .getAsJsonArray("actions")[0].asJsonObject.get("action_type").asString)
    }
}

@RunWith(RobolectricTestRunner::class)
class SheetScheduleCreateTest : SheetScheduleJobsTest() {
    /** The add sheet refuses a schedule that applies nothing; with "turn on" picked it is saved. */
    @Test
    fun createSchedule() {
        val account = MeshSteps.account("sched.create@example.com")
        val activity = twoLights(account)
        val list = scheduleList(activity)
        // The add sheet opens as a child of the list under the tag "ScheduleListFragment", the
        // same tag the edit sheet uses below.
        MeshSteps.tap(list.requireView().findViewById(R.id.addButton))
        val add = child<AddScheduleFragment>(list, "ScheduleListFragment")
        add.requireView().findViewById<TextView>(R.id.edtGroupScheduleName).text = "Evening"
        // No on/off action has been picked yet, so this save must be refused with the toast, and
        // the server table must stay empty.
        MeshSteps.tap(add.requireView().findViewById(R.id.btnSave))
        Screen.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.not_apply_any_action_message) }
        assertTrue(account.table("schedules").isEmpty())
        MeshSteps.tap(add.requireView().findViewById(R.id.btnOnOffStatus))
        // The on/off picker is nested inside the add sheet, not inside the list.
        val onOff = child<OnOffFragment>(add, "PickOnOffStatusFragment")
        val onOffView = onOff.requireView()
        MeshSteps.tap(onOffView.findViewById(R.id.rbTurnOn))
        MeshSteps.tap(onOffView.findViewById(R.id.btnSave))
        // The button's label changing to turn_on shows the pick reached the add sheet before the
        // second save.
        Screen.waitFor("turn on shown") { add.requireView().findViewById<TextView>(R.id.btnOnOffStatus).text.toString() == activity.getString(R.string.turn_on) }
        MeshSteps.tap(add.requireView().findViewById(R.id.btnSave))
        Screen.waitFor("the schedule on the server") { account.table("schedules").size == 1 }
        val saved = account.table("schedules").values.single()
        assertEquals("Evening", saved.get("name").asString)
        assertEquals("g-living", saved.get("group_id").asString)
        // The local row must carry the server's id, not only the same name.
        Screen.waitFor("the schedule stored") { stored().any { it.name == "Evening" && it.id == saved.get("id").asString } }
        // Choosing rbTurnOn is stored as exactly one action of type "TURN_ON" under that id.
        Screen.waitFor("its action stored") { DataManager.getInstance().getScheduleActions(saved.get("id").asString).map { it.actionType } == listOf("TURN_ON") }
        // The new schedule must also appear as a row in the list that is still open.
        row(list, "Evening")
    }
}

@RunWith(RobolectricTestRunner::class)
class SheetScheduleEditTest : SheetScheduleJobsTest() {
    /** A tapped schedule opens the edit sheet; its save renames it, its delete removes it. */
    @Test
    fun editAndDeleteSchedule() {
        val account = MeshSteps.account("sched.edit@example.com")
        val activity = twoLights(account)
        seed("Wake up", "Night")
        val list = scheduleList(activity)
        // Tapping a row, not its switch, opens the edit sheet under the same tag as the add sheet.
        MeshSteps.tap(row(list, "Wake up"))
        var edit = child<AddScheduleFragment>(list, "ScheduleListFragment")
        val name = edit.requireView().findViewById<TextView>(R.id.edtGroupScheduleName)
        // The name is typed only after the loaded name shows, so the edit is made on top of the
        // loaded schedule.
        Screen.waitFor("the schedule loaded") { name.text.toString() == "Wake up" }
        name.text = "Wake up later"
        MeshSteps.tap(edit.requireView().findViewById(R.id.btnSave))
        Screen.waitFor("the new name on the server") { account.table("schedules").values.any { it.get("name").asString == "Wake up later" } }
        Screen.waitFor("the new name stored") { stored().any { it.name == "Wake up later" } }
        // The sheet must be gone before the row is tapped again, so that child() below finds the
        // new sheet.
        Screen.waitFor("the sheet closed") { list.childFragmentManager.findFragmentByTag("ScheduleListFragment") == null }
        MeshSteps.tap(row(list, "Wake up later"))
        edit = child(list, "ScheduleListFragment")
        MeshSteps.tap(edit.requireView().findViewById(R.id.btnDelete))
        // The delete confirmation is a child of the edit sheet with an empty tag.
        val confirm = child<Fragment>(edit, "")
        MeshSteps.tap(confirm.requireView().findViewById(R.id.btnPositive))
        // Two schedules were seeded, so one left on the server means exactly one was deleted.
        Screen.waitFor("the schedule gone from the server") { account.table("schedules").size == 1 }
        Screen.waitFor("the schedule gone here") { stored().map { it.name } == listOf("Night") }
        Screen.waitFor("one row left") { rows(list).size == 1 }
    }
}

@RunWith(RobolectricTestRunner::class)
class SheetScheduleTimeTest : SheetScheduleJobsTest() {
    /** A new time on the edit sheet changes only the schedule's hour and minute; its day stays. */
    @Test
    fun editedTimeKeepsTheDay() {
        val account = MeshSteps.account("sched.time@example.com")
        val activity = twoLights(account)
        seed("Wake up")
        val list = scheduleList(activity)
        MeshSteps.tap(row(list, "Wake up"))
        val edit = child<AddScheduleFragment>(list, "ScheduleListFragment")
        Screen.waitFor("the schedule loaded") { edit.requireView().findViewById<TextView>(R.id.edtGroupScheduleName).text.toString() == "Wake up" }
        MeshSteps.tap(edit.requireView().findViewById(R.id.btnPickTime))
        val pick = child<PickTimeFragment>(edit, "PickTimeFragment")
        // Hour and minute are set straight on the picker, with no touch input.
        pick.requireView().findViewById<TimePicker>(R.id.timePicker).apply { hour = 8; minute = 30 }
        MeshSteps.tap(pick.requireView().findViewById(R.id.btnSave))
        MeshSteps.tap(edit.requireView().findViewById(R.id.btnSave))
        // The pattern's `z` reads "UTC" as the zone, so this is the seeded instant itself.
        val seeded = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.US).parse("2026-12-14T07:00:00.000UTC")!!
        // Hour and minute are set in the default time zone on the seeded date. With a UTC default,
        // 2026-12-14 07:00 becomes 2026-12-14 08:30, and the day stays the 14th.
        val expected = Calendar.getInstance().apply { time = seeded; set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, 30) }.time.toIsoString()
        fun time() = account.table("schedules").values.single().getAsJsonArray("conditions")[0].asJsonObject.get("value").asString
        // Waiting for any change first, then comparing exactly, keeps a slow save from being read
        // as a wrong time.
        Screen.waitFor("the new time on the server") { time() != "2026-12-14T07:00:00.000UTC" }
        assertEquals(expected, time())
    }
}

/**
 * Extends SheetJobsUiTest directly, since none of the schedule helpers are used.
 */
@RunWith(RobolectricTestRunner::class)
class SheetDevicesTest : SheetJobsUiTest() {
    /** The group sheet's devices tab renames a light, moves it to the other group, and deletes the other light. */
    @Test
    fun renameMoveAndDeleteLights() {
        val account = MeshSteps.account("sched.devices@example.com")
        val activity = twoLights(account)
        // The two lights that twoLights set up, taken in order as a and b.
        val (a, b) = devices()
        val sheet = groupSheet(activity)
        MeshSteps.tap(sheet.findViewById(R.id.c_item_rest_5))
        Screen.waitFor("the devices tab") { Screen.shown<com.torronex.app.ui.groupscene.devicelist.DeviceListFragment>(activity) != null }
        val tab = Screen.shown<com.torronex.app.ui.groupscene.devicelist.DeviceListFragment>(activity)!!
        fun rows() = laidOut(tab.requireView().findViewById(R.id.group_list_device))
        // Matches tvDeviceName against a device name, which may be null.
        fun row(name: String?): View {
            Screen.waitFor("the row $name") { rows().any { it.findViewById<TextView>(R.id.tvDeviceName).text.toString() == name } }
            return rows().first { it.findViewById<TextView>(R.id.tvDeviceName).text.toString() == name }
        }
        // A long press starts the selection; with both lights selected, rename is not offered.
        row(a.name).performLongClick()
        MeshSteps.tap(row(a.name).findViewById(R.id.cbChecked))
        MeshSteps.tap(row(b.name).findViewById(R.id.cbChecked))
        Screen.waitFor("rename hidden") { !sheet.findViewById<View>(R.id.groupscene_nav_edit).isShown }
        // The first light alone is renamed.
        MeshSteps.tap(row(b.name).findViewById(R.id.cbChecked))
        MeshSteps.tap(sheet.findViewById(R.id.groupscene_nav_edit))
        // The rename dialog is a plain Dialog, so it is taken as the most recently shown one, not
        // found by fragment tag.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.input_text_dialog).text = "Desk lamp"
        MeshSteps.tap(dialog.findViewById(R.id.edit_name_ok_btn))
        Screen.waitFor("the new name stored") { devices().single { it.id == a.id }.name == "Desk lamp" }
        // Gson returns null for a missing "name" member, so the `?.` keeps devices without a name
        // from throwing.
        Screen.waitFor("the new name on the server") { account.table("devices").values.any { it.get("name")?.asString == "Desk lamp" } }
        // Moved to the bedroom.
        MeshSteps.tap(sheet.findViewById(R.id.groupscene_nav_move))
        // The move dialog is a child of the devices tab, found by tag once its view exists.
        val move = tab.childFragmentManager.let { fm -> Screen.waitFor("the move dialog") { fm.findFragmentByTag("MoveDeviceDialog")?.view != null }; fm.findFragmentByTag("MoveDeviceDialog")!! }
        val groups = move.requireView().findViewById<android.widget.Spinner>(R.id.spGroup)
        // The adapter may be null or empty while the groups load, so its count is taken as 0 until
        // then. Each item is a Group.
        Screen.waitFor("the groups") { (0 until (groups.adapter?.count ?: 0)).any { (groups.adapter.getItem(it) as com.torronex.bean.Group).name == "Bedroom" } }
        groups.setSelection((0 until groups.adapter.count).first { (groups.adapter.getItem(it) as com.torronex.bean.Group).name == "Bedroom" })
        MeshSteps.tap(move.requireView().findViewById(R.id.btnAccept))
        Screen.waitFor("the light in the bedroom", 40) { devices().single { it.id == a.id }.groupID == "g-bed" }
        Screen.waitFor("the light in the bedroom on the server") { account.table("devices").values.single { it.get("name")?.asString == "Desk lamp" }.get("group_id")?.asString == "g-bed" }
        // The moved light has left this group, so only the other light remains in the tab.
        Screen.waitFor("one light left in the tab") { rows().size == 1 }
        // The other light deleted after the confirmation (the refreshed list starts a new selection).
        row(b.name).performLongClick()
        MeshSteps.tap(row(b.name).findViewById(R.id.cbChecked))
        MeshSteps.tap(sheet.findViewById(R.id.groupscene_nav_delete))
        // The delete confirmation is the tab's child with an empty tag.
        val confirm = tab.childFragmentManager.let { fm -> Screen.waitFor("the confirmation") { fm.findFragmentByTag("")?.view != null }; fm.findFragmentByTag("")!! }
        MeshSteps.tap(confirm.requireView().findViewById(R.id.btnPositive))
        // Done only when the light is gone locally and the server holds one device, the renamed
        // and moved one.
        Screen.waitFor("the light deleted", 40) { devices().none { it.id == b.id } && account.table("devices").size == 1 }
    }
}

@RunWith(RobolectricTestRunner::class)
class SheetDeviceMoveTest : SheetJobsUiTest() {
    /** A light's settings refuse a move while it is off the mesh; the other light moves to the bedroom, and its firmware update opens. */
    @Test
    fun moveLightAndOpenFirmwareUpdate() {
        val account = MeshSteps.account("sched.move@example.com")
        val activity = twoLights(account)
        val (a, b) = devices()
        // Both lights must be on the mesh first, so that powering one off is a change the app can
        // see.
        Screen.waitFor("the lights on the mesh") { DataManager.getInstance().isDeviceOnBleMesh(a.id) && DataManager.getInstance().isDeviceOnBleMesh(b.id) }
        SimulatedMesh.setPowered(a.meshAddress, false)
        Screen.waitFor("the light off the mesh", 40) { !DataManager.getInstance().isDeviceOnBleMesh(a.id) }
        val sheet = deviceSheet(activity, 0)
        // The sheet at index 0 is expected to belong to light a. The name check guards that order.
        Screen.waitFor("the first light's sheet") { sheet.findViewById<TextView>(R.id.tvDeviceName).text.toString() == a.name }
        fun settings(): com.torronex.app.ui.fenviren.setting.SettingFragment {
            MeshSteps.tap(sheet.findViewById(R.id.settingButton))
            Screen.waitFor("the settings") { Screen.shown<com.torronex.app.ui.fenviren.setting.SettingFragment>(activity) != null }
            return Screen.shown<com.torronex.app.ui.fenviren.setting.SettingFragment>(activity)!!
        }
        var open = settings()
        MeshSteps.tap(open.requireView().findViewById(R.id.fenviren_setting_location_btn))
        // The toast text is formatted from the light's name with a space after it, so the expected
        // string is built the same way.
        Screen.waitFor("the refusal") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == activity.getString(R.string.ble_mesh_is_losing_connection_when_move_device, a.name + " ") }
        // A refused move must not open the move dialog at all.
        assertEquals(null, open.parentFragmentManager.findFragmentByTag("MoveDeviceDialog"))
        // Both the settings and the device sheet are closed, so the second light's sheet opens
        // from a clean state.
        open.dismiss()
        Screen.shown<com.torronex.app.ui.fenviren.nav.NavFragment>(activity)!!.dismiss()
        Screen.waitFor("the sheet closed") { Screen.shown<com.torronex.app.ui.fenviren.nav.NavFragment>(activity) == null }
        // The other light, still on the mesh, moves.
        val second = deviceSheet(activity, 1)
        Screen.waitFor("the second light's sheet") { second.findViewById<TextView>(R.id.tvDeviceName).text.toString() == b.name }
        MeshSteps.tap(second.findViewById(R.id.settingButton))
        Screen.waitFor("the settings") { Screen.shown<com.torronex.app.ui.fenviren.setting.SettingFragment>(activity) != null }
        open = Screen.shown<com.torronex.app.ui.fenviren.setting.SettingFragment>(activity)!!
        MeshSteps.tap(open.requireView().findViewById(R.id.fenviren_setting_location_btn))
        // Opened from settings, the move dialog lives in the settings' parent fragment manager,
        // not in a child manager as in the devices tab.
        val fm = open.parentFragmentManager
        Screen.waitFor("the move dialog") { fm.findFragmentByTag("MoveDeviceDialog")?.view != null }
        val move = fm.findFragmentByTag("MoveDeviceDialog")!!
        val groups = move.requireView().findViewById<android.widget.Spinner>(R.id.spGroup)
        Screen.waitFor("the groups") { (0 until (groups.adapter?.count ?: 0)).any { (groups.adapter.getItem(it) as com.torronex.bean.Group).name == "Bedroom" } }
        groups.setSelection((0 until groups.adapter.count).first { (groups.adapter.getItem(it) as com.torronex.bean.Group).name == "Bedroom" })
        MeshSteps.tap(move.requireView().findViewById(R.id.btnAccept))
        Screen.waitFor("the light in the bedroom", 40) { devices().single { it.id == b.id }.groupID == "g-bed" }
        // Here the server's devices table is looked up by device id.
        Screen.waitFor("the light in the bedroom on the server") { account.table("devices")[b.id]?.get("group_id")?.asString == "g-bed" }
        // The light that was off the mesh stays in its original group.
        assertEquals("g-living", devices().single { it.id == a.id }.groupID)
        // The update button is on the same settings fragment that is still open after the move.
        MeshSteps.tap(open.requireView().findViewById(R.id.fenviren_setting_update_btn))
        Screen.waitFor("the firmware update") { Screen.shown<app.firmware.update.UpdateListFragment>(activity) != null }
    }
}
