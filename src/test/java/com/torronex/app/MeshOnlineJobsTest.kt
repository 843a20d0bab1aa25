package com.torronex.app

import app.dao.DataManager
import com.telink.ble.mesh.foundation.SimulatedMesh
import com.torronex.bean.Device
import com.torronex.bean.dao.AppDatabase
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J62: mesh lights go offline and online as the simulated mesh reports, with two lights. */
@RunWith(RobolectricTestRunner::class)
class MeshOnlineJobsTest {

    init {
        System.setProperty(SimulatedMesh.LIGHTS_PROPERTY, "2")
    }

    private fun onMesh(device: Device) =
        DataManager.getInstance().deviceManager!!.connections!![device.id]!!.device.isOnBleMesh

    @Test
    fun j62MeshLightsGoOfflineAndOnline() {
        val activity = MeshSteps.startLoggedIn(MeshSteps.account("ann.online@example.com"))
        MeshSteps.group()
        MeshSteps.addAllLights(activity, "Lamp")
        // a: the light the phone is linked through; b: the other one.
        val linked = com.telink.ble.mesh.foundation.MeshService.getInstance().directConnectedNodeAddress
        val (a, b) = AppDatabase.getDatabase().deviceDao().getAll().sortedBy { if (it.meshAddress == linked) 0 else 1 }
        Screen.waitFor("both online") { onMesh(a) && onMesh(b) }
        // The light the phone is linked through loses power: the link drops, the phone links
        // through the other light, which answers; the dark one stays offline.
        SimulatedMesh.setPowered(a.meshAddress, false)
        Screen.waitFor("a offline, b online") { !onMesh(a) && onMesh(b) }
        // Powered again, it says so.
        SimulatedMesh.setPowered(a.meshAddress, true)
        Screen.waitFor("a online again") { onMesh(a) && onMesh(b) }
    }
}
