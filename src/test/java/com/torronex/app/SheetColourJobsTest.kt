package com.torronex.app

import com.torronex.app.ui.common.view.ColorPicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The colour jobs of the device and group sheets, on the colour tab's wheel. */
abstract class SheetColourJobsTest : SheetJobsUiTest() {
    /**
     * The wheel's brightness bar at full, then its ring right of the centre, halfway out: cyan at half
     * saturation. The wheel passes on a change only 200 ms (wall clock) after the last one.
     */
    protected fun brightThenCyan(wheel: ColorPicker) {
        touch(wheel, 0, 0)
        val cx = field(wheel, "centerX"); val cy = field(wheel, "centerY"); val r = field(wheel, "outerRadius")
        Thread.sleep(300)
        touch(wheel, cx + r - 1, cy + r + field(wheel, "triangleOffset") + field(wheel, "triangleSize") / 2)
        Thread.sleep(300)
        touch(wheel, cx + r * 3 / 4, cy)
    }

    protected fun assertCyan(mesh: Int) {
        Screen.waitFor("the light's hue") { light(mesh).hue != 0 }
        assertEquals(180.0, light(mesh).hue * 360.0 / 65535, 2.0)
        assertEquals(0.5, light(mesh).saturation / 65535.0, 0.02)
        assertEquals(1.0, light(mesh).lightness / 65535.0, 0.02)
    }
}

@RunWith(RobolectricTestRunner::class)
class SheetColourJ36Test : SheetColourJobsTest() {
    /** J36: the device sheet's wheel sets its light's colour, and only that light's. */
    @Test
    fun j36LightColour() {
        val activity = twoLights("sheet.colour@example.com")
        val (a, b) = devices()
        brightThenCyan(find(deviceSheet(activity, 0)))
        assertCyan(a.meshAddress)
        assertEquals(0, light(b.meshAddress).hue)
    }
}
