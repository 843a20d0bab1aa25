/*
 * Drives the temperature tabs and the effect editor of the device and group sheets through their
 * views. It checks the simulated lights, the local database and the server's tables. The
 * temperature tests share one gesture, a bar press then a ring press, and one check of each
 * light's lightness and temperature. The editor tests open the device sheet's effect tab and its
 * editor, then save through the editor's first fancy button. Each class holds a single test, in
 * line with the one-add-per-JVM rule of the base class.
 */
package com.torronex.app

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.gauravk.bubblenavigation.BubbleToggleView
import com.torronex.app.ui.common.view.TempColorPicker
import com.torronex.bean.bluetooth.UnitConvert
import com.torronex.myhue.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The temperature tabs' and the effect editor's jobs of the device and group sheets. */
abstract class SheetTemperatureJobsTest : SheetJobsUiTest() {
    /**
     * On a 1000 x 1000 picker (centre 500, 420; ring 200..400; bar y 900..972, x 100..900): the bar
     * halfway, then the ring's 4500 K segment (straight up, a little left). The picker passes on a
     * change only 200 ms (wall clock) after the last one.
     */
    protected fun halfBrightThen4500(picker: TempColorPicker) {
        // Measured and laid out at exactly 1000 x 1000, so the picker's geometry matches the
        // coordinates given above.
        picker.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        picker.layout(0, 0, 1000, 1000)
        // Bar press at its middle: x 500 is halfway along 100..900, and y 936 is halfway down
        // 900..972. The settle before each press lets the picker's 200 ms wall-clock wait pass.
        settle(); press(picker, 500, 936)
        // Ring press: from the centre (500, 420) the offset is (-68, -292), about 300 px out,
        // inside the 200..400 ring. The direction is mostly upward with a slight lean left.
        settle(); press(picker, 432, 128)
    }

