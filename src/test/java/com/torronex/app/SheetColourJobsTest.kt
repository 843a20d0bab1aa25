package com.torronex.app

import com.torronex.app.ui.common.view.ColorPicker
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The colour jobs of the device and group sheets, on the colour tab's wheel. */
abstract class SheetColourJobsTest : SheetJobsUiTest() {
    /**
     * The wheel's brightness bar at full, then its ring right of the centre, halfway out: cyan at half
     * saturation. The wheel passes on a change only 200 ms (wall clock) after the last one, its
     * own setting from the lights' state included.
     */
    protected fun brightThenCyan(wheel: ColorPicker) {
        touch(wheel, 0, 0)
        val cx = field(wheel, "centerX"); val cy = field(wheel, "centerY"); val r = field(wheel, "outerRadius")
        settle()
        press(wheel, cx + r - 1, cy + r + field(wheel, "triangleOffset") + field(wheel, "triangleSize") / 2)
        settle()
        press(wheel, cx + r * 3 / 4, cy)
    }

    /** A finger down and up on the laid-out wheel, with no wait between. */
    private fun press(view: View, x: Int, y: Int) {
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x.toFloat(), y.toFloat(), 0))
    }

    private fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Thread.sleep(300)
    }

    protected fun assertCyan(mesh: Int) {
        Screen.waitFor("the light's hue") { light(mesh).hue != 0 }
        assertEquals(180.0, light(mesh).hue * 360.0 / 65535, 2.0)
        assertEquals(0.5, light(mesh).saturation / 65535.0, 0.02)
        assertEquals(1.0, light(mesh).lightness / 65535.0, 0.02)
    }
}

@RunWith(RobolectricTestRunner::class)
class SheetLightColourTest : SheetColourJobsTest() {
    /** The device sheet's wheel sets its light's colour, and only that light's. */
    @Test
    fun lightColour() {
        val activity = twoLights("sheet.colour@example.com")
        val (a, b) = devices()
        brightThenCyan(find(deviceSheet(activity, 0)))
        assertCyan(a.meshAddress)
        assertEquals(0, light(b.meshAddress).hue)
    }
}

@RunWith(RobolectricTestRunner::class)
class SheetGroupColourTest : SheetColourJobsTest() {
    /** The group sheet's wheel sets the colour of both lights of the group. */
    @Test
    fun groupColour() {
        val activity = twoLights("sheet.groupcolour@example.com")
        val (a, b) = devices()
        brightThenCyan(find(groupSheet(activity)))
        assertCyan(a.meshAddress)
        assertCyan(b.meshAddress)
    }
}

@RunWith(RobolectricTestRunner::class)
class SheetLightEffectTest : SheetJobsUiTest() {
    /** A tap on an effect of the device sheet's effect tab makes its light play the effect's colours. */
    @Test
    fun playEffectOnLight() {
        val activity = twoLights("sheet.effect@example.com")
        val (a, b) = devices()
        val nav = deviceSheet(activity, 0).findViewById<android.view.ViewGroup>(com.torronex.myhue.R.id.bubbleNavigation)
        MeshSteps.tap(all(nav).filterIsInstance<com.gauravk.bubblenavigation.BubbleToggleView>()[2])
        Screen.waitFor("the effect tab") { Screen.shown<com.torronex.app.ui.fenviren.effect.EffectFragment>(activity) != null }
        val list = Screen.shown<com.torronex.app.ui.fenviren.effect.EffectFragment>(activity)!!.requireView()
            .findViewById<androidx.recyclerview.widget.RecyclerView>(com.torronex.myhue.R.id.recyclerView)
        Screen.waitFor("the effect") { laidOut(list).isNotEmpty() }
        MeshSteps.tap(laidOut(list)[0])
        Screen.waitFor("the light playing the effect") { light(a.meshAddress).colorList != null }
        assertEquals(2, light(a.meshAddress).colorList!![0].toInt())
        assertEquals(null, light(b.meshAddress).colorList)
    }
}

@RunWith(RobolectricTestRunner::class)
class SheetGroupEffectTest : SheetJobsUiTest() {
    /** A tap on an effect of the group sheet's effect tab makes both lights of the group play it. */
    @Test
    fun playEffectOnGroup() {
        val activity = twoLights("sheet.groupeffect@example.com")
        val (a, b) = devices()
        val nav = groupSheet(activity).findViewById<android.view.ViewGroup>(com.torronex.myhue.R.id.groupscene_nav_bubble)
        MeshSteps.tap(all(nav).filterIsInstance<com.gauravk.bubblenavigation.BubbleToggleView>()[2])
        Screen.waitFor("the effect tab") { Screen.shown<com.torronex.app.ui.groupscene.effect.EffectFragment>(activity) != null }
        val list = Screen.shown<com.torronex.app.ui.groupscene.effect.EffectFragment>(activity)!!.requireView()
            .findViewById<androidx.recyclerview.widget.RecyclerView>(com.torronex.myhue.R.id.effectRecyclerView)
        val fade = { laidOut(list).firstOrNull { it.findViewById<android.widget.TextView>(com.torronex.myhue.R.id.item_effect_name).text.toString() == "Fade" } }
        Screen.waitFor("the default effect Fade") { fade() != null }
        MeshSteps.tap(fade()!!)
        Screen.waitFor("both lights playing the effect") { light(a.meshAddress).colorList != null && light(b.meshAddress).colorList != null }
        assertEquals(3, light(a.meshAddress).colorList!![0].toInt())
        assertEquals(3, light(b.meshAddress).colorList!![0].toInt())
    }
}
