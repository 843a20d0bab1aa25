/*
 * Sets up two simulated mesh lights under a logged-in account and gives the sheet tests their
 * helpers. twoLights seeds the server with a default location and two groups, adds the lights,
 * restarts MainActivity and waits for Home. card, lightRows, deviceSheet and groupSheet walk from
 * Home to a sheet. laidOut, all, find, field and touch reach into views, while light and devices
 * read the simulated mesh and the database. Each test shown calls twoLights first, since the sheet
 * openers search Home's group cards.
 */
package com.torronex.app

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.torronex.app.ui.common.view.ColorPicker
import android.widget.CompoundButton
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telink.ble.mesh.foundation.SimulatedMesh
import com.torronex.app.ui.mainscene.home.HomeFragment
import com.torronex.app.ui.fenviren.nav.NavFragment as DeviceSheet
import com.torronex.bean.dao.AppDatabase
import com.torronex.myhue.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import com.torronex.app.ui.fenviren.setting.SettingFragment as DeviceSettings
import org.robolectric.Robolectric
import com.torronex.bean.Group
import com.torronex.app.ui.groupscene.nav.NavFragment as GroupSheet
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The device and group sheets, opened from Home's light rows and group cards with two mesh lights
 * added. One job a class: the mesh add runs once a JVM (a second add in the same JVM stalls).
 */
abstract class SheetJobsUiTest {

    /**
     * Runs in each instance's initialiser, so the simulated mesh is set to two lights before
     * twoLights adds them.
     */
    init { System.setProperty(SimulatedMesh.LIGHTS_PROPERTY, "2") }

    protected fun twoLights(email: String) = twoLights(MeshSteps.account(email))

    /**
     * Server rows are written before the login, so the first sync downloads them.
     */
    protected fun twoLights(account: cloudserver.Store.Account): MainActivity {
        // The account's location and two groups are on the server; the sync brings them.
        fun row(vararg kv: Pair<String, Any>) = com.google.gson.JsonObject().apply { kv.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) } }
        // is_default is added separately as a JSON boolean, which row would have turned into the
        // string "true".
        account.table("locations")["loc"] = row("id" to "loc", "name" to "Home").apply { addProperty("is_default", true) }
        account.table("groups")["g-living"] = row("id" to "g-living", "name" to "Living room", "mesh_address" to 0xC001, "location_id" to "loc")
        account.table("groups")["g-bed"] = row("id" to "g-bed", "name" to "Bedroom", "mesh_address" to 0xC002, "location_id" to "loc")
        // The first activity logs in and adds the simulated lights under the name Lamp, and is
        // then finished.
        val first = MeshSteps.startLoggedIn(account)
        MeshSteps.addAllLights(first, "Lamp")
        first.finish()
        // Opened again, Home shows the location with its lights.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.waitFor("Home") { Screen.shown<HomeFragment>(activity) != null }
        return activity
    }

    protected fun home(activity: MainActivity) = Screen.shown<HomeFragment>(activity)!!.requireView()

    /**
     * Measures 1080 px wide and at most 4000 px tall, lays the list out, and returns the child
     * rows it attached. Rows past 4000 px are not among them.
     */
    protected fun laidOut(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The group card of Home, by name, scrolled into view. */
    protected fun card(activity: MainActivity, name: String): View {
        // scrollTo throwing while the card is not yet there is turned into null, so waitFor keeps
        // retrying until the card appears.
        val find = { runCatching { Screen.scrollTo(home(activity).findViewById(R.id.rvGroup), "the card $name") {
            it.findViewById<TextView>(R.id.groupName).text.toString() == name } }.getOrNull() }
        Screen.waitFor("the card $name") { find() != null }
        return find()!!
    }

    /** The light rows of a group card, opened by its toggle. */
    protected fun lightRows(activity: MainActivity, group: String): List<View> {
        // Tapped only when unchecked, since a tap on a checked toggle would uncheck it.
        if (!card(activity, group).findViewById<CompoundButton>(R.id.showListBtn).isChecked)
            Screen.tapFound { card(activity, group).findViewById(R.id.showListBtn) }
        // The rows are laid out anew on each poll until at least one appears.
        Screen.waitFor("the light rows") { laidOut(card(activity, group).findViewById(R.id.listDeviceRcv)).isNotEmpty() }
        return laidOut(card(activity, group).findViewById(R.id.listDeviceRcv))
    }

    /**
     * Opens a row of the Living room card. The first lightRows call expands the card, and tapFound
     * looks the row up again when tapping. row indexes the laid-out rows, 0 by default.
     */
    protected fun deviceSheet(activity: MainActivity, row: Int = 0): View {
        lightRows(activity, "Living room")
        Screen.tapFound { lightRows(activity, "Living room")[row] }
        Screen.waitFor("the device sheet") { Screen.shown<DeviceSheet>(activity) != null }
        return Screen.shown<DeviceSheet>(activity)!!.requireView()
    }

    protected fun groupSheet(activity: MainActivity, group: String = "Living room"): View {
        Screen.tapFound { card(activity, group) }
        Screen.waitFor("the group sheet") { Screen.shown<GroupSheet>(activity) != null }
        return Screen.shown<GroupSheet>(activity)!!.requireView()
    }

    /**
     * True when any TextView in the tree is shown and its text equals the given text exactly.
     */
    protected fun shows(view: View, text: String) = all(view).any { it is TextView && it.isShown && it.text.toString() == text }

    /**
     * Reads a private int field by reflection. getDeclaredField finds only fields declared on the
     * view's own class, not on superclasses, and throws NoSuchFieldException otherwise.
     */
    protected fun field(view: View, name: String): Int =
        view.javaClass.getDeclaredField(name).apply { isAccessible = true }.getInt(view)

    /** A finger down and up at (x, y) on a laid-out wheel. */
    protected fun touch(view: View, x: Int, y: Int) {
        // Lays the view out at 1000 x 1400 before touching, so fields such as centerX hold layout
        // values. The tests call touch(wheel, 0, 0) once for this before reading them.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 1400)
        // A tap through MeshSteps comes before the raw down and up events at (x, y).
        MeshSteps.tap(view)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x.toFloat(), y.toFloat(), 0))
    }

    /**
     * Depth-first, parent before children, starting with the view itself.
     */
    protected fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * The first view of type T in that order; throws NoSuchElementException if there is none.
     */
    protected inline fun <reified T : View> find(view: View): T = all(view).filterIsInstance<T>().first()

    /**
     * Fails with a NullPointerException when the simulated mesh has no light at that address.
     */
    protected fun light(mesh: Int) = SimulatedMesh.getLight(mesh)!!
    /**
     * Sorted by mesh address, so destructuring into (a, b) gives the lower address as a.
     */
    protected fun devices() = AppDatabase.getDatabase().deviceDao().getAll().sortedBy { it.meshAddress }

}

