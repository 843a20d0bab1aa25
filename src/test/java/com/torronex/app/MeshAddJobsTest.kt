package com.torronex.app

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.addmesh.AddMeshDeviceFragment
import app.core.ApplicationHolder
import app.dao.DataManager
import app.dialog.EditNameDialog
import android.content.pm.PackageManager
import cloudserver.AccountRoutes
import cloudserver.Store
import com.torronex.app.ui.registerscene.forcechangepassword.ForceChangePasswordFragment
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonObject
import com.telink.ble.mesh.foundation.SimulatedMesh
import com.torronex.app.ui.adddevicescene.addblemesh.AddBleMeshFragment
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

/** Adding Bluetooth mesh lights from the add-device scene, logged in, with three simulated lights. */
@RunWith(RobolectricTestRunner::class)
class MeshAddJobsTest {

    init {
        System.setProperty(SimulatedMesh.LIGHTS_PROPERTY, "3")
    }

    private val groupAddress = MeshSteps.groupAddress

    /** The main scene's add button, then the entry of the add sheet. */
    private fun addSheetEntry(activity: MainActivity, entry: Int) {
        Screen.tap(activity.findViewById(R.id.mainscene_toolbar_add_btn))
        Screen.waitFor("the add sheet") { Screen.shown<app.addoptions.AddOptionsFragment>(activity) != null }
        Screen.tap(Screen.shown<app.addoptions.AddOptionsFragment>(activity)!!.requireView().findViewById(entry))
    }

