package com.torronex.app

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.addmesh.AddMeshDeviceFragment
import app.dao.DataManager
import app.dialog.EditNameDialog
import cloudserver.Store
import com.google.gson.JsonObject
import com.telink.ble.mesh.foundation.SimulatedMesh
import com.torronex.app.ui.adddevicescene.addblemesh.AddBleMeshFragment
import com.torronex.app.ui.registerscene.login.LoginFragment
import com.torronex.bean.Group
import com.torronex.bean.dao.AppDatabase
import com.torronex.myhue.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J31 and J30: adding Bluetooth mesh lights from the add-device scene, logged in, with three simulated lights. */
@RunWith(RobolectricTestRunner::class)
class MeshAddJobsTest {

    init {
        System.setProperty(SimulatedMesh.LIGHTS_PROPERTY, "3")
    }

    private val groupAddress = 0xC001

    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        view.performClick()
    }

    /** Logs in through the login screen, then opens the app again: the start of a logged-in user. */
    private fun startLoggedIn(account: Store.Account): MainActivity {
        AppDatabase.clearDatabase()
        DataManager.getInstance().clearSession()
        fun open(again: Boolean = false): MainActivity = (if (again) org.robolectric.Robolectric
            .buildActivity(MainActivity::class.java).setup().get() else Screen.start()).also { a ->
            // Home stands as a blank page while its scene is outside this branch.
            a.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
                override fun instantiate(loader: ClassLoader, name: String): Fragment =
                    runCatching { super.instantiate(loader, name) }.getOrElse { Fragment() }
            }
        }
        val first = open()
        Screen.waitFor("the landing screen") { Screen.landing(first) != null }
        tap(first.findViewById(R.id.registerscene_login_login_btn))
        Screen.waitFor("the login screen") { Screen.shown<LoginFragment>(first) != null }
        first.findViewById<TextView>(R.id.edtEmail).text = account.email
        first.findViewById<TextView>(R.id.edtPassword).text = account.password
        tap(first.findViewById(R.id.btnLogin))
        Screen.waitFor("Home") { destination(first) == R.id.mainscene_nav_NavFragment }
        Screen.waitFor("the settings") { AppDatabase.getDatabase().userSettingDao().findAll().isNotEmpty() }
        first.finish()
        // Opened again, with the permissions already granted.
        val activity = open(again = true)
        Screen.waitFor("Home") { destination(activity) == R.id.mainscene_nav_NavFragment }
        Screen.waitFor("the mesh network") { app.core.ApplicationHolder.application.meshInfo != null }
        return activity
    }

    private fun destination(activity: MainActivity) =
        Navigation.findNavController(activity, R.id.main_activity_host_fragment).currentDestination?.id

    private fun account(email: String) = Store.Account().also {
        it.email = email; it.password = "secret123"; it.confirmed = true
        Screen.cloud.store.accounts[it.id] = it
    }

    /** The group the lights go to, as Home keeps it. */
    private fun group(): Group = Group().apply {
        id = "g-living"; name = "Living room"; meshAddress = groupAddress
        locationID = AppDatabase.getDatabase().locationDao().getAll().firstOrNull()?.id ?: "loc"
        AppDatabase.getDatabase().groupDao().insert(this)
    }

    private fun physicId(mac: String) = mac.replace(":", "").toLong(16)

    /** Opens the add-device scene (Home's add button) and takes the Bluetooth mesh method. */
    private fun openMeshAdd(activity: MainActivity): AddBleMeshFragment {
        Navigation.findNavController(activity, R.id.main_activity_host_fragment).navigate(R.id.adddevicescene_nav_NavFragment)
        Screen.waitFor("the device list") { Screen.fragments(activity).any { it is com.torronex.app.ui.adddevicescene.devicelist.DeviceListFragment && it.isResumed } }
        // The method chooser that leads here sits on the Wi-Fi guide (AddEZFragment, WIFI's).
        Navigation.findNavController(activity, R.id.fragment_adddevicescene_host_fragment)
            .navigate(R.id.adddevicescene_addBleMeshFragment)
        Screen.waitFor("the mesh method") { Screen.shown<AddBleMeshFragment>(activity) != null }
        return Screen.shown<AddBleMeshFragment>(activity)!!
    }

    private fun enterName(activity: MainActivity, name: String) {
        Screen.waitFor("the name dialog") { Screen.shown<EditNameDialog>(activity) != null }
        val dialog = Screen.shown<EditNameDialog>(activity)!!.requireView()
        dialog.findViewById<TextView>(R.id.input_text_dialog).text = name
        tap(dialog.findViewById(R.id.edit_name_ok_btn))
    }

    @Test
    fun j31AddMeshLightsWithARetryAndJ30BackToHome() {
        val ann = account("ann.mesh@example.com")
        val other = account("bob.mesh@example.com")
        val lights = SimulatedMesh.getLights()
        // The third light was added by another account before.
        val taken = JsonObject().apply { addProperty("owner", other.id); addProperty("id", "bob-light") }
        Screen.cloud.store.table("devices")[physicId(lights[2].mac).toString()] = taken

        val activity = startLoggedIn(ann)
        group()
        val method = openMeshAdd(activity)
        Screen.waitFor("the group choice") { (method.requireView().findViewById<android.widget.Spinner>(R.id.spnGroup).adapter?.count ?: 0) > 0 }
        tap(method.requireView().findViewById(R.id.btnNext))
        Screen.waitFor("the mesh device page") { Screen.shown<AddMeshDeviceFragment>(activity) != null }
        val page = Screen.shown<AddMeshDeviceFragment>(activity)!!.requireView()

        // The scan runs 10 seconds and finds the three unprovisioned lights.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        Screen.waitFor("the scan result") { page.findViewById<RecyclerView>(R.id.rvScanResult).adapter?.itemCount == 3 }
        tap(page.findViewById(R.id.btnAddAll))
        enterName(activity, "Lamp")

        // Two are added; the other account's light is refused and offered again.
        Screen.waitFor("the retry", 30) { page.findViewById<View>(R.id.btnRetry).visibility == View.VISIBLE }
        val db = AppDatabase.getDatabase()
        assertEquals(2, db.deviceDao().getAll().size)
        assertEquals(false, SimulatedMesh.getLights()[2].provisioned)
        val list = page.findViewById<RecyclerView>(R.id.rvScanResult)
        assertTrue(Screen.describe(list).contains(activity.getString(R.string.device_exist_message_other_account)))

        // The other account lets the light go, and the retry adds it.
        Screen.cloud.store.table("devices").remove(physicId(lights[2].mac).toString())
        tap(page.findViewById(R.id.btnRetry))
        enterName(activity, "Lamp")
        Screen.waitFor("all added", 30) { page.findViewById<View>(R.id.btnGoHome).visibility == View.VISIBLE }

        val devices = db.deviceDao().getAll()
        assertEquals(3, devices.size)
        assertEquals(3, ann.table("devices").size)
        for (device in devices) {
            val light = SimulatedMesh.getLight(device.meshAddress)!!
            assertTrue(light.bound)
            assertEquals(listOf(groupAddress), light.groups)
            assertEquals("g-living", device.groupID)
        }
        // Distinct unicast addresses, each light taking two elements after the provisioner's own.
        assertEquals(listOf(2, 4, 6), devices.map { it.meshAddress }.sorted())
        // The mesh configuration with its three nodes is saved on the server.
        Screen.waitFor("the mesh configuration") {
            val config = ann.table("settings").values.firstOrNull()?.get("mesh_configuration")?.asString ?: ""
            devices.all { config.contains(it.deviceKey ?: "?") }
        }

        // J30: go home.
        tap(page.findViewById(R.id.btnGoHome))
        Screen.waitFor("Home") { destination(activity) == R.id.mainscene_nav_NavFragment }
    }
}
