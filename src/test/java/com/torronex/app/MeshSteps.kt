package com.torronex.app

import android.os.Looper
import android.view.View
import android.widget.TextView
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

/** The steps the mesh tests share: a logged-in start, a group, and the Bluetooth mesh add page. */
object MeshSteps {

    val groupAddress = 0xC001

    fun tap(view: View) = Screen.tap(view)

    /** Logs in through the login screen, then opens the app again: the start of a logged-in user. */
    fun startLoggedIn(account: Store.Account, bluetoothOn: Boolean = true): MainActivity {
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn)
        AppDatabase.clearDatabase()
        com.telink.ble.mesh.foundation.SimulatedMesh.resetLights()
        DataManager.getInstance().clearSession()
        fun open(again: Boolean = false): MainActivity = if (again) org.robolectric.Robolectric
            .buildActivity(MainActivity::class.java).setup().get() else Screen.start()
        val first = open()
        logIn(first, account.email, account.password)
        Screen.waitFor("Home") { destination(first) == R.id.mainscene_nav_NavFragment }
        Screen.waitFor("the settings") { AppDatabase.getDatabase().userSettingDao().findAll().isNotEmpty() }
        first.finish()
        // Opened again, with the permissions already granted.
        val activity = open(again = true)
        Screen.waitFor("Home") { destination(activity) == R.id.mainscene_nav_NavFragment }
        Screen.waitFor("the mesh network") { app.core.ApplicationHolder.application.meshInfo != null }
        return activity
    }

    /** From the landing screen, the login screen with this email and password, and Log in. */
    fun logIn(activity: MainActivity, email: String, password: String) {
        Screen.waitFor("the landing screen") { Screen.landing(activity) != null }
        tap(activity.findViewById(R.id.registerscene_login_login_btn))
        Screen.waitFor("the login screen") { Screen.shown<LoginFragment>(activity) != null }
        activity.findViewById<TextView>(R.id.edtEmail).text = email
        activity.findViewById<TextView>(R.id.edtPassword).text = password
        tap(activity.findViewById(R.id.btnLogin))
    }

    /** Where the activity's graph stands; null while its host is not yet laid out. */
    fun destination(activity: MainActivity) =
        runCatching { Navigation.findNavController(activity, R.id.main_activity_host_fragment).currentDestination?.id }.getOrNull()

    fun account(email: String) = Store.Account().also {
        it.email = email; it.password = "secret123"; it.confirmed = true
        Screen.cloud.store.accounts[it.id] = it
    }

    /** The group the lights go to, as Home keeps it. */
    fun group(): Group = Group().apply {
        id = "g-living"; name = "Living room"; meshAddress = groupAddress
        locationID = AppDatabase.getDatabase().locationDao().getAll().firstOrNull()?.id ?: "loc"
        AppDatabase.getDatabase().groupDao().insert(this)
    }

    fun physicId(mac: String) = mac.replace(":", "").toLong(16)

    /** Home's add button: the add sheet of the current location, then its "Add device". */
    fun openAddDevice(activity: MainActivity) {
        val sheet = app.addoptions.AddOptionsFragment()
        sheet.arguments = androidx.core.os.bundleOf("LocationIDData" to
            AppDatabase.getDatabase().locationDao().getAll().firstOrNull()?.id)
        sheet.show(activity.supportFragmentManager, "Add option")
        Screen.waitFor("the add sheet") { sheet.isResumed }
        tap(sheet.requireView().findViewById(R.id.add_options_add_device_btn)!!)
        Screen.waitFor("the add-device scene") { destination(activity) == R.id.adddevicescene_nav_NavFragment }
    }

    /** Opens the add-device scene (Home's add button) and takes the Bluetooth mesh method. */
    fun openMeshAdd(activity: MainActivity): AddBleMeshFragment {
        openAddDevice(activity)
        Screen.waitFor("the device list") { Screen.fragments(activity).any { it is com.torronex.app.ui.adddevicescene.devicelist.DeviceListFragment && it.isResumed } }
        // The method chooser that leads here sits on the Wi-Fi guide (AddEZFragment, WIFI's).
        Navigation.findNavController(activity, R.id.fragment_adddevicescene_host_fragment)
            .navigate(R.id.adddevicescene_addBleMeshFragment)
        Screen.waitFor("the mesh method") { Screen.shown<AddBleMeshFragment>(activity) != null }
        return Screen.shown<AddBleMeshFragment>(activity)!!
    }

    fun enterName(activity: MainActivity, name: String) {
        Screen.waitFor("the name dialog") { Screen.shown<EditNameDialog>(activity) != null }
        val dialog = Screen.shown<EditNameDialog>(activity)!!.requireView()
        dialog.findViewById<TextView>(R.id.input_text_dialog).text = name
        tap(dialog.findViewById(R.id.edit_name_ok_btn))
    }

    /** Adds every light the scan finds to the group, as MeshAddJobsTest does, and waits until all are added. */
    fun addAllLights(activity: MainActivity, name: String) {
        val method = openMeshAdd(activity)
        Screen.waitFor("the group choice") { (method.requireView().findViewById<android.widget.Spinner>(R.id.spnGroup)!!.adapter?.count ?: 0) > 0 }
        tap(method.requireView().findViewById(R.id.btnNext)!!)
        Screen.waitFor("the mesh device page") { Screen.shown<AddMeshDeviceFragment>(activity) != null }
        val page = Screen.shown<AddMeshDeviceFragment>(activity)!!.requireView()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        Screen.waitFor("the scan result") { (page.findViewById<RecyclerView>(R.id.rvScanResult)!!.adapter?.itemCount ?: 0) > 0 && page.findViewById<View>(R.id.btnAddAll)!!.isShown }
        tap(page.findViewById(R.id.btnAddAll)!!)
        enterName(activity, name)
        Screen.waitFor("all added", 30) { page.findViewById<View>(R.id.btnGoHome)!!.visibility == View.VISIBLE }
        tap(page.findViewById(R.id.btnGoHome)!!)
        Screen.waitFor("Home") { destination(activity) == R.id.mainscene_nav_NavFragment }
    }
}
