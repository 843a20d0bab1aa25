/*
 * Robolectric tests that drive the app's Home screen, add sheet and Info tab as a logged-in user
 * would, then check the outcome in three places: the fake cloud server's tables, the local
 * DataManager, and what the views show. Every test starts from loggedIn, which wipes local state,
 * creates a fresh server account, and goes through the first login with its forced password change
 * before reopening the app on the main scene. Helpers such as addSheet, choose, card and settle
 * wrap the taps and waits. Each helper blocks through Screen.waitFor until the UI reaches the
 * expected state, so the steps of a test run strictly in order.
 */
package com.torronex.app

import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.os.bundleOf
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
import com.torronex.bean.Group
import com.torronex.bean.Location
import com.torronex.app.ui.mainscene.info.InfoFragment
import com.torronex.app.ui.mainscene.nav.NavFragment as MainSceneNav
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
 * Locations and groups on Home, and the Info tab, from the start, logged in.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /**
     * The server-side account created by loggedIn; serverTable reads from it, so it must be set
     * before any assertion on server data.
     */
    private lateinit var account: Store.Account

    /** Opens the app as Screen.start does; the first time, the user allows the permissions it asks for. */
    private fun open(firstTime: Boolean): MainActivity {
        // Screen.cloud is evaluated before the activity is built, so whatever it sets up is in
        // place before the app starts and contacts it.
        Screen.cloud
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // On a later launch the permissions were already granted by the first one, so there is no
        // request to answer.
        if (!firstTime) return activity
        // The request is issued asynchronously after setup, so the test waits for it instead of
        // reading it straight away.
        Screen.waitFor("the permission request") { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        // Grants exactly the permissions the app asked for, so checks the app makes afterwards
        // also see them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        // IntArray(size) is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted to the activity's callback.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        return activity
    }

    /**
     * A new user logs in for the first time (the account was made with a temporary password), so the
     * app creates the default location with its default group; then the app is opened again, as the
     * user finds it next time: logged in, on the main scene.
     */
    private fun loggedIn(): MainActivity {
        // Clearing the database and the session makes each test start as a new install, so rows
        // and logins from an earlier test cannot leak in.
        AppDatabase.clearDatabase()
        DataManager.getInstance().clearSession()
        // Declares Bluetooth LE support on the shadow package manager, so the app does not treat
        // the device as lacking it.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        // The nanoTime suffix gives each test a distinct email, so accounts never collide on the
        // shared server.
        account = AccountRoutes.adminCreate(Screen.cloud.store, "home${System.nanoTime()}@example.com", "Temp1234")
        account.profile.addProperty("first_name", "Hana"); account.profile.addProperty("last_name", "Home")
        account.profile.addProperty("name", "Home")
        // The first launch answers the permission request.
        val first = open(true)
        MeshSteps.logIn(first, account.email, "Temp1234")
        Screen.waitFor("the password change") { Screen.shown<ForceChangePasswordFragment>(first) != null }
        // The old password must match the temporary one the account was created with; the new one
        // is typed twice so the confirmation matches.
        type(first, R.id.edtOldPassword, "Temp1234"); type(first, R.id.edtNewPassword, "Better123")
        type(first, R.id.edtConfirmNewPassword, "Better123"); tap(first.findViewById(R.id.btnChangePassword))
        // The default group appears in the local database only after the first login has created
        // the default location, so it marks that setup as finished.
        Screen.waitFor("the default group") { AppDatabase.getDatabase().groupDao().findDefault().isNotEmpty() }
        // Finishing and reopening the activity reproduces a later app start, with the session kept
        // and the user taken straight to the main scene.
        first.finish()
        val activity = open(false)
        Screen.waitFor("the main scene") { Screen.shown<MainSceneNav>(activity) != null }
        return activity
    }

    /**
     * Throws if the main scene is not shown, so callers must have waited for it first.
     */
    private fun mainScene(activity: MainActivity) = Screen.shown<MainSceneNav>(activity)!!.rootView

    /** Where the app's navigation stands; null while the activity is still setting up its host. */
    private fun destination(activity: MainActivity) =
        runCatching { Navigation.findNavController(activity, R.id.main_activity_host_fragment).currentDestination?.id }.getOrNull()

    private fun tap(view: View) = Screen.tap(view)

    private fun type(activity: MainActivity, id: Int, text: String) = activity.findViewById<TextView>(id)!!.setText(text)

    /**
     * Waits for the latest toast to equal the formatted string; for example,
     * add_location_successfully with "Office" must match its text filled in with that name.
     */
    private fun toast(activity: MainActivity, id: Int, vararg args: Any) {
        val text = activity.getString(id, *args)
        Screen.waitFor("the message '$text'") { ShadowToast.getTextOfLatestToast() == text }
        // Resetting the toast record keeps this toast from satisfying a later check for the same
        // message.
        ShadowToast.reset()
    }

    /**
     * single throws unless exactly one local location is marked default, so this also asserts the
     * default-location rule.
     */
    private fun defaultLocationId() = AppDatabase.getDatabase().locationDao().getAll().single { it.isDefault == true }.id

    /** The main scene's add button: the add sheet, for the location chosen in the bar's spinner. */
    private fun addSheet(activity: MainActivity, location: String? = null): AddOptionsFragment {
        // The add button lives on the main scene, so it must be shown before the spinner or the
        // button is touched.
        Screen.waitFor("the main scene") { Screen.shown<MainSceneNav>(activity) != null }
        if (location != null) {
            val spinner = mainScene(activity).findViewById<Spinner>(R.id.locationSpinner)
            // The spinner's adapter fills in asynchronously and may still be null, so this waits
            // until the named location is among its items before selecting it.
            Screen.waitFor("$location in the spinner") { (0 until (spinner.adapter?.count ?: 0)).any { (spinner.adapter.getItem(it) as Location).name == location } }
            // Selecting the location first makes the add sheet act on that location instead of the
            // one already chosen.
            spinner.setSelection((0 until spinner.adapter.count).first { (spinner.adapter.getItem(it) as Location).name == location })
        }
        tap(mainScene(activity).findViewById(R.id.mainscene_toolbar_add_btn))
        Screen.waitFor("the add sheet") { Screen.shown<AddOptionsFragment>(activity) != null }
        return Screen.shown<AddOptionsFragment>(activity)!!
    }

    private fun spinnerNames(activity: MainActivity): List<String> {
        // Returns an empty list while the spinner has no adapter yet, so callers polling it do not
        // fail early.
        val adapter = mainScene(activity).findViewById<Spinner>(R.id.locationSpinner).adapter ?: return emptyList()
        return (0 until adapter.count).map { (adapter.getItem(it) as Location).name }
    }

    /**
     * Returns the rows of the named table in the fake server's account, in the order the table
     * yields them; several assertions rely on that order.
     */
    private fun serverTable(name: String) = account.table(name).values.toList()
    private fun name(o: JsonObject) = o.get("name").asString

    @Test
    fun createLocation() {
        val activity = loggedIn()
        // The empty name comes first, to show that it is rejected before any valid location is
        // added.
        for (place in listOf("", "Office", "Cabin")) {
            tap(addSheet(activity).requireView().findViewById(R.id.add_options_add_location_btn))
            Screen.waitFor("the add location screen") { Screen.shown<AddLocationFragment>(activity) != null }
            type(activity, R.id.edtName, place)
            tap(activity.findViewById(R.id.btnAddLocation))
            if (place.isEmpty()) {
                toast(activity, R.string.please_input_location_name)
                // The rejected form stays open, so navigating up returns to the main scene for the
                // next round.
                Navigation.findNavController(activity, R.id.main_activity_host_fragment).navigateUp()
            } else {
                toast(activity, R.string.add_location_successfully, place)
                Screen.waitFor("the main scene") { Screen.shown<MainSceneNav>(activity) != null }
            }
        }
        // Home is the default location made at first login; the empty name added no row, so
        // exactly three remain, in creation order.
        assertEquals(listOf("Home", "Office", "Cabin"), serverTable("locations").map(::name))
        assertEquals(setOf("Home", "Office", "Cabin"), DataManager.getInstance().getAllLocations().map { it.name }.toSet())
        // Only the set of names is compared, since the spinner's order is not checked here.
        Screen.waitFor("the locations in the spinner") { spinnerNames(activity).toSet() == setOf("Home", "Office", "Cabin") }
    }

    @Test
    fun createGroup() {
        val activity = loggedIn()
        val home = defaultLocationId()
        // A name made only of spaces must be rejected like an empty one, because the test branches
        // on isBlank.
        for (group in listOf("  ", "Kitchen", "Porch")) {
            tap(addSheet(activity).requireView().findViewById(R.id.add_options_add_group_btn))
            Screen.waitFor("the add group screen") { Screen.shown<AddGroupFragment>(activity) != null }
            type(activity, R.id.edtGroupName, group)
            tap(activity.findViewById(R.id.btnAddGroup))
            if (group.isBlank()) {
                toast(activity, R.string.please_input_group_name)
                Navigation.findNavController(activity, R.id.main_activity_host_fragment).navigateUp()
            } else {
                toast(activity, R.string.add_group_successfully, group)
                Screen.waitFor("the main scene") { Screen.shown<MainSceneNav>(activity) != null }
            }
        }
        // Only groups in the default location count; with no other location created, that is
        // Default plus the two added here.
        val groups = serverTable("groups").filter { it.get("location_id").asString == home }
        assertEquals(listOf("Default", "Kitchen", "Porch"), groups.map(::name))
        // Each new group takes the next mesh group address, and the mesh configuration saved to the
        // server counts on from there.
        assertEquals(listOf(0xC001, 0xC002), groups.drop(1).map { it.get("mesh_address").asInt })
        // The settings row is written asynchronously, so the test polls for the saved mesh
        // configuration instead of reading it once.
        Screen.waitFor("the mesh configuration") {
            serverTable("settings").any { it.get("mesh_configuration")?.asString?.contains("\"groupIndex\":3") == true }
        }
        assertEquals(setOf("Default", "Kitchen", "Porch"), DataManager.getInstance().getGroupsInLocation(home).map { it.name }.toSet())
    }

    /** Adds a location with one group through the add screens. */
    private fun addLocationWithGroup(activity: MainActivity, place: String, group: String): String {
        // Creates the location with no spinner selection, then looks up its local id by name;
        // single fails if the name is missing or appears twice.
        tap(addSheet(activity).requireView().findViewById(R.id.add_options_add_location_btn))
        Screen.waitFor("the add location screen") { Screen.shown<AddLocationFragment>(activity) != null }
        type(activity, R.id.edtName, place)
        tap(activity.findViewById(R.id.btnAddLocation))
        Screen.waitFor("the main scene") { Screen.shown<MainSceneNav>(activity) != null }
        val id = DataManager.getInstance().getAllLocations().single { it.name == place }.id
        // Passing the place selects the new location in the spinner, so the group is created there
        // and not in whichever location was shown before.
        tap(addSheet(activity, place).requireView().findViewById(R.id.add_options_add_group_btn))
        Screen.waitFor("the add group screen") { Screen.shown<AddGroupFragment>(activity) != null }
        type(activity, R.id.edtGroupName, group)
        tap(activity.findViewById(R.id.btnAddGroup))
        Screen.waitFor("the main scene") { Screen.shown<MainSceneNav>(activity) != null }
        return id
    }

    @Test
    fun deleteLocation() {
        val activity = loggedIn()
        // Each pair creates a location with one group, then deletes it in the same round, so only
        // one extra location exists at a time.
        for ((place, group) in listOf("Office" to "Desk", "Cabin" to "Deck")) {
            val id = addLocationWithGroup(activity, place, group)
            // Home's delete button: the confirmation for the location shown.
            choose(activity, place)
            // The delete button acts on the location Home currently shows, which choose has just
            // set.
            tap(home(activity).findViewById(R.id.home_loc_delete))
            Screen.waitFor("the confirmation") { Screen.shown<DeleteLocationDialog>(activity) != null }
            val dialog = Screen.shown<DeleteLocationDialog>(activity)!!
            // The confirmation text is the formatted string with the location's name filled in,
            // for example "Office".
            assertEquals(activity.getString(R.string.confirm_delete_location_messge, place),
                dialog.requireView().findViewById<TextView>(R.id.tvMessage).text.toString())
            tap(dialog.requireView().findViewById(R.id.btnAccept))
            toast(activity, R.string.delete_location_success)
            // Deleting a location also removes its groups from local data.
            assertEquals(emptyList<Group>(), DataManager.getInstance().getGroupsInLocation(id))
        }
        assertEquals(listOf("Home"), serverTable("locations").map(::name))
        // The server keeps only the default group, which shows that Desk and Deck were removed
        // along with their locations.
        assertEquals(listOf("Default"), serverTable("groups").map(::name))
        assertEquals(listOf("Home"), DataManager.getInstance().getAllLocations().map { it.name })
    }

    @Test
    fun deleteGroups() {
        val activity = loggedIn()
        val home = defaultLocationId()
        for (group in listOf("Kitchen", "Porch")) {
            tap(addSheet(activity).requireView().findViewById(R.id.add_options_add_group_btn))
            Screen.waitFor("the add group screen") { Screen.shown<AddGroupFragment>(activity) != null }
            type(activity, R.id.edtGroupName, group)
            tap(activity.findViewById(R.id.btnAddGroup))
            Screen.waitFor("the main scene") { Screen.shown<MainSceneNav>(activity) != null }
        }
        // Home's edit mode with both groups selected, then its delete button.
        Screen.waitFor("Home's groups") { cards(activity).size == 3 }
        // Lets Home finish reloading after the additions, so the selection made next is not wiped
        // by a late refresh.
        settle()
        // A long press puts Home into edit mode; only then do the cards' select boxes take part.
        card(activity, "Kitchen").performLongClick()
        tap(card(activity, "Kitchen").findViewById(R.id.cbSelect))
        tap(card(activity, "Porch").findViewById(R.id.cbSelect))
        tap(home(activity).findViewById(R.id.home_nav_delete))
        Screen.waitFor("the confirmation") { Screen.shown<DeleteGroupFragment>(activity) != null }
        val dialog = Screen.shown<DeleteGroupFragment>(activity)!!
        // The message lists the selected groups' names joined by a comma and a space, in the order
        // Kitchen, Porch.
        assertEquals(activity.getString(R.string.confirm_delete_group, "Kitchen, Porch"),
            dialog.requireView().findViewById<TextView>(R.id.tvMessage).text.toString())
        tap(dialog.requireView().findViewById(R.id.btnAccept))
        // Waits for both the server and the local data to drop to one group, since they are
        // updated separately.
        Screen.waitFor("the groups deleted") { serverTable("groups").size == 1 && DataManager.getInstance().getGroupsInLocation(home).size == 1 }
        assertEquals(listOf("Default"), serverTable("groups").map(::name))
        assertEquals(listOf("Default"), DataManager.getInstance().getGroupsInLocation(home).map { it.name })
        // The cards are rechecked until the list shows Default alone.
        Screen.waitFor("Home without them") { cards(activity).map { it.first } == listOf("Default") }
    }

    @Test
    fun infoTab() {
        val activity = loggedIn()
        // c_item_rest_3 is the bottom bar item that opens the Info tab, and c_item_rest_1 later
        // returns to Home.
        tap(mainScene(activity).findViewById(R.id.c_item_rest_3))
        Screen.waitFor("the Info tab") { Screen.shown<InfoFragment>(activity) != null }
        val page = Screen.shown<InfoFragment>(activity)!!.rootView.findViewById<WebView>(R.id.info_web_view)
        // Checks the URL the Info page's web view loaded last, using the shadow's record of it.
        assertEquals("https://news.example/cong-nghe/dang-phat-trien/", shadowOf(page).lastLoadedUrl)
        tap(mainScene(activity).findViewById(R.id.c_item_rest_1))
        Screen.waitFor("Home again") {
            // Uses the main scene's own nested navigation host, not the activity's, because Home
            // is a destination inside the main scene.
            Navigation.findNavController(activity, R.id.fragment_mainscene_host_fragment).currentDestination?.id == R.id.mainscene_home_HomeFragment
        }
    }

    // Home itself (HomeFragment): group cards, location and group edit buttons.

    private fun home(activity: MainActivity): View =
        Screen.fragments(activity).first { it.javaClass.name == "com.torronex.app.ui.mainscene.home.HomeFragment" && it.isResumed }.requireView()

    /** The group cards Home shows: the name on each card and its device count line. */
    private fun cards(activity: MainActivity): List<Pair<String, String>> {
        val list = home(activity).findViewById<RecyclerView>(R.id.rvGroup)
        // Robolectric does not lay out views by itself, so the list is measured and laid out at
        // 1080 px wide and up to 4000 px high, which makes it create its child cards.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        // Only the children that layout created are read, so cards beyond the laid-out height
        // would not appear in the result.
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.groupName).text.toString() to it.findViewById<TextView>(R.id.numDevice).text.toString()
        }
    }

    /** The card of this group, scrolled into view as a user scrolls the list to it. */
    private fun card(activity: MainActivity, name: String): View = Screen.scrollTo(home(activity).findViewById(R.id.rvGroup), "card $name") {
        it.findViewById<TextView>(R.id.groupName).text.toString() == name }

    private fun choose(activity: MainActivity, location: String) {
        val spinner = mainScene(activity).findViewById<Spinner>(R.id.locationSpinner)
        Screen.waitFor("$location in the spinner") { spinnerNames(activity).contains(location) }
        // The index comes from spinnerNames, which reads the same adapter, so it lines up with the
        // spinner's positions.
        spinner.setSelection(spinnerNames(activity).indexOf(location))
        // Waits until Home's title shows the chosen location, so the card and button checks that
        // follow apply to it.
        Screen.waitFor("$location on Home") { home(activity).findViewById<TextView>(R.id.tvLocationName).text.toString() == location }
    }

    private fun addGroup(activity: MainActivity, location: String, group: String) {
        // The location is selected in the spinner before the group is added, so the group goes
        // into that location.
        tap(addSheet(activity, location).requireView().findViewById(R.id.add_options_add_group_btn))
        Screen.waitFor("the add group screen") { Screen.shown<AddGroupFragment>(activity) != null }
        type(activity, R.id.edtGroupName, group)
        tap(activity.findViewById(R.id.btnAddGroup))
        Screen.waitFor("the main scene") { Screen.shown<MainSceneNav>(activity) != null }
    }

    /** Kitchen and Porch in Home, Desk in a new location Office. */
    private fun twoLocations(activity: MainActivity) {
        addGroup(activity, "Home", "Kitchen")
        addGroup(activity, "Home", "Porch")
        addLocationWithGroup(activity, "Office", "Desk")
    }

    /** Lets Home's reloads after the last changes finish, so a selection made now stays. */
    private fun settle() {
        // Three rounds each advance the main looper's clock by two seconds, running delayed posts,
        // and sleep 300 ms of real time so that work on other threads can post its results; a
        // final idle then runs anything left.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); Thread.sleep(300) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nameDialog(text: String): android.app.Dialog {
        // Takes the dialog shown most recently, so it must be called right after the tap that
        // opens it.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.input_text_dialog).text = text
        // Idling runs the text watcher, so the OK button's enabled state reflects the new text
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun browseLocationsAndGroups() {
        val activity = loggedIn()
        twoLocations(activity)
        choose(activity, "Home")
        Screen.waitFor("Home's groups") { cards(activity).map { it.first }.toSet() == setOf("Default", "Kitchen", "Porch") }
        // distinct leaves a single entry only when every card shows the same count line; the
        // expected text, with two spaces, must match the app's string exactly.
        assertEquals(listOf("0  devices"), cards(activity).map { it.second }.distinct())
        choose(activity, "Office")
        Screen.waitFor("Office's group") { cards(activity).map { it.first } == listOf("Desk") }
        // Pull to refresh reloads the cards of the location shown.
        val swipe = home(activity).findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
        // The refresh listener is kept in a private field of SwipeRefreshLayout; reading it by
        // reflection lets the test trigger a refresh without a swipe gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Advances the clock so the reload started by the refresh can finish before the cards are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Screen.waitFor("the cards again") { cards(activity).map { it.first } == listOf("Desk") }
    }

    @Test
    fun renameLocation() {
        val activity = loggedIn()
        addLocationWithGroup(activity, "Office", "Desk")
        choose(activity, "Office")
        tap(home(activity).findViewById(R.id.home_loc_edit))
        // A blank name (or the same one) leaves OK disabled, as the name watcher checks.
        assertEquals(false, nameDialog("   ").findViewById<View>(R.id.edit_name_ok_btn).isEnabled)
        // The same dialog is reused, now with a valid new name that enables OK.
        val dialog = nameDialog("Studio")
        tap(dialog.findViewById(R.id.edit_name_ok_btn))
        toast(activity, R.string.update_successfull)
        // A successful rename closes the dialog.
        assertEquals(false, dialog.isShowing)
        // Renaming replaces the name in the same server row, so Studio keeps Office's place after
        // Home.
        assertEquals(listOf("Home", "Studio"), serverTable("locations").map(::name))
        Screen.waitFor("the renamed location in the spinner") { spinnerNames(activity).contains("Studio") }
    }

    @Test
    fun defaultLocationStays() {
        val activity = loggedIn()
        addLocationWithGroup(activity, "Office", "Desk")
        choose(activity, "Office")
        // A location that is not the default shows the delete button; the check below makes the
        // contrast.
        assertEquals(View.VISIBLE, home(activity).findViewById<View>(R.id.home_loc_delete).visibility)
        choose(activity, "Home")
        // The default location offers no delete button.
        assertEquals(View.GONE, home(activity).findViewById<View>(R.id.home_loc_delete).visibility)
    }

    @Test
    fun renameGroup() {
        val activity = loggedIn()
        twoLocations(activity)
        choose(activity, "Home")
        Screen.waitFor("Home's groups") { cards(activity).size == 3 }
        settle()
        card(activity, "Kitchen").performLongClick()
        tap(card(activity, "Kitchen").findViewById(R.id.cbSelect))
        tap(card(activity, "Porch").findViewById(R.id.cbSelect))
        // Two groups selected: no rename.
        assertEquals(View.GONE, home(activity).findViewById<View>(R.id.home_nav_edit).visibility)
        // Cancel leaves edit mode and clears the selection, so the second round starts from no
        // selection.
        tap(home(activity).findViewById(R.id.home_nav_cancel))
        // Lets Home reload again before the next long press, for the same reason as before the
        // first.
        settle()
        card(activity, "Kitchen").performLongClick()
        tap(card(activity, "Kitchen").findViewById(R.id.cbSelect))
        tap(home(activity).findViewById(R.id.home_nav_edit))
        val dialog = nameDialog("Pantry")
        tap(dialog.findViewById(R.id.edit_name_ok_btn))
        toast(activity, R.string.update_successfull)
        // The renamed group keeps its place, so Pantry stays between Default and Porch.
        assertEquals(listOf("Default", "Pantry", "Porch"), serverTable("groups").filter { it.get("location_id").asString == defaultLocationId() }.map(::name))
    }

    @Test
    fun moveGroups() {
        val activity = loggedIn()
        twoLocations(activity)
        choose(activity, "Home")
        Screen.waitFor("Home's groups") { cards(activity).size == 3 }
        settle()
        card(activity, "Kitchen").performLongClick()
        tap(card(activity, "Kitchen").findViewById(R.id.cbSelect))
        tap(card(activity, "Porch").findViewById(R.id.cbSelect))
        tap(home(activity).findViewById(R.id.home_nav_move))
        // The move dialog is the most recent dialog, opened by the tap just above.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val spinner = dialog.findViewById<Spinner>(R.id.groupscene_nav_spinner)
        // The groups' own location leaves OK disabled.
        spinner.setSelection((0 until spinner.adapter.count).first { (spinner.adapter.getItem(it) as Location).name == "Home" })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, dialog.findViewById<View>(R.id.edit_ok_btn).isEnabled)
        // Picking a different location enables OK, so the tap below performs the move.
        spinner.setSelection((0 until spinner.adapter.count).first { (spinner.adapter.getItem(it) as Location).name == "Office" })
        shadowOf(Looper.getMainLooper()).idle()
        tap(dialog.findViewById(R.id.edit_ok_btn))
        val office = DataManager.getInstance().getAllLocations().single { it.name == "Office" }.id
        // Office holds Desk already, so three groups there means both Kitchen and Porch moved on
        // the server.
        Screen.waitFor("the groups in Office") { serverTable("groups").filter { it.get("location_id").asString == office }.size == 3 }
        choose(activity, "Office")
        Screen.waitFor("Office's groups") { cards(activity).map { it.first }.toSet() == setOf("Desk", "Kitchen", "Porch") }
    }
}