@RunWith(RobolectricTestRunner::class)
class SheetJobsUiLightSheetTest : SheetJobsUiTest() {
    @Test
    fun openLightSheetAndSwitchLights() {
        val activity = twoLights("sheet.light@example.com")
        val (a, b) = devices()
        // Row 1 is expected to show light b, the higher mesh address.
        val sheet = deviceSheet(activity, 1)
        val name = sheet.findViewById<TextView>(R.id.tvDeviceName)
        Screen.waitFor("the second light's name") { name.text.toString() == b.name }
        val spinner = sheet.findViewById<Spinner>(R.id.deviceSpinner)
        // The spinner lists both lights; selecting entry 0 switches the sheet to light a.
        assertEquals(2, spinner.adapter.count)
        spinner.setSelection(0)
        Screen.waitFor("the first light's name") { name.text.toString() == a.name }
    }

}

@RunWith(RobolectricTestRunner::class)
class SheetJobsUiLightPowerTest : SheetJobsUiTest() {
    /** The wheel's centre switches the light off and on; the temperature tab sets its white. */
    @Test
    fun lightPowerBrightnessAndTemperature() {
        val activity = twoLights("sheet.power@example.com")
        val (a, b) = devices()
        val sheet = deviceSheet(activity, 0)
        val wheel = find<ColorPicker>(sheet)
        // The 0, 0 touch lays the wheel out, so its centre fields hold real values before they are
        // read.
        touch(wheel, 0, 0)
        val cx = field(wheel, "centerX"); val cy = field(wheel, "centerY")
        // A touch at the centre toggles power: off here, on again at the second touch, while light
        // b stays on.
        touch(wheel, cx, cy)
        Screen.waitFor("the light off") { light(a.meshAddress).onOff == 0 }
        assertEquals(1, light(b.meshAddress).onOff)
        touch(wheel, cx, cy)
        Screen.waitFor("the light on") { light(a.meshAddress).onOff == 1 }
    }

}

@RunWith(RobolectricTestRunner::class)
class SheetJobsUiGroupSheetTest : SheetJobsUiTest() {
    /** A group card opens its sheet; its spinner switches to the other group. */
    @Test
    fun openGroupSheetAndSwitchGroups() {
        val activity = twoLights("sheet.group@example.com")
        val sheet = groupSheet(activity)
        Screen.waitFor("the group's name") { shows(sheet, "Living room") }
        val spinner = sheet.findViewById<Spinner>(R.id.groupscene_nav_spinner)
        // Waits for both groups, then finds Bedroom's index by name rather than assuming the
        // order.
        Screen.waitFor("both groups") { (spinner.adapter?.count ?: 0) == 2 }
        val bedroom = (0 until spinner.adapter.count).first { (spinner.adapter.getItem(it) as Group).name == "Bedroom" }
        spinner.setSelection(bedroom)
        Screen.waitFor("the other group's name") { shows(sheet, "Bedroom") }
    }
}

