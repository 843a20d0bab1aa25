package com.torronex.app

import android.widget.TextView
import android.widget.ToggleButton
import app.dao.DataManager
import com.telink.ble.mesh.foundation.SimulatedMesh
import com.torronex.app.ui.mainscene.home.HomeFragment
import com.torronex.bean.Device
import com.torronex.myhue.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Mesh lights go offline and online as the simulated mesh reports, with two lights, and Home shows it. */
@RunWith(RobolectricTestRunner::class)
class MeshOnlineJobsTest : SheetJobsUiTest() {

    private fun onMesh(device: Device) =
        DataManager.getInstance().deviceManager!!.connections!![device.id]!!.device.isOnBleMesh

    /** Home's online and offline counts, and whether each light's row shows it online. */
    private fun home(activity: MainActivity, a: Device, b: Device): List<Any> {
        val binding = Screen.shown<HomeFragment>(activity)!!.binding
        val rows = lightRows(activity, "Living room")
        val online = { d: Device -> rows.first { it.findViewById<TextView>(R.id.deviceName).text.toString() == d.name }
            .findViewById<ToggleButton>(R.id.tbOnlineStatus).isChecked }
        return listOf(binding.tvTime.text.toString(), binding.itemCount.text.toString(), online(a), online(b))
    }

    @Test
    fun meshLightsGoOfflineAndOnline() {
        val activity = twoLights("ann.online@example.com")
        // a: the light the phone is linked through; b: the other one.
        val linked = com.telink.ble.mesh.foundation.MeshService.getInstance().directConnectedNodeAddress
        val (a, b) = devices().sortedBy { if (it.meshAddress == linked) 0 else 1 }
        Screen.waitFor("both online", 60) { onMesh(a) && onMesh(b) }
        Screen.waitFor("Home shows both online") { home(activity, a, b) == listOf("2", "0", true, true) }
        // The light the phone is linked through loses power: the link drops, the phone links
        // through the other light, which answers; the dark one stays offline.
        SimulatedMesh.setPowered(a.meshAddress, false)
        Screen.waitFor("a offline, b online") { !onMesh(a) && onMesh(b) }
        Screen.waitFor("Home shows a offline") { home(activity, a, b) == listOf("1", "1", false, true) }
        // Powered again, it says so.
        SimulatedMesh.setPowered(a.meshAddress, true)
        Screen.waitFor("a online again") { onMesh(a) && onMesh(b) }
        Screen.waitFor("Home shows both online again") { home(activity, a, b) == listOf("2", "0", true, true) }
    }
}