    /**
     * A new user's first session, with no restart: the first login (the temporary password
     * changed), two groups, then Home's Add device, a type from the server's list, the guide's other method, the
     * Bluetooth mesh; two lights are added, the third, another account's, after a retry.
     */
    @Test
    fun addMeshLightsWithARetryAndGoBackHome() {
        val ann = AccountRoutes.adminCreate(Screen.cloud.store, "ann.mesh@example.com", "Temp1234")
        ann.profile.addProperty("first_name", "Ann"); ann.profile.addProperty("last_name", "Mesh"); ann.profile.addProperty("name", "Home")
        val other = MeshSteps.account("bob.mesh@example.com")
        val lights = SimulatedMesh.getLights()
        // The third light was added by another account before.
        val taken = JsonObject().apply { addProperty("owner", other.id); addProperty("id", "bob-light") }
        Screen.cloud.store.table("devices")[MeshSteps.physicId(lights[2].mac).toString()] = taken

        AppDatabase.clearDatabase() // a fresh install, with the phone's Bluetooth on
        DataManager.getInstance().clearSession()
        SimulatedMesh.resetLights()
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val activity = Screen.start()
        MeshSteps.logIn(activity, ann.email, "Temp1234")
        Screen.waitFor("the password change") { Screen.shown<ForceChangePasswordFragment>(activity) != null }
        for ((field, text) in listOf(R.id.edtOldPassword to "Temp1234", R.id.edtNewPassword to "Better123", R.id.edtConfirmNewPassword to "Better123"))
            activity.findViewById<TextView>(field).text = text
        Screen.tap(activity.findViewById(R.id.btnChangePassword))
        Screen.waitFor("Home") { Screen.shown<com.torronex.app.ui.mainscene.home.HomeFragment>(activity) != null }

        for (name in listOf("Living room", "Bedroom")) {
            addSheetEntry(activity, R.id.add_options_add_group_btn)
            Screen.waitFor("the add group screen") { Screen.shown<com.torronex.app.ui.addgroup.addgroup.AddGroupFragment>(activity) != null }
            activity.findViewById<TextView>(R.id.edtGroupName).text = name
            Screen.tap(activity.findViewById(R.id.btnAddGroup))
            Screen.waitFor("the group $name") { ann.table("groups").values.any { it.get("name").asString == name } }
            Screen.waitFor("Home") { Screen.shown<com.torronex.app.ui.mainscene.home.HomeFragment>(activity) != null }
        }
        // Each takes the next mesh group address (0xC000 | index); the mesh configuration is on the server.
        val groups = ann.table("groups").values.filter { !it.get("is_default").asBoolean }
        assertEquals(listOf(groupAddress, groupAddress + 1), groups.map { it.get("mesh_address").asInt })
        Screen.waitFor("the mesh configuration") {
            ann.table("settings").values.any { it.get("mesh_configuration")?.asString?.contains("\"groupIndex\":3") == true }
        }
        // The new mesh's three app keys each have a key of their own.
        assertEquals(3, ApplicationHolder.application.meshInfo!!.appKeyList.map { it.key }.toSet().size)

        addSheetEntry(activity, R.id.add_options_add_device_btn)
        Screen.waitFor("the device types") {
            (Screen.shown<com.torronex.app.ui.adddevicescene.devicelist.DeviceListFragment>(activity)?.view
                ?.findViewById<RecyclerView>(R.id.deviceTypeList)?.childCount ?: 0) > 0
        }
        Screen.tap(Screen.shown<com.torronex.app.ui.adddevicescene.devicelist.DeviceListFragment>(activity)!!.requireView()
            .findViewById<RecyclerView>(R.id.deviceTypeList).getChildAt(0))
        Screen.waitFor("the guide") { Screen.shown<ui.guide.AddEzGuideFragment>(activity)?.view != null }
        Screen.tap(Screen.shown<ui.guide.AddEzGuideFragment>(activity)!!.requireView().findViewById(R.id.btnChooseOther))
        Screen.waitFor("the method sheet") { Screen.shown<app.devicemethod.ChooseOtherAddDeviceMethodFragment>(activity)?.view != null }
        Screen.tap(Screen.shown<app.devicemethod.ChooseOtherAddDeviceMethodFragment>(activity)!!.requireView().findViewById(R.id.firstButton))
        Screen.waitFor("the mesh method") { Screen.shown<AddBleMeshFragment>(activity) != null }
        val spinner = Screen.shown<AddBleMeshFragment>(activity)!!.requireView().findViewById<android.widget.Spinner>(R.id.spnGroup)
        Screen.waitFor("the groups") { (0 until (spinner.adapter?.count ?: 0)).any { (spinner.adapter.getItem(it) as Group).name == "Living room" } }
        val living = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) as Group }.first { it.name == "Living room" }
        spinner.setSelection((0 until spinner.adapter.count).first { (spinner.adapter.getItem(it) as Group).id == living.id })
        MeshSteps.tap(Screen.shown<AddBleMeshFragment>(activity)!!.requireView().findViewById(R.id.btnNext))
        Screen.waitFor("the mesh device page") { Screen.shown<AddMeshDeviceFragment>(activity) != null }
        val page = Screen.shown<AddMeshDeviceFragment>(activity)!!.requireView()

        // The scan runs 10 seconds and finds the three unprovisioned lights.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        Screen.waitFor("the scan result") { page.findViewById<RecyclerView>(R.id.rvScanResult).adapter?.itemCount == 3 && page.findViewById<View>(R.id.btnAddAll).isShown }
        MeshSteps.tap(page.findViewById(R.id.btnAddAll))
        MeshSteps.enterName(activity, "Lamp")

        // Two are added; the other account's light is refused and offered again.
        Screen.waitFor("the retry", 30) { page.findViewById<View>(R.id.btnRetry).visibility == View.VISIBLE }
        val db = AppDatabase.getDatabase()
        assertEquals(2, db.deviceDao().getAll().size)
        assertEquals(false, SimulatedMesh.getLights()[2].provisioned)
        val list = page.findViewById<RecyclerView>(R.id.rvScanResult)
        assertTrue(Screen.describe(list).contains(activity.getString(R.string.device_exist_message_other_account)))

        // The other account lets the light go, and the retry adds it.
        Screen.cloud.store.table("devices").remove(MeshSteps.physicId(lights[2].mac).toString())
        MeshSteps.tap(page.findViewById(R.id.btnRetry))
        MeshSteps.enterName(activity, "Lamp")
        Screen.waitFor("all added", 30) { page.findViewById<View>(R.id.btnGoHome).visibility == View.VISIBLE }

        val devices = db.deviceDao().getAll()
        assertEquals(3, devices.size)
        assertEquals(3, ann.table("devices").size)
        for (device in devices) {
            val light = SimulatedMesh.getLight(device.meshAddress)!!
            assertTrue(light.bound)
            assertEquals(listOf(groupAddress), light.groups)
            assertEquals(living.id, device.groupID)
        }
        // Distinct unicast addresses, each light taking two elements after the provisioner's own.
        assertEquals(listOf(2, 4, 6), devices.map { it.meshAddress }.sorted())
        // The mesh configuration with its three nodes is saved on the server.
        Screen.waitFor("the mesh configuration") {
            val config = ann.table("settings").values.firstOrNull()?.get("mesh_configuration")?.asString ?: ""
            devices.all { config.contains(it.deviceKey ?: "?") }
        }

        // Go home.
        MeshSteps.tap(page.findViewById(R.id.btnGoHome)!!)
        Screen.waitFor("Home") { MeshSteps.destination(activity) == R.id.mainscene_nav_NavFragment }
    }

    /** The prompt's only button opens the settings page of its intent action, and the prompt goes. */
    private fun answer(activity: MainActivity, dialog: androidx.fragment.app.DialogFragment, action: String) {
        Screen.waitFor("the prompt") { dialog.isResumed }
        MeshSteps.tap(dialog.requireView().findViewById(R.id.btnGoSetting)!!)
        Screen.waitFor("the prompt to close") { !dialog.isAdded }
        assertEquals(action, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun bluetoothOffAndPermissionPrompts() {
        val activity = MeshSteps.startLoggedIn(MeshSteps.account("cara.mesh@example.com"), bluetoothOn = false)
        MeshSteps.group()
        val method = MeshSteps.openMeshAdd(activity)
        Screen.waitFor("the group choice") { (method.requireView().findViewById<android.widget.Spinner>(R.id.spnGroup)!!.adapter?.count ?: 0) > 0 }
        MeshSteps.tap(method.requireView().findViewById(R.id.btnNext)!!)
        // Bluetooth is off: the mesh page asks to turn it on.
        Screen.waitFor("the Bluetooth prompt") { Screen.shown<app.device.RequireBluetoothDialog>(activity) != null }
        answer(activity, Screen.shown<app.device.RequireBluetoothDialog>(activity)!!, android.provider.Settings.ACTION_BLUETOOTH_SETTINGS)
        // The location, nearby-devices and GPS prompts, shown as Home and the Wi-Fi pages show them.
        val fm = activity.supportFragmentManager
        val location = app.dialog.RequireLocationPermissionDialog().also { it.show(fm, "RequireLocationPermissionDialog") }
        answer(activity, location, android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val nearby = app.dialog.RequireNearbyBluetoothDialog().also { it.show(fm, "RequireNearbyBluetoothDialog") }
        answer(activity, nearby, android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val gps = app.dialog.RequireGpsDialog().also { it.show(fm, "RequireGpsDialog") }
        answer(activity, gps, android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    }

    @Test
    fun pickTheDeviceType() {
        val activity = MeshSteps.startLoggedIn(MeshSteps.account("dan.mesh@example.com"))
        MeshSteps.openAddDevice(activity)
        Screen.waitFor("the device list") { Screen.shown<com.torronex.app.ui.adddevicescene.devicelist.DeviceListFragment>(activity) != null }
        val page = Screen.shown<com.torronex.app.ui.adddevicescene.devicelist.DeviceListFragment>(activity)!!.requireView()
        val kinds = page.findViewById<android.widget.RadioGroup>(R.id.deviceGroupTypeGroup)!!
        val types = page.findViewById<RecyclerView>(R.id.deviceTypeList)!!
        Screen.waitFor("the group types") { kinds.childCount == 2 && types.adapter?.itemCount == 2 }
        // Switches shows its one type; Lights again shows its two.
        Screen.tap(kinds.getChildAt(1))
        Screen.waitFor("the switch types") { types.adapter?.itemCount == 1 }
        Screen.tap(kinds.getChildAt(0))
        Screen.waitFor("the light types") { types.adapter?.itemCount == 2 && types.childCount == 2 }
        assertTrue(Screen.describe(types).contains("'Ceiling'"))
        // A type leads to the adding guide (AddEZFragment, the Wi-Fi developer's).
        MeshSteps.tap(types.getChildAt(1))
        Screen.waitFor("the guide") {
            Navigation.findNavController(activity, R.id.fragment_adddevicescene_host_fragment).currentDestination?.id == R.id.adddevicescene_addez_AddEZFragment
        }
    }
}