@RunWith(RobolectricTestRunner::class)
class SheetJobsUiGroupPowerTest : SheetJobsUiTest() {
    /** The group wheel's centre switches both lights of the group off, then on. */
    @Test
    fun groupPower() {
        val activity = twoLights("sheet.grouppower@example.com")
        val (a, b) = devices()
        val wheel = find<ColorPicker>(groupSheet(activity))
        touch(wheel, 0, 0)
        // Both lights of Living room must switch off together, then on together.
        touch(wheel, field(wheel, "centerX"), field(wheel, "centerY"))
        Screen.waitFor("the group off") { light(a.meshAddress).onOff == 0 && light(b.meshAddress).onOff == 0 }
        touch(wheel, field(wheel, "centerX"), field(wheel, "centerY"))
        Screen.waitFor("the group on") { light(a.meshAddress).onOff == 1 && light(b.meshAddress).onOff == 1 }
    }
}

@RunWith(RobolectricTestRunner::class)
class SheetJobsUiRenameLightTest : SheetJobsUiTest() {
    /** The light's settings rename it; the database and the server keep the new name. */
    @Test
    fun renameLight() {
        val account = MeshSteps.account("sheet.rename@example.com")
        val activity = twoLights(account)
        val a = devices()[0]
        // Each tap opens the next step: the settings button, the name row, then the latest
        // dialog's text field and OK button.
        MeshSteps.tap(deviceSheet(activity, 0).findViewById(R.id.settingButton))
        Screen.waitFor("the settings") { Screen.shown<DeviceSettings>(activity) != null }
        MeshSteps.tap(Screen.shown<DeviceSettings>(activity)!!.requireView().findViewById(R.id.fenviren_setting_edit_name))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.input_text_dialog).text = "Reading lamp"
        MeshSteps.tap(dialog.findViewById(R.id.edit_name_ok_btn))
        // The new name must reach the local row with a's id and a server device row. Only one
        // local device may carry the name, so light b is not renamed.
        Screen.waitFor("the new name") { AppDatabase.getDatabase().deviceDao().getAll().single { it.id == a.id }.name == "Reading lamp" }
        Screen.waitFor("the new name on the server") { account.table("devices").values.any { it.get("name")?.asString == "Reading lamp" } }
        assertEquals(1, AppDatabase.getDatabase().deviceDao().getAll().count { it.name == "Reading lamp" })
    }
}

@RunWith(RobolectricTestRunner::class)
class SheetJobsUiGroupSchedulesTest : SheetJobsUiTest() {
    /** The group sheet's schedule button lists the group's schedules, and only them. */
    @Test
    fun listGroupSchedules() {
        val activity = twoLights("sheet.schedules@example.com")
        val dm = app.dao.DataManager.getInstance()
        // Three schedules are saved locally, two on g-living and one on g-bed. The Living room
        // sheet must list exactly those two.
        for ((group, name) in listOf("g-living" to "Wake up", "g-living" to "Night", "g-bed" to "Reading"))
            dm.saveSchedule(com.torronex.bean.Schedule().apply { groupID = group; this.name = name; enable = true },
                com.torronex.bean.Action().apply { actionType = "TurnOn" }, com.torronex.bean.Condition().apply { value = "2026-12-14T07:00:00.000UTC" })
        MeshSteps.tap(groupSheet(activity).findViewById(R.id.groupscene_nav_schedule_btn))
        Screen.waitFor("the schedule list") { Screen.shown<app.schedule.list.ScheduleListFragment>(activity) != null }
        val list = Screen.shown<app.schedule.list.ScheduleListFragment>(activity)!!.requireView().findViewById<RecyclerView>(R.id.scheduleList)
        Screen.waitFor("two schedules") { laidOut(list).size == 2 }
        assertEquals(setOf("Wake up", "Night"), laidOut(list).map { it.findViewById<TextView>(R.id.tvName).text.toString() }.toSet())
    }
}

@RunWith(RobolectricTestRunner::class)
class SheetJobsUiRenameGroupTest : SheetJobsUiTest() {
    /** The group's settings rename it; the database and the server keep the new name. */
    @Test
    fun renameGroupInSettings() {
        val account = MeshSteps.account("sheet.groupsettings@example.com")
        val activity = twoLights(account)
        MeshSteps.tap(groupSheet(activity).findViewById(R.id.groupscene_nav_setting))
        Screen.waitFor("the group settings") { Screen.shown<app.setting.GroupSceneSettingFragment>(activity) != null }
        MeshSteps.tap(Screen.shown<app.setting.GroupSceneSettingFragment>(activity)!!.requireView().findViewById(R.id.groupscene_setting_edit_name))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.input_text_dialog).text = "Lounge"
        MeshSteps.tap(dialog.findViewById(R.id.edit_name_ok_btn))
        // The server's g-living row and the local group with that id must both carry the new name.
        Screen.waitFor("the new name on the server") { account.table("groups")["g-living"]!!.get("name").asString == "Lounge" }
        Screen.waitFor("the new name stored") { AppDatabase.getDatabase().groupDao().findAll().any { it.id == "g-living" && it.name == "Lounge" } }
    }
}
