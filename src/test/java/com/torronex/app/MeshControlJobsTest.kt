package com.torronex.app

import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.torronex.bean.Device
import com.torronex.bean.bluetooth.UnitConvert
import com.torronex.myhue.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Two mesh lights added as MeshAddJobsTest does, then switched and dimmed with Home's own
 * views: the main scene's location switch, the group card's switch and brightness bar, and a
 * light's row in the card. Home shows the state the lights answer with.
 */
@RunWith(RobolectricTestRunner::class)
class MeshControlJobsTest : SheetJobsUiTest() {

    private fun light(device: Device) = light(device.meshAddress)

    private fun groupSwitch(activity: MainActivity) = card(activity, "Living room").findViewById<SwitchButton>(R.id.swOnOffGroup)

    /** The card's own brightness bar, beside its switch (its light rows have bars of the same id). */
    private fun groupBar(activity: MainActivity): SeekBar = (groupSwitch(activity).parent as ViewGroup).let { card ->
        (0 until card.childCount).map(card::getChildAt).first { it.id == R.id.sbBrightness } as SeekBar }

    /** The light's row in the Living room card. */
    private fun row(activity: MainActivity, device: Device): View =
        lightRows(activity, "Living room").first { it.findViewById<TextView>(R.id.deviceName).text.toString() == device.name }

    /** Drags a brightness bar to [value] and lets go, as a finger does. */
    private fun drag(bar: SeekBar, value: Int) {
        val listener = shadowOf(bar).onSeekBarChangeListener
        listener.onStartTrackingTouch(bar)
        bar.progress = value
        listener.onStopTrackingTouch(bar)
    }

    /**
     * Whether the light's row on Home and its stored row show [percent] on the bars' 0..255 scale, whether the
     * app's own sent level (DeviceStateApplier) or the light's answer (HueApplication) came last.
     */
    private fun shows(activity: MainActivity, device: Device, percent: Int): Boolean {
        val brightness = (percent * 2.55).toInt()
        return devices().first { it.id == device.id }.brightness == brightness &&
            row(activity, device).findViewById<SeekBar>(R.id.sbBrightness).progress == brightness
    }

    /** A moment, as a user takes between taps, so the updates still in flight have landed. */
    private fun moment() {
        val later = System.currentTimeMillis() + 2000
        Screen.waitFor("a moment") { System.currentTimeMillis() > later }
    }

    @Test
    fun switchAndDimFromHome() {
        val ann = MeshSteps.account("ann.control@example.com")
        val activity = twoLights(ann)
        val (a, b) = devices()

        // The group card's brightness bar, then its switch.
        Screen.waitFor("Home shows the lights on") { groupSwitch(activity).isChecked }
        // The bars run 0..255: 102 is 40 %.
        drag(groupBar(activity), 102)
        Screen.waitFor("the group dimmed") { light(a).lightness == UnitConvert.lum2lightness(40) && light(b).lightness == UnitConvert.lum2lightness(40) }
        Screen.waitFor("Home shows 40") { shows(activity, a, 40) && shows(activity, b, 40) }
        moment()
        Screen.tapFound { groupSwitch(activity) }
        Screen.waitFor("the group off") { light(a).onOff == 0 && light(b).onOff == 0 }
        Screen.waitFor("Home shows both off") { listOf(a, b).none { row(activity, it).findViewById<SwitchButton>(R.id.swOnOffDevice).isChecked } }
        Screen.waitFor("the server") { ann.table("devices").values.all { !it.get("on_status").asBoolean } }

        // One light's row.
        moment()
        Screen.tapFound { row(activity, a).findViewById(R.id.swOnOffDevice) }
        Screen.waitFor("the light on") { light(a).onOff == 1 }
        Screen.waitFor("Home shows the group on") { groupSwitch(activity).isChecked }
        assertEquals(0, light(b).onOff)
        // 200 of 255 is 78 %.
        drag(row(activity, a).findViewById(R.id.sbBrightness), 200)
        Screen.waitFor("the light dimmed") { light(a).lightness == UnitConvert.lum2lightness(78) }
        Screen.waitFor("Home shows 78") { shows(activity, a, 78) }
        assertEquals(0, light(b).onOff)

        // The location switch, on while a light is on, turns every light of the location off, then on.
        moment()
        val location = activity.findViewById<SwitchButton>(R.id.swOnOffLocation)
        assertEquals(true, location.isChecked)
        MeshSteps.tap(location)
        Screen.waitFor("the location off") { light(a).onOff == 0 && light(b).onOff == 0 }
        Screen.waitFor("stored off") { ann.table("devices").values.all { !it.get("on_status").asBoolean } }
        Screen.waitFor("Home shows the group off") { !groupSwitch(activity).isChecked }
        moment()
        MeshSteps.tap(location)
        Screen.waitFor("the location on") { light(a).onOff == 1 && light(b).onOff == 1 }
        Screen.waitFor("Home shows both on") { listOf(a, b).all { row(activity, it).findViewById<SwitchButton>(R.id.swOnOffDevice).isChecked } }
    }
}

/**
 * A login links the phone to the account's mesh, as the app's start does: two lights added, then Settings, the
 * profile, Log out, and the same account logged in again; Home's group switch reaches the lights with no reopening.
 */
@RunWith(RobolectricTestRunner::class)
class MeshLoginLinkJobTest : SheetJobsUiTest() {
    @Test
    fun aLoginLinksTheMesh() {
        val ann = MeshSteps.account("ann.relink@example.com")
        val activity = twoLights(ann)
        // Android creates the AARs' providers at start; Robolectric leaves Picasso's (the profile's avatar) to the test.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        Screen.tap(activity.findViewById(R.id.c_item_rest_5))
        Screen.waitFor("the settings tab") { Screen.shown<com.torronex.app.ui.settingscene.main.MainSettingFragment>(activity) != null }
        Screen.tap(activity.findViewById(R.id.constraintLayout3_user))
        Screen.waitFor("the profile") { Screen.shown<com.torronex.app.ui.settingscene.usersetting.UserSettingFragment>(activity) != null }
        Screen.tap(activity.findViewById(R.id.btnLogout))
        MeshSteps.logIn(activity, ann.email, ann.password)
        Screen.waitFor("the lights back from the server") { devices().size == 2 }
        val (a, b) = devices()
        Screen.waitFor("the mesh link") { com.telink.ble.mesh.foundation.MeshService.getInstance().directConnectedNodeAddress != 0 }
        val groupSwitch = { card(activity, "Living room").findViewById<SwitchButton>(R.id.swOnOffGroup) }
        Screen.waitFor("Home shows the lights on") { groupSwitch().isChecked }
        Screen.tapFound { groupSwitch() }
        Screen.waitFor("the group off") { light(a.meshAddress).onOff == 0 && light(b.meshAddress).onOff == 0 }
    }
}
