package com.torronex.app

import app.dao.DataManager
import app.status.DeviceStatusHub
import com.telink.ble.mesh.foundation.SimulatedMesh
import com.torronex.bean.Device
import com.torronex.bean.GroupWrapper
import com.torronex.bean.bluetooth.UnitConvert
import com.torronex.bean.dao.AppDatabase
import device.event.DeviceEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J16, J17 and J18: two mesh lights added as J31 does, then switched and dimmed through the
 * DataManager members Home's location toggle, group card and device row call.
 */
@RunWith(RobolectricTestRunner::class)
class MeshControlJobsTest {

    init {
        System.setProperty(SimulatedMesh.LIGHTS_PROPERTY, "2")
    }

    private fun light(device: Device) = SimulatedMesh.getLight(device.meshAddress)!!

    @Test
    fun j16j17j18SwitchAndDimLocationGroupAndLight() {
        val ann = MeshSteps.account("ann.control@example.com")
        val activity = MeshSteps.startLoggedIn(ann)
        val group = MeshSteps.group()
        MeshSteps.addAllLights(activity, "Lamp")
        val dm = DataManager.getInstance()
        val db = AppDatabase.getDatabase()
        // What Home hears back: HueApplication's events for the on/off and lightness statuses the
        // lights answer with.
        val heard = HashMap<Int, Device>()
        val lum = HashMap<Int, Int>()
        val kelvin = HashMap<Int, Int>()
        DeviceStatusHub.observeDeviceStatus(activity) { e ->
            when (e) {
                is DeviceEvent.DeviceConnected -> heard[e.device.meshAddress] = e.device
                is DeviceEvent.DeviceFound -> lum[e.device.meshAddress] = e.device.brightness
                is DeviceEvent.DeviceUpdated -> kelvin[e.device.meshAddress] = e.device.kTemp
                else -> {}
            }
        }
        val (a, b) = db.deviceDao().getAll().sortedBy { it.meshAddress }

        // J17: the group card's switch and brightness bar.
        var done = false
        dm.setGroupState(GroupWrapper(group, db.deviceDao().findBySceneId(group.id)), false) { done = true }
        Screen.waitFor("the group off") { done && light(a).onOff == 0 && light(b).onOff == 0 }
        Screen.waitFor("Home hears both off") { heard[a.meshAddress]?.isOnStatus == false && heard[b.meshAddress]?.isOnStatus == false }
        Screen.waitFor("the server") { ann.table("devices").values.all { !it.get("on_status").asBoolean } }
        done = false
        dm.setGroupBrightness(GroupWrapper(group, db.deviceDao().findBySceneId(group.id)), 40) { done = true }
        Screen.waitFor("the group dimmed") { done && light(a).lightness == UnitConvert.lum2lightness(40) && light(b).lightness == UnitConvert.lum2lightness(40) }
        Screen.waitFor("Home hears 40") { lum[a.meshAddress] == 40 && lum[b.meshAddress] == 40 }

        // J18: one device row.
        dm.setDeviceBrightness(db.deviceDao().findByStatus(a.meshAddress)[0], 75)
        Screen.waitFor("the light dimmed") { light(a).lightness == UnitConvert.lum2lightness(75) }
        Screen.waitFor("Home hears 75") { lum[a.meshAddress] == 75 }
        assertEquals(UnitConvert.lum2lightness(40), light(b).lightness)
        // A white temperature: the light's temperature element takes it, and its status maps back
        // to the light (HueApplication) in the app's 2700..6500 K scale.
        dm.sendDeviceMessage(db.deviceDao().findByStatus(a.meshAddress)[0],
            app.mesh.command.LightLevelCommand(dm.userAppKey, app.color.KelvinTemp(4600f, 75f), false))
        Screen.waitFor("the light's temperature") { light(a).temperature == UnitConvert.temp100ToTemp(50) }
        Screen.waitFor("Home hears 4600 K") { kelvin[a.meshAddress] == 4600 }
        dm.setDeviceState(db.deviceDao().findByStatus(b.meshAddress)[0], false)
        Screen.waitFor("the light off") { light(b).onOff == 0 && heard[b.meshAddress]?.isOnStatus == false }
        assertEquals(1, light(a).onOff)

        // J16: the location toggle switches every group of the location.
        dm.turnAllDeviceOnOffLocation(false, group.locationID)
        Screen.waitFor("the location off") { light(a).onOff == 0 && light(b).onOff == 0 }
        Screen.waitFor("stored off") { ann.table("devices").values.all { !it.get("on_status").asBoolean } && db.deviceDao().getAll().none { it.isOnStatus } }
        dm.turnAllDeviceOnOffLocation(true, group.locationID)
        Screen.waitFor("the location on") { light(a).onOff == 1 && light(b).onOff == 1 }
        Screen.waitFor("Home hears both on") { heard[a.meshAddress]?.isOnStatus == true && heard[b.meshAddress]?.isOnStatus == true }
        Screen.waitFor("stored on") { db.deviceDao().getAll().all { it.isOnStatus } && ann.table("devices").values.all { it.get("on_status").asBoolean } }
    }
}