    private fun press(view: View, x: Int, y: Int) {
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x.toFloat(), y.toFloat(), 0))
    }

    /**
     * Runs the main looper's queue 3 s ahead on its fake clock. It then sleeps 300 ms of real
     * time, longer than the picker's 200 ms wall-clock wait, which the fake clock does not
     * advance.
     */
    private fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Thread.sleep(300)
    }

    /**
     * Taps the index-th BubbleToggleView under the nav, counted in depth-first order. Index 1
     * opens the temperature tab in both sheets, as the tests' waits confirm.
     */
    protected fun tab(nav: ViewGroup, index: Int) = MeshSteps.tap(all(nav).filterIsInstance<BubbleToggleView>()[index])

    /** Half lightness and 4500 K, scaled as the mesh commands scale it: (T - 2700) * 100 / 3800 on 0..100. */
    protected fun assertHalfAnd4500(mesh: Int) {
        // Polls rather than asserts, since the light changes only once the picker's command is
        // handled. Worked value: (4500 - 2700) * 100 / 3800 = 180000 / 3800, which integer
        // division cuts to 47 before temp100ToTemp. The lightness range 32000..33500 brackets half
        // of 65535, about 32768.
        Screen.waitFor("the light's lightness and temperature") {
            light(mesh).lightness in 32000..33500 && light(mesh).temperature == UnitConvert.temp100ToTemp((4500 - 2700) * 100 / 3800)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class SheetLightTemperatureTest : SheetTemperatureJobsTest() {
    /** The device sheet's temperature tab sets its light's brightness and white, and only that light's. */
    @Test
    fun lightBrightnessAndTemperature() {
        val activity = twoLights("sheet.temperature@example.com")
        val (a, b) = devices()
        // Light b's values, read before the temperature tab is used, for comparison at the end.
        val before = light(b.meshAddress)
        tab(deviceSheet(activity, 0).findViewById(R.id.bubbleNavigation), 1)
        Screen.waitFor("the temperature tab") { Screen.shown<com.torronex.app.ui.fenviren.temperature.TemperatureFragment>(activity) != null }
        // find takes the first TempColorPicker in the tab's view tree.
        halfBrightThen4500(find(Screen.shown<com.torronex.app.ui.fenviren.temperature.TemperatureFragment>(activity)!!.requireView()))
        assertHalfAnd4500(a.meshAddress)
        // The second light keeps the lightness and temperature read earlier, so the device sheet
        // reaches only its own light.
        assertEquals(before.lightness, light(b.meshAddress).lightness)
        assertEquals(before.temperature, light(b.meshAddress).temperature)
    }
}

@RunWith(RobolectricTestRunner::class)
class SheetEffectEditorTest : SheetJobsUiTest() {
    /**
     * Lays out the effect tab's list and returns its rows. It looks them up anew on every call, so
     * each call sees the list after any change.
     */
    private fun rows(activity: MainActivity): List<View> {
        val list = Screen.shown<com.torronex.app.ui.fenviren.effect.EffectFragment>(activity)!!.requireView()
            .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        return laidOut(list)
    }

    /**
     * Waits for a row whose name text matches, then searches the rows again and returns the first
     * match.
     */
    private fun row(activity: MainActivity, name: String): View {
        Screen.waitFor("the effect $name") { rows(activity).any { it.findViewById<android.widget.TextView>(R.id.item_effect_name).text.toString() == name } }
        return rows(activity).first { it.findViewById<android.widget.TextView>(R.id.item_effect_name).text.toString() == name }
    }

    /** The editor open: a blank name refused, its name set, then saved. */
    private fun saveInEditor(activity: MainActivity, name: String) {
        // Expects the editor to be opening already, and returns only once it has closed.
        Screen.waitFor("the effect editor") { Screen.shown<effect.addeffect.AddEffectFragment>(activity) != null }
        val editor = Screen.shown<effect.addeffect.AddEffectFragment>(activity)!!.requireView()
        // The first MaterialFancyButton in the editor's view tree is taken as the save button.
        val save = find<com.rilixtech.materialfancybutton.MaterialFancyButton>(editor)
        // The duration text being filled is the sign the steps are loaded, before the name field
        // is touched.
        Screen.waitFor("the effect's steps") { editor.findViewById<android.widget.TextView>(R.id.tv_duration).text.isNotEmpty() }
        // A single space must leave save disabled. The 1 s idle lets the main looper handle the
        // text change before the check.
        editor.findViewById<android.widget.EditText>(R.id.common_add_effect_name_edt).setText(" ")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        org.junit.Assert.assertFalse(save.isEnabled)
        editor.findViewById<android.widget.EditText>(R.id.common_add_effect_name_edt).setText(name)
        Screen.tap(save)
        Screen.waitFor("the editor closed") { Screen.shown<effect.addeffect.AddEffectFragment>(activity) == null }
    }

    /**
     * The local effect with that name, or null. If names repeat, the first one found is returned.
     */
    private fun stored(name: String) = com.torronex.bean.dao.AppDatabase.getDatabase().effectDao().findAll().firstOrNull { it.name == name }

    /** The effect tab's editor creates an effect, edits it and deletes it; a default effect stays read-only. */
    @Test
    fun createEditDeleteEffect() {
        // The account is kept so the test can read the server's effects table.
        val account = MeshSteps.account("sheet.effecteditor@example.com")
        val activity = twoLights(account)
        val sheet = deviceSheet(activity, 0)
        MeshSteps.tap(all(sheet.findViewById<ViewGroup>(R.id.bubbleNavigation)).filterIsInstance<BubbleToggleView>()[2])
        Screen.waitFor("the effect tab") { Screen.shown<com.torronex.app.ui.fenviren.effect.EffectFragment>(activity) != null }
        // Server-side effects keyed by id, which the effects[id] lookups below rely on.
        val effects = account.table("effects")

        // Create: the editor's two default steps under a new name.
        MeshSteps.tap(Screen.shown<com.torronex.app.ui.fenviren.effect.EffectFragment>(activity)!!.requireView().findViewById(R.id.addButton))
        saveInEditor(activity, "Sunset")
        Screen.waitFor("the effect on the server") { effects.values.any { it.get("name").asString == "Sunset" } }
        Screen.waitFor("the effect stored") { stored("Sunset") != null }
        // The local id must equal the id the server holds for the same name. Two step rows must be
        // stored under that id, the editor's two default steps.
        val id = stored("Sunset")!!.id
        assertEquals(id, effects.values.single { it.get("name").asString == "Sunset" }.get("id").asString)
        assertEquals(2, com.torronex.bean.dao.AppDatabase.getDatabase().evsaRexDao().findByKey(id).size)

        // A long press starts selecting; the default effect refuses selection.
        row(activity, "Sunset").performLongClick()
        // With selection started by the long press, a tap on the default Rainbow must raise the
        // cannot-edit toast.
        MeshSteps.tap(row(activity, "Rainbow"))
        Screen.waitFor("the refusal") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == activity.getString(R.string.cannot_edit_default_effect) }

        // Edit, twice: the selected effect, renamed, keeps its two steps.
        for ((old, new) in listOf("Sunset" to "Dusk", "Dusk" to "Dawn")) {
            MeshSteps.tap(row(activity, old))
            MeshSteps.tap(sheet.findViewById(R.id.editButton))
            saveInEditor(activity, new)
            Screen.waitFor("the new name on the server") { effects[id]?.get("name")?.asString == new }
            Screen.waitFor("the new name stored") { stored(new)?.id == id }
            assertEquals(2, com.torronex.bean.dao.AppDatabase.getDatabase().evsaRexDao().findByKey(id).size)
        }

        // Delete: the selected effect, confirmed.
        MeshSteps.tap(row(activity, "Dawn"))
        // Deleting goes through the confirm bottom sheet's positive button.
        MeshSteps.tap(sheet.findViewById(R.id.actionButton))
        Screen.waitFor("the confirmation") { Screen.shown<app.confirm.ConfirmBottomSheet>(activity) != null }
        MeshSteps.tap(Screen.shown<app.confirm.ConfirmBottomSheet>(activity)!!.requireView().findViewById(R.id.btnPositive))
        // Afterwards the server row, the local row and its step rows are all gone. Only the two
        // default effects remain, in Rainbow then Fade order.
        Screen.waitFor("the effect gone from the server") { effects[id] == null }
        Screen.waitFor("the effect gone from the database") { stored("Dawn") == null }
        assertEquals(0, com.torronex.bean.dao.AppDatabase.getDatabase().evsaRexDao().findByKey(id).size)
        assertEquals(listOf("Rainbow", "Fade"), com.torronex.bean.dao.AppDatabase.getDatabase().effectDao().findAll().map { it.name })
    }
}

@RunWith(RobolectricTestRunner::class)
class SheetEffectStepTest : SheetJobsUiTest() {
    /** The change type picked on a step's sheet is the one the saved effect's step holds. */
    @Test
    fun stepChangeTypeIsSaved() {
        val account = MeshSteps.account("sheet.steptype@example.com")
        val activity = twoLights(account)
        val sheet = deviceSheet(activity, 0)
        MeshSteps.tap(all(sheet.findViewById<ViewGroup>(R.id.bubbleNavigation)).filterIsInstance<BubbleToggleView>()[2])
        Screen.waitFor("the effect tab") { Screen.shown<com.torronex.app.ui.fenviren.effect.EffectFragment>(activity) != null }
        MeshSteps.tap(Screen.shown<com.torronex.app.ui.fenviren.effect.EffectFragment>(activity)!!.requireView().findViewById(R.id.addButton))
        Screen.waitFor("the effect editor") { Screen.shown<effect.addeffect.AddEffectFragment>(activity) != null }
        val editor = Screen.shown<effect.addeffect.AddEffectFragment>(activity)!!.requireView()
        Screen.waitFor("the effect's steps") { editor.findViewById<android.widget.TextView>(R.id.tv_duration).text.isNotEmpty() }
        MeshSteps.tap(editor.findViewById(R.id.common_add_effect_add_action_btn))
        Screen.waitFor("the step list") { Screen.shown<app.effect.ui.EffectListFragment>(activity)?.view != null }
        val stepList = Screen.shown<app.effect.ui.EffectListFragment>(activity)!!
        // Opens the edit sheet of the first step in the step list.
        MeshSteps.tap(laidOut(stepList.requireView().findViewById(R.id.effect_step_recycler))[0].findViewById(R.id.common_add_effect_edit_action_btn))
        Screen.waitFor("the step sheet") { Screen.shown<app.evsarex.EvsaRexEditFragment>(activity)?.view != null }
        val step = Screen.shown<app.evsarex.EvsaRexEditFragment>(activity)!!.requireView()
        // The change type the step does not have yet: 0 is linear, 1 immediate.
        val linear = step.findViewById<android.widget.RadioButton>(R.id.changeLinearlyRadioButton)
        // Picks the radio button not yet checked, so the step changes whatever its starting type.
        // Linear already checked means tapping immediate, type 1; otherwise linear is tapped, type
        // 0.
        val (button, type) = if (linear.isChecked) step.findViewById<android.widget.RadioButton>(R.id.changeImmediatelyRadioButton) to 1 else linear to 0
        MeshSteps.tap(button)
        MeshSteps.tap(step.findViewById(R.id.saveStepButton))
        Screen.waitFor("the step sheet closed") { Screen.shown<app.evsarex.EvsaRexEditFragment>(activity) == null }
        // Dismisses the step list's dialog so the editor, still held in editor, is used again for
        // the name and save.
        stepList.dialog!!.onBackPressed()
        editor.findViewById<android.widget.EditText>(R.id.common_add_effect_name_edt).setText("Sunset")
        Screen.tap(find<com.rilixtech.materialfancybutton.MaterialFancyButton>(editor))
        val effects = account.table("effects")
        Screen.waitFor("the effect on the server") { effects.values.any { it.get("name").asString == "Sunset" } }
        // steps[0] is the step edited above, the first row of the step list.
        val steps = effects.values.single { it.get("name").asString == "Sunset" }.getAsJsonArray("steps")
        assertEquals(type, steps[0].asJsonObject.get("change_type").asInt)
    }
}

@RunWith(RobolectricTestRunner::class)
class SheetGroupTemperatureTest : SheetTemperatureJobsTest() {
    /** The group sheet's temperature tab sets the brightness and white of both lights of the group. */
    @Test
    fun groupBrightnessAndTemperature() {
        val activity = twoLights("sheet.grouptemperature@example.com")
        val (a, b) = devices()
        // Index 1 of the group sheet's nav is its temperature tab, as the wait below confirms.
        tab(groupSheet(activity).findViewById(R.id.groupscene_nav_bubble), 1)
        Screen.waitFor("the temperature tab") { Screen.shown<com.torronex.app.ui.groupscene.temperature.TemperatureFragment>(activity) != null }
        halfBrightThen4500(find(Screen.shown<com.torronex.app.ui.groupscene.temperature.TemperatureFragment>(activity)!!.requireView()))
        // Both lights of the group must reach half lightness and the 4500 K value.
        assertHalfAnd4500(a.meshAddress)
        assertHalfAnd4500(b.meshAddress)
    }
}
