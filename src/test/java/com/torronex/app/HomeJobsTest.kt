package com.torronex.app

import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.Navigation
import app.addoptions.AddOptionsFragment
import app.dao.DataManager
import app.deletegroup.DeleteGroupFragment
import app.deletelocation.DeleteLocationDialog
import cloudserver.AccountRoutes
import cloudserver.Store
import com.google.gson.JsonObject
import com.torronex.app.ui.addgroup.addgroup.AddGroupFragment
import com.torronex.app.ui.addlocation.addlocation.AddLocationFragment
import com.torronex.app.ui.registerscene.forcechangepassword.ForceChangePasswordFragment
import com.torronex.app.ui.registerscene.login.LoginFragment
import com.torronex.bean.Group
import com.torronex.bean.dao.AppDatabase
import com.torronex.myhue.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * J19, J21, J22, J24: locations and groups, from the start, logged in. The main scene's bar and Home
 * (NavFragment, HomeFragment) are not in the build yet, so where a user taps them the test opens what
 * their code opens (the add sheet with the current location, the delete dialogs with the selection).
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /** Screens whose classes are not in the build yet stand as blank pages. */
    private val blankForMissing = object : FragmentFactory() {
        override fun instantiate(loader: ClassLoader, name: String): Fragment =
            runCatching { super.instantiate(loader, name) }.getOrElse { Fragment() }
    }

    private lateinit var account: Store.Account

    /**
     * Opens the app as Screen.start does, with blank pages for screens outside the build; the first
     * time, the user allows the permissions it asks for.
     */
    private fun open(firstTime: Boolean): MainActivity {
        Screen.cloud
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().supportFragmentManager.fragmentFactory = blankForMissing
        val activity = controller.setup().get()
        if (!firstTime) return activity
        Screen.waitFor("the permission request") { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        return activity
    }

    /**
     * A new user logs in for the first time (the account was made with a temporary password), so the
     * app creates the default location with its default group; then the app is opened again, as the
     * user finds it next time: logged in, on the main scene.
     */
    private fun loggedIn(): MainActivity {
        AppDatabase.clearDatabase()
        DataManager.getInstance().clearSession()
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        account = AccountRoutes.adminCreate(Screen.cloud.store, "home${System.nanoTime()}@example.com", "Temp1234")
        account.profile.addProperty("first_name", "Hana"); account.profile.addProperty("last_name", "Home")
        account.profile.addProperty("name", "Home")
        val first = open(true)
        Screen.waitFor("the landing screen") { Screen.landing(first) != null }
        tap(first.findViewById(R.id.registerscene_login_login_btn))
        Screen.waitFor("the login screen") { Screen.shown<LoginFragment>(first) != null }
        type(first, R.id.edtEmail, account.email); type(first, R.id.edtPassword, "Temp1234"); tap(first.findViewById(R.id.btnLogin))
        Screen.waitFor("the password change") { Screen.shown<ForceChangePasswordFragment>(first) != null }
        type(first, R.id.edtOldPassword, "Temp1234"); type(first, R.id.edtNewPassword, "Better123")
        type(first, R.id.edtConfirmNewPassword, "Better123"); tap(first.findViewById(R.id.btnChangePassword))
        Screen.waitFor("the default group") { AppDatabase.getDatabase().groupDao().findAllOrdered().isNotEmpty() }
        first.finish()
        val activity = open(false)
        Screen.waitFor("the main scene") { destination(activity) == R.id.mainscene_nav_NavFragment }
        return activity
    }

    /** Where the app's navigation stands; null while the activity is still setting up its host. */
    private fun destination(activity: MainActivity) =
        runCatching { Navigation.findNavController(activity, R.id.main_activity_host_fragment).currentDestination?.id }.getOrNull()

    /** Taps as a user does, a few seconds after the last tap (the app's buttons ignore quicker ones). */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        view.performClick()
    }

    private fun type(activity: MainActivity, id: Int, text: String) = activity.findViewById<TextView>(id)!!.setText(text)

    private fun toast(activity: MainActivity, id: Int, vararg args: Any) {
        val text = activity.getString(id, *args)
        Screen.waitFor("the message '$text'") { ShadowToast.getTextOfLatestToast() == text }
        ShadowToast.reset()
    }

    private fun defaultLocationId() = AppDatabase.getDatabase().locationDao().getAll().single { it.isDefault == true }.id

    /** The main scene's add button: the add sheet, given the current location. */
    private fun addSheet(activity: MainActivity, locationId: String?): AddOptionsFragment {
        val sheet = AddOptionsFragment()
        sheet.arguments = bundleOf("LocationIDData" to locationId)
        sheet.show(activity.supportFragmentManager, "Add option")
        Screen.waitFor("the add sheet") { sheet.isResumed }
        return sheet
    }

    private fun serverTable(name: String) = account.table(name).values.toList()
    private fun name(o: JsonObject) = o.get("name").asString

    @Test
    fun j19CreateLocation() {
        val activity = loggedIn()
        for (place in listOf("", "Office", "Cabin")) {
            tap(addSheet(activity, defaultLocationId()).requireView().findViewById(R.id.add_options_add_location_btn))
            Screen.waitFor("the add location screen") { Screen.shown<AddLocationFragment>(activity) != null }
            type(activity, R.id.edtName, place)
            tap(activity.findViewById(R.id.btnAddLocation))
            if (place.isEmpty()) {
                toast(activity, R.string.please_input_location_name)
                Navigation.findNavController(activity, R.id.main_activity_host_fragment).navigateUp()
            } else {
                toast(activity, R.string.add_location_successfully, place)
                Screen.waitFor("the main scene") { destination(activity) == R.id.mainscene_nav_NavFragment }
            }
        }
        assertEquals(listOf("Home", "Office", "Cabin"), serverTable("locations").map(::name))
        assertEquals(setOf("Home", "Office", "Cabin"), DataManager.getInstance().getAllLocations().map { it.name }.toSet())
    }

    @Test
    fun j22CreateGroup() {
        val activity = loggedIn()
        val home = defaultLocationId()
        for (group in listOf("  ", "Kitchen", "Porch")) {
            tap(addSheet(activity, home).requireView().findViewById(R.id.add_options_add_group_btn))
            Screen.waitFor("the add group screen") { Screen.shown<AddGroupFragment>(activity) != null }
            type(activity, R.id.edtGroupName, group)
            tap(activity.findViewById(R.id.btnAddGroup))
            if (group.isBlank()) {
                toast(activity, R.string.please_input_group_name)
                Navigation.findNavController(activity, R.id.main_activity_host_fragment).navigateUp()
            } else {
                toast(activity, R.string.add_group_successfully, group)
                Screen.waitFor("the main scene") { destination(activity) == R.id.mainscene_nav_NavFragment }
            }
        }
        val groups = serverTable("groups").filter { it.get("location_id").asString == home }
        assertEquals(listOf("Default", "Kitchen", "Porch"), groups.map(::name))
        // Each new group takes the next mesh group address, and the mesh configuration saved to the
        // server counts on from there.
        assertEquals(listOf(0xC001, 0xC002), groups.drop(1).map { it.get("mesh_address").asInt })
        Screen.waitFor("the mesh configuration") {
            serverTable("settings").any { it.get("mesh_configuration")?.asString?.contains("\"groupIndex\":3") == true }
        }
        assertEquals(setOf("Default", "Kitchen", "Porch"), DataManager.getInstance().getGroupsInLocation(home).map { it.name }.toSet())
    }

    /** Adds a location with one group through the add screens. */
    private fun addLocationWithGroup(activity: MainActivity, place: String, group: String): String {
        tap(addSheet(activity, defaultLocationId()).requireView().findViewById(R.id.add_options_add_location_btn))
        Screen.waitFor("the add location screen") { Screen.shown<AddLocationFragment>(activity) != null }
        type(activity, R.id.edtName, place)
        tap(activity.findViewById(R.id.btnAddLocation))
        Screen.waitFor("the main scene") { destination(activity) == R.id.mainscene_nav_NavFragment }
        val id = DataManager.getInstance().getAllLocations().single { it.name == place }.id
        tap(addSheet(activity, id).requireView().findViewById(R.id.add_options_add_group_btn))
        Screen.waitFor("the add group screen") { Screen.shown<AddGroupFragment>(activity) != null }
        type(activity, R.id.edtGroupName, group)
        tap(activity.findViewById(R.id.btnAddGroup))
        Screen.waitFor("the main scene") { destination(activity) == R.id.mainscene_nav_NavFragment }
        return id
    }

    @Test
    fun j21DeleteLocation() {
        val activity = loggedIn()
        for ((place, group) in listOf("Office" to "Desk", "Cabin" to "Deck")) {
            val id = addLocationWithGroup(activity, place, group)
            // Home's delete button: the confirmation for the current location.
            val dialog = DeleteLocationDialog()
            dialog.location = DataManager.getInstance().getAllLocations().single { it.id == id }
            dialog.show(activity.supportFragmentManager, "DeleteLocationDialog")
            Screen.waitFor("the confirmation") { dialog.isResumed }
            assertEquals(activity.getString(R.string.confirm_delete_location_messge, place),
                dialog.requireView().findViewById<TextView>(R.id.tvMessage).text.toString())
            tap(dialog.requireView().findViewById(R.id.btnAccept))
            toast(activity, R.string.delete_location_success)
            assertEquals(emptyList<Group>(), DataManager.getInstance().getGroupsInLocation(id))
        }
        assertEquals(listOf("Home"), serverTable("locations").map(::name))
        assertEquals(listOf("Default"), serverTable("groups").map(::name))
        assertEquals(listOf("Home"), DataManager.getInstance().getAllLocations().map { it.name })
    }

    @Test
    fun j24DeleteGroups() {
        val activity = loggedIn()
        val home = defaultLocationId()
        for (group in listOf("Kitchen", "Porch")) {
            tap(addSheet(activity, home).requireView().findViewById(R.id.add_options_add_group_btn))
            Screen.waitFor("the add group screen") { Screen.shown<AddGroupFragment>(activity) != null }
            type(activity, R.id.edtGroupName, group)
            tap(activity.findViewById(R.id.btnAddGroup))
            Screen.waitFor("the main scene") { destination(activity) == R.id.mainscene_nav_NavFragment }
        }
        // Home's edit mode with both groups selected, then its delete button.
        val dialog = DeleteGroupFragment()
        dialog.selectedGroups = DataManager.getInstance().getGroupsInLocation(home).filter { it.isDefault != true }
        var deleted = false
        dialog.listener = object : DeleteGroupFragment.OnDeleteListener { override fun onDeleted() { deleted = true } }
        dialog.show(activity.supportFragmentManager, "DeleteGroupDialog")
        Screen.waitFor("the confirmation") { dialog.isResumed }
        assertEquals(activity.getString(R.string.confirm_delete_group, "Kitchen, Porch"),
            dialog.requireView().findViewById<TextView>(R.id.tvMessage).text.toString())
        tap(dialog.requireView().findViewById(R.id.btnAccept))
        Screen.waitFor("the groups deleted") { deleted }
        assertEquals(listOf("Default"), serverTable("groups").map(::name))
        assertEquals(listOf("Default"), DataManager.getInstance().getGroupsInLocation(home).map { it.name })
    }
}
