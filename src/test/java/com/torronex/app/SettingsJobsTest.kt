/*
 * Drives the settings tab and group sharing through the screen as a signed-in user, against the
 * cloud server held in Screen.cloud. Each test puts its accounts, and sometimes shared rows,
 * straight into the server's Store, then logIn clears the phone's database and session, starts
 * MainActivity and logs in until the main scene shows. From there settings taps the bottom bar,
 * and the small helpers tap, open, back and toast wrap Screen.waitFor, so each step runs the main
 * looper and lets the app's threads finish. Results are checked twice: on screen, and in the
 * server's tables and account fields that the app's calls changed.
 */
package com.torronex.app

import android.content.Intent
import app.mesh.AppSettings
import android.widget.Button
import app.login.LoginCallback
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.util.Base64
import com.torronex.app.ui.settingscene.usersetting.UserSettingFragment
import com.torronex.app.ui.settingscene.usersetting.changepassword.ChangePasswordFragment
import java.io.File
import java.io.FileOutputStream
import android.widget.DatePicker
import androidx.recyclerview.widget.RecyclerView
import app.mesh.GsonHolder
import app.valmetra.ShareGroupFragment
import app.dialog.SharingUserNotificationDialog
import app.valmetra.AllGroupForControlFragment
import app.valmetra.ui.ColorShareUserFragment
import app.valmetra.ui.TemperatureFragment2
import android.os.SystemClock
import android.view.MotionEvent
import com.google.gson.JsonObject
import app.valmetra.SharingUser
import app.valmetra.EditShareGroupForUserFragment
import app.confirm.ConfirmBottomSheet
import app.api.HueApiClient
import com.torronex.hueservice.bean.ServiceErrorType
import android.widget.CompoundButton
import app.valmetra.TimePickFragment
import com.torronex.app.ui.valmetra.ListUserForShareFragment
import com.torronex.app.utils.DateSyncJsonSerializer
import com.torronex.bean.User
import com.torronex.bean.Group
import com.torronex.bean.Location
import com.torronex.bean.UserQR
import scanner.ScanLauncher
import java.util.Calendar
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dao.DataManager
import app.valmetra.QrInfoDialogFragment
import cloudserver.Store
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.squareup.picasso.PicassoProvider
import app.cloud.SharingCloudClient
import com.torronex.app.ui.settingscene.advanced.AdvancedFragment
import androidx.navigation.Navigation
import com.torronex.app.ui.settingscene.connection.ConnectionFragment
import com.torronex.app.ui.settingscene.gethelp.GetHelpFragment
import com.torronex.app.ui.settingscene.legal.LegalFragment
import com.torronex.app.ui.settingscene.main.MainSettingFragment
import com.torronex.app.ui.settingscene.news.NewsFragment
import com.torronex.app.ui.settingscene.notification.NotificationFragment
import com.torronex.app.ui.settingscene.resource.ResourceFragment
import com.torronex.app.ui.valmetra.AllHostSharingFragment
import com.torronex.bean.dao.AppDatabase
import com.torronex.myhue.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The settings tab and the sharing of groups, from the landing screen, signed in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsJobsTest {

    /** An account on the cloud server, as its sign-up would leave it. */
    private fun account(email: String, password: String, name: String) = Store.Account().also {
        // confirmed is set so the account is a finished sign-up; the name goes into the profile
        // JSON, where qrOf and the later assertions read it back.
        it.email = email; it.password = password; it.confirmed = true
        it.profile.addProperty("name", name)
        // Stored under the id the new Store.Account carries, which the tests later compare as
        // owner.id and guest.id against the server's sharing rows.
        Screen.cloud.store.accounts[it.id] = it
    }

    /** Starts the app afresh and logs in with the login screen, to the main scene. */
    private fun logIn(email: String, password: String): MainActivity {
        // Android creates the AARs' providers at start; Robolectric leaves Picasso's to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Clears the local database and the DataManager session, so the login starts with no
        // stored user or groups. This matters because later steps read getAllGroups()[0] and
        // expect only this test's groups.
        AppDatabase.clearDatabase()
        DataManager.getInstance().clearSession()
        // Screen.start has already answered the permission request with Allow, so MeshSteps finds
        // the login screen ready.
        val activity = Screen.start()
        MeshSteps.logIn(activity, email, password)
        // The login counts as done only when the main activity's nav host shows the main scene's
        // nav fragment. Until the graph is set, currentDestination is null and the check stays
        // false.
        Screen.waitFor("the main scene") {
            Navigation.findNavController(activity, R.id.main_activity_host_fragment).currentDestination?.id == R.id.mainscene_nav_NavFragment
        }
        return activity
    }

    /** The settings tab, opened with the main scene's bottom bar as a user opens it. */
    private fun settings(activity: MainActivity): MainSettingFragment {
        // The bar item is looked up by id until it exists, because findViewById returns null until
        // the main scene's layout is inflated.
        Screen.waitFor("the main scene's bar") { activity.findViewById<View>(R.id.c_item_rest_5) != null }
        tap(activity.findViewById(R.id.c_item_rest_5))
        // The fragment is looked up again after the wait because shown returns only a resumed one;
        // the !! holds since the wait has just seen it.
        Screen.waitFor("the settings tab") { Screen.shown<MainSettingFragment>(activity) != null }
        return Screen.shown<MainSettingFragment>(activity)!!
    }

    /**
     * Every tap goes through Screen.tap, which idles three seconds first and fails unless the view
     * is shown, has a size and is enabled.
     */
    private fun tap(view: View) = Screen.tap(view)

    /**
     * requireView throws if the fragment has no view yet; callers get their fragment from open or
     * settings, which wait for it to be resumed.
     */
    private fun tap(fragment: Fragment, id: Int) = tap(fragment.requireView().findViewById(id))

    /**
     * reified so that Screen.shown can filter by the class; it fails with a timeout AssertionError
     * if no resumed T appears within 15 seconds.
     */
    private inline fun <reified T : Fragment> open(activity: FragmentActivity, what: String): T {
        Screen.waitFor(what) { Screen.shown<T>(activity) != null }
        return Screen.shown<T>(activity)!!
    }

    /**
     * After the back press, the next tap must land on the tab and not on the page that is closing,
     * so this waits until MainSettingFragment is resumed again.
     */
    private fun back(activity: MainActivity) {
        activity.onBackPressed()
        Screen.waitFor("the settings tab") { Screen.shown<MainSettingFragment>(activity) != null }
    }

    /**
     * The expected text comes from getString in the app's current language. The reset clears the
     * latest toast so that a second call with the same id waits for a new toast; the retry message
     * is awaited that way three times in aRefusedSharingSwitchFlipsBack.
     */
    private fun toast(activity: MainActivity, id: Int) {
        Screen.waitFor("the message '${activity.getString(id)}'") { ShadowToast.getTextOfLatestToast() == activity.getString(id) }
        ShadowToast.reset()
    }

    /**
     * nextStartedActivity removes and returns the oldest intent the activity started, so each read
     * after a tap gets the intent that tap started.
     */
    @Test
    fun getHelpOpensTheManualTheSiteAndTheDialer() {
        account("help@example.com", "Secret123", "Helen")
        val activity = logIn("help@example.com", "Secret123")
        tap(settings(activity), R.id.button_get_help)
        val help = open<GetHelpFragment>(activity, "get help").requireView()
        assertEquals("https://vendor.example/manual/", shadowOf(help.findViewById<WebView>(R.id.helpWebView)).lastLoadedUrl)
        tap(help.findViewById(R.id.websiteButton))
        assertEquals("https://vendor.example/", shadowOf(activity).nextStartedActivity.dataString)
        tap(help.findViewById(R.id.supportButton))
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // schemeSpecificPart of a tel: URI is the number with the scheme taken off.
        assertEquals("+15555550100", dial.data!!.schemeSpecificPart)
    }

    /**
     * Each page is checked through the lastLoadedUrl of its WebView's shadow, the last URL the
     * page asked that WebView to load. back runs between pages so that the next button is tapped
     * on a resumed settings tab.
     */
    @Test
    fun resourcesNewsAndLegalPages() {
        account("read@example.com", "Secret123", "Reader")
        val activity = logIn("read@example.com", "Secret123")
        tap(settings(activity), R.id.button_resource)
        val resource = open<ResourceFragment>(activity, "resources").requireView()
        assertEquals(" https://portal.example/cong-nghe/dang-phat-trien/", shadowOf(resource.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        back(activity)
        tap(Screen.shown<MainSettingFragment>(activity)!!, R.id.button_news)
        val news = open<NewsFragment>(activity, "news").requireView()
        assertEquals("https://huepress.vn/tin-tuc/", shadowOf(news.findViewById<WebView>(R.id.newsWebView)).lastLoadedUrl)
        back(activity)
        tap(Screen.shown<MainSettingFragment>(activity)!!, R.id.button_legal)
        val legal = open<LegalFragment>(activity, "legal").requireView()
        // One shadow is kept for the legal WebView because the three buttons reload that same
        // WebView; lastLoadedUrl after each tap shows which page the button chose.
        val web = shadowOf(legal.findViewById<WebView>(R.id.legalWebView))
        assertEquals("https://server.example/term-of-user", web.lastLoadedUrl)
        tap(legal.findViewById(R.id.privacyButton))
        assertEquals("https://server.example/privacy-policy", web.lastLoadedUrl)
        tap(legal.findViewById(R.id.endOfSupportButton))
        assertEquals("https://server.example/end-of-support", web.lastLoadedUrl)
    }

    /**
     * Checks only that each screen reaches resumed; back in between returns to the tab so that the
     * second button can be tapped.
     */
    @Test
    fun notificationAndConnectionScreensOpen() {
        account("note@example.com", "Secret123", "Nora")
        val activity = logIn("note@example.com", "Secret123")
        tap(settings(activity), R.id.button_notification)
        open<NotificationFragment>(activity, "notifications")
        back(activity)
        tap(Screen.shown<MainSettingFragment>(activity)!!, R.id.button_connection)
        open<ConnectionFragment>(activity, "connection")
    }

    /**
     * The QR image is read back from the dialog's ImageView and decoded with ZXing. This checks
     * that the account id and name went into the code, not just that some image is shown.
     */
    @Test
    fun myQrCodeCarriesMyAccount() {
        val guest = account("guest@example.com", "Secret123", "Gina")
        val activity = logIn("guest@example.com", "Secret123")
        tap(settings(activity), R.id.layoutAllHostSharing)
        tap(open<AllHostSharingFragment>(activity, "the hosts"), R.id.btnShowQRCode)
        val dialog = open<QrInfoDialogFragment>(activity, "my QR code").requireView()
        val bitmap = (dialog.findViewById<ImageView>(R.id.ivQRCode).drawable as BitmapDrawable).bitmap
        // getPixels fills one ARGB int per pixel, row by row, with a stride of the width, which is
        // the layout RGBLuminanceSource takes.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // HybridBinarizer turns the luminance into black and white; decode throws
        // NotFoundException when it finds no code, which fails the test.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        // The decoded text is the assertion message, so a failure shows what the code held. The
        // substrings fix the JSON keys as guest and guest_name.
        assertTrue(text, text.contains("\"guest\":\"${guest.id}\"") && text.contains("\"guest_name\":\"Gina\""))
        tap(dialog.findViewById(R.id.btnClose))
        // The close counts as done once no resumed QrInfoDialogFragment is left among the
        // fragments.
        Screen.waitFor("the dialog to close") { Screen.shown<QrInfoDialogFragment>(activity) == null }
    }

    /** The QR code of an account, as its owner's phone shows it (QrInfoDialogFragment). */
    private fun qrOf(account: Store.Account) =
        GsonHolder.gson.toJson(UserQR(User().also { it.id = account.id; it.name = account.profile.get("name").asString }))

    /** A location with these groups, made as the Home tab makes them (DataManager, to the server and the phone). */
    private fun makeGroups(location: String, vararg names: String) {
        // place.id is read only after the success callback has set made, so the groups take
        // whatever id the location holds once updateLocation has finished.
        val place = Location().also { it.name = location }
        // made is flipped only by the success callbacks. The error callbacks are empty, so a
        // refused call shows up as a waitFor timeout after 15 seconds, not as an error.
        var made = false
        DataManager.getInstance().updateLocation(place, { made = true }, { })
        Screen.waitFor("the location") { made }
        for (name in names) {
            // Reset before each group so that each wait covers that group's own callback and not
            // the previous one.
            made = false
            DataManager.getInstance().updateGroup(Group().also { it.name = name; it.locationID = place.id }, { made = true }, { })
            Screen.waitFor("the group $name") { made }
        }
    }

    @Test
    fun shareGroupsWithAUserFoundByQr() {
        // Two accounts: the owner logs in and shares, while the guest is only found through a QR
        // code.
        val owner = account("owner@example.com", "Secret123", "Olga")
        val guest = account("gina@example.com", "Secret123", "Gina")
        val activity = logIn("owner@example.com", "Secret123")
        makeGroups("Home", "Kitchen", "Garden")
        tap(settings(activity), R.id.layoutShareGroup)
        val users = open<ListUserForShareFragment>(activity, "the users I share with")
        // A code that belongs to no user: the search fails.
        ScanLauncher.setNextCode(qrOf(Store.Account().also { it.profile.addProperty("name", "Nobody") }))
        // The code set just before carries the id of a fresh Store.Account that was never put into
        // accounts, so no user on the server matches it; the scan should end in the retry message.
        tap(users, R.id.btnScanQRCode)
        toast(activity, R.string.common_retry_message)
        ScanLauncher.setNextCode(qrOf(guest))
        // The second code holds the guest's real id and name; this scan leads on to the group
        // picker.
        tap(users, R.id.btnScanQRCode)
        val share = open<ShareGroupFragment>(activity, "the groups to share")
        tap(share, R.id.btnShare)
        // Share is tapped before any group is picked, so the app must refuse with
        // require_aleast_group.
        toast(activity, R.string.require_aleast_group)
        tap(share, R.id.btnPickTime)
        val pick = open<TimePickFragment>(activity, "the expiry").requireView()
        // The expiry is three days from now; Calendar.add rolls past the month's end, so a run on
        // January 30 gives February 2.
        val expiry = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }
        // Calendar.MONTH is zero-based and DatePicker.updateDate takes the same zero-based month,
        // so it is passed on as it is.
        pick.findViewById<DatePicker>(R.id.datePicker).updateDate(expiry.get(Calendar.YEAR), expiry.get(Calendar.MONTH), expiry.get(Calendar.DAY_OF_MONTH))
        tap(pick.findViewById(R.id.btnSave))
        Screen.waitFor("the expiry on the button") {
            // Only the first ten characters of formatDisplay's text are compared with the start of
            // the button's label. Whatever follows them may differ between the picked date and the
            // Calendar's current time.
            share.requireView().findViewById<TextView>(R.id.btnPickTime).text.startsWith(DateSyncJsonSerializer.formatDisplay(expiry.time).substring(0, 10))
        }
        val list = share.requireView().findViewById<RecyclerView>(R.id.rvData)
        // Waits for both the adapter's count and the laid-out children, since getChildAt(0) is
        // null until the rows are attached.
        Screen.waitFor("the groups") { list.adapter!!.itemCount > 0 && list.childCount > 0 }
        tap(list.getChildAt(0))
        tap(share, R.id.btnShare)
        toast(activity, R.string.sharing_role_success)
        // single throws on zero rows or on more than one row for this owner, so it also checks
        // that the share made exactly one sharing user.
        val sharingUser = Screen.cloud.store.table("sharingusers").values.single { it.get("owner").asString == owner.id }
        assertEquals(guest.id, sharingUser.get("guest").asString)
        val shared = Screen.cloud.store.table("sharinggroups").values.single { it.get("owner").asString == owner.id }
        assertEquals(sharingUser.get("id").asString, shared.get("sharinguser_id").asString)
        // The tapped first row must be the first group in DataManager's list, so this relies on
        // the rows following that list's order.
        assertEquals(DataManager.getInstance().getAllGroups()[0].id, shared.get("group_id").asString)
    }

    /** The owner shares these groups with the guest, as the QR search and the group sheet do (DataManager). */
    private fun shareWith(guest: Store.Account, groups: List<Group>): SharingUser {
        var added: SharingUser? = null
        // The QR JSON is parsed back into a UserQR, as a scan hands it to the search.
        DataManager.getInstance().addUserByQr(GsonHolder.gson.fromJson(qrOf(guest), UserQR::class.java),
            object : HueApiClient.Callback<SharingUser?> {
                // added is read right after addUserByQr returns, with no waitFor in between. The
                // success callback must therefore have run by then; otherwise added!! throws.
                override fun onSuccess(response: SharingUser?) { added = response }
                override fun onError(type: ServiceErrorType, message: String?) {}
            })
        // shareGroupsWith reports success as a Boolean, and the helper requires true before
        // returning the sharing user.
        assertTrue(DataManager.getInstance().shareGroupsWith(groups, added!!))
        return added!!
    }

    /**
     * childCount counts only attached rows, so this waits until at least index + 1 rows are laid
     * out. A row far down a long list may never attach without scrolling, which Screen.scrollTo
     * does.
     */
    private fun row(list: RecyclerView, index: Int): View {
        Screen.waitFor("row $index") { list.childCount > index }
        return list.getChildAt(index)
    }

    @Test
    fun manageASharingUser() {
        account("olga@example.com", "Secret123", "Olga")
        val guest = account("gus@example.com", "Secret123", "Gus")
        val activity = logIn("olga@example.com", "Secret123")
        makeGroups("Home", "Kitchen", "Garden")
        // Every group made is shared, so the user's sheet should list both Kitchen and Garden.
        val user = shareWith(guest, DataManager.getInstance().getAllGroups())
        val store = Screen.cloud.store
        tap(settings(activity), R.id.layoutShareGroup)
        val users = open<ListUserForShareFragment>(activity, "the users I share with").requireView().findViewById<RecyclerView>(R.id.rvData)
        // Switch the user off and on with the row's switch.
        val switch = row(users, 0).findViewById<CompoundButton>(R.id.swEnableDisable)
        // A freshly shared user starts enabled, so the first tap switches them off.
        assertTrue(switch.isChecked)
        tap(switch)
        // Reads enable_share from the server row under the returned SharingUser's id; the !! fails
        // if that row is gone.
        Screen.waitFor("the user switched off") { !store.table("sharingusers")[user.id]!!.get("enable_share").asBoolean }
        tap(switch)
        Screen.waitFor("the user switched on") { store.table("sharingusers")[user.id]!!.get("enable_share").asBoolean }
        // Open the user: the groups shared with them.
        tap(row(users, 0))
        val edit = open<EditShareGroupForUserFragment>(activity, "the user's groups").requireView()
        val groups = edit.findViewById<RecyclerView>(R.id.rvData)
        Screen.waitFor("both groups") { groups.adapter?.itemCount == 2 }
        // shared() filters the table afresh on each call, so its size reflects the server after
        // each removal.
        fun shared() = store.table("sharinggroups").values.filter { it.get("sharinguser_id").asString == user.id }
        // first is the same JsonObject the store holds, so the wait below sees the server's change
        // to it in place. That works only while the server edits the object and does not replace
        // it.
        val first = shared().first { it.get("group_id").asString == DataManager.getInstance().getAllGroups()[0].id }
        tap(row(groups, 0).findViewById(R.id.shareCheckBox))
        Screen.waitFor("the group switched off") { !first.get("enable_share").asBoolean }
        // Remove the first group: the sheet asks first; No keeps it, Yes removes it.
        tap(row(groups, 0).findViewById<View>(R.id.groupName).parent as View)
        // The system makes the sheet again by its class name alone after a rotation.
        activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, ConfirmBottomSheet::class.java.name)
        // No closes the question and must leave both shared groups on the server.
        tap(open<ConfirmBottomSheet>(activity, "the question"), R.id.btnNegative)
        Screen.waitFor("the question to close") { Screen.shown<ConfirmBottomSheet>(activity) == null }
        assertEquals(2, shared().size)
        // The parent of the group's name is the part of the row that asks about removal.
        tap(row(groups, 0).findViewById<View>(R.id.groupName).parent as View)
        tap(open<ConfirmBottomSheet>(activity, "the question"), R.id.btnPositive)
        // Yes removes that group's sharing row, so one of the two is left.
        Screen.waitFor("one group left") { shared().size == 1 }
        // Delete the user.
        tap(edit.findViewById(R.id.btnDelete))
        // Delete asks the same kind of sheet; Yes removes the user and should show
        // delete_successfully.
        tap(open<ConfirmBottomSheet>(activity, "the question"), R.id.btnPositive)
        toast(activity, R.string.delete_successfully)
        // Both the sharing user's row and every sharing group that pointed to it must be gone.
        assertTrue(!store.table("sharingusers").containsKey(user.id) && shared().isEmpty())
        // users is the view kept from the list screen; once it holds no user, that list is hidden
        // with GONE.
        Screen.waitFor("the list emptied") { users.visibility == View.GONE }
    }

    /**
     * A switch the server refuses says so and flips back: the user's, in the list and in the user's sheet (the
     * sharing user is gone there), and a group's in the sheet (the shared group is another owner's there).
     */
    @Test
    fun aRefusedSharingSwitchFlipsBack() {
        account("pia@example.com", "Secret123", "Pia")
        val guest = account("hal@example.com", "Secret123", "Hal")
        val activity = logIn("pia@example.com", "Secret123")
        makeGroups("Home", "Hall")
        val user = shareWith(guest, DataManager.getInstance().getAllGroups())
        tap(settings(activity), R.id.layoutShareGroup)
        val users = open<ListUserForShareFragment>(activity, "the users I share with").requireView().findViewById<RecyclerView>(R.id.rvData)
        fun listSwitch() = row(users, 0).findViewById<CompoundButton>(R.id.swEnableDisable)
        // The list loads after the screen opens, so the row's switch is awaited checked before
        // anything is changed.
        Screen.waitFor("the user's row") { listSwitch().isChecked }
        val sharingUsers = Screen.cloud.store.table("sharingusers")
        // With the sharing user's row taken off the server, the switch's call is refused; gone is
        // kept so it can be put back.
        val gone = sharingUsers.remove(user.id)!!
        tap(listSwitch())
        toast(activity, R.string.common_retry_message)
        // listSwitch finds the row afresh on each check, since the list may rebind and replace the
        // row's views.
        Screen.waitFor("the list's switch back on") { listSwitch().isChecked }
        // Restored so that tapping the row opens the user's sheet with the server still knowing
        // the user.
        sharingUsers[user.id] = gone
        tap(row(users, 0))
        val sheet = open<EditShareGroupForUserFragment>(activity, "the user's groups").requireView()
        val sheetSwitch = sheet.findViewById<CompoundButton>(R.id.swEnableDisable)
        val groups = sheet.findViewById<RecyclerView>(R.id.rvData)
        // Only Hall was made, so the sheet should hold one group while its switch is on.
        Screen.waitFor("the sheet's switch on and the group") { sheetSwitch.isChecked && groups.adapter?.itemCount == 1 }
        // Every sharing group now names another owner, so the server refuses the group switch of
        // this owner.
        Screen.cloud.store.table("sharinggroups").values.forEach { it.addProperty("owner", "someone else") }
        fun groupSwitch() = row(groups, 0).findViewById<CompoundButton>(R.id.shareCheckBox)
        tap(groupSwitch())
        toast(activity, R.string.common_retry_message)
        Screen.waitFor("the group's switch back on") { groupSwitch().isChecked }
        // The user row is removed again, this time so that the sheet's own switch is refused.
        sharingUsers.remove(user.id)
        tap(sheetSwitch)
        toast(activity, R.string.common_retry_message)
        Screen.waitFor("the sheet's switch back on") { sheetSwitch.isChecked }
    }

    /** A finger tap on a colour wheel, at this fraction of its ring's radius and this angle from the right. */
    private fun tapWheel(view: View, radiusField: String, fraction: Double, degrees: Double) {
        // The view is measured and laid out at 600 by 700 before its fields are read, so centerX,
        // centerY and the radius are read after a layout pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 600, 700)
        // getDeclaredField sees only fields declared on the view's own class, not on its
        // superclasses; a missing name throws NoSuchFieldException.
        fun field(name: String): Number = view.javaClass.getDeclaredField(name).also { it.isAccessible = true }.get(view) as Number
        val r = field(radiusField).toDouble() * fraction
        // Screen y grows downward, so positive angles turn clockwise. With centre (300, 350),
        // radius 250 and fraction 0.75, r is 187.5: 0 degrees gives (487.5, 350) and 180 degrees
        // gives (112.5, 350).
        val x = (field("centerX").toDouble() + r * Math.cos(Math.toRadians(degrees))).toFloat()
        val y = (field("centerY").toDouble() + r * Math.sin(Math.toRadians(degrees))).toFloat()
        Thread.sleep(300) // a finger is slower than the wheel's 200 ms throttle
        val t = SystemClock.uptimeMillis()
        // Both events share the same down time t; the UP comes 50 ms later at the same point, with
        // no meta keys.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun guestControlsTheSharedGroups() {
        val owner = account("oscar@example.com", "Secret123", "Oscar")
        val guest = account("greta@example.com", "Secret123", "Greta")
        // What the owner's phone has made: a group with two lights, shared with the guest.
        val group = JsonObject().also { it.addProperty("id", "g1"); it.addProperty("name", "Living room"); it.addProperty("location_id", "l1") }
        // owner.table holds the owner's own groups and devices, apart from the store-wide sharing
        // tables.
        owner.table("groups")["g1"] = group
        // The lights are the same objects put into the owner's devices table, so the later waits
        // read the server's changes to them in place.
        val lights = (1..2).map { n -> JsonObject().also {
            it.addProperty("id", "light$n"); it.addProperty("name", "Lamp $n"); it.addProperty("on_status", false)
            it.addProperty("group_id", "g1"); owner.table("devices")["light$n"] = it } }
        val user = JsonObject().also {
            it.addProperty("id", "su1"); it.addProperty("owner", owner.id); it.addProperty("guest", guest.id)
            // enable_share starts false on the sharing user, so the guest's first tap meets the
            // suspended notice.
            it.addProperty("guest_name", "Greta"); it.addProperty("enable_share", false) }
        Screen.cloud.store.table("sharingusers")["su1"] = user
        Screen.cloud.store.table("sharinggroups")["sg1"] = JsonObject().also {
            it.addProperty("id", "sg1"); it.addProperty("owner", owner.id); it.addProperty("sharinguser_id", "su1")
            // The group's own share is enabled; only the user-level switch is off at first.
            it.addProperty("group_id", "g1"); it.addProperty("enable_share", true) }

        val activity = logIn("greta@example.com", "Secret123")
        tap(settings(activity), R.id.layoutAllHostSharing)
        val hosts = open<AllHostSharingFragment>(activity, "the hosts").requireView().findViewById<RecyclerView>(R.id.rvData)
        // The host has switched the sharing off: the guest is told so.
        tap(row(hosts, 0))
        Screen.waitFor("the notice") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.notice_suspend_enable_sharing_user) }
        // Turned on in the stored object itself; the hosts screen is then opened again so that its
        // list is loaded afresh.
        user.addProperty("enable_share", true)
        back(activity)
        tap(Screen.shown<MainSettingFragment>(activity)!!, R.id.layoutAllHostSharing)
        val hosts2 = open<AllHostSharingFragment>(activity, "the hosts").requireView().findViewById<RecyclerView>(R.id.rvData)
        // Once sharing is enabled, the list should hold exactly one host.
        Screen.waitFor("the host enabled") { hosts2.adapter?.itemCount == 1 }
        // The guest's list and the host's group screen name the host, not the guest.
        assertEquals("Oscar", row(hosts2, 0).findViewById<TextView>(R.id.tvName).text.toString())
        tap(row(hosts2, 0))
        val hostGroups = open<AllGroupForControlFragment>(activity, "the host's groups").requireView()
        // The heading is a fixed phrase ending with the owner's name, Oscar, not the guest's.
        assertEquals("Group được share từ Oscar", hostGroups.findViewById<TextView>(R.id.tvName).text.toString())
        val groups = hostGroups.findViewById<RecyclerView>(R.id.rvData)
        assertEquals("Living room", row(groups, 0).findViewById<TextView>(R.id.tvName).text.toString())
        // The group's on-off switch should turn on every light of the owner's group on the server.
        tap(row(groups, 0).findViewById(R.id.swOnOff))
        Screen.waitFor("the owner's lights on") { lights.all { it.get("on_status").asBoolean } }
        // Colour: a tap on the wheel's ring.
        tap(row(groups, 0))
        val color = open<ColorShareUserFragment>(activity, "the colour wheel")
        // The tap lands right of centre, on the ring at 0.75 of outerRadius. Each light's h must
        // then be 180, give or take 1.
        tapWheel(color.requireView().findViewById(R.id.colorPicker), "outerRadius", 0.75, 0.0)
        Screen.waitFor("the owner's lights coloured") { lights.all { it.has("h") && Math.abs(it.get("h").asInt - 180) <= 1 } }
        // Temperature: the second tab, a tap on its wheel.
        tap(Screen.shown<ColorShareUserFragment>(activity)!!.requireParentFragment().requireView().findViewById(R.id.bbtTemp))
        val temp = open<TemperatureFragment2>(activity, "the temperature wheel")
        // The temperature wheel names its radius wheelRadius. The tap is left of centre, and the
        // wait checks only that each light gets a positive k_temp.
        tapWheel(temp.requireView().findViewById(R.id.colorPicker), "wheelRadius", 0.75, 180.0)
        Screen.waitFor("the owner's lights' temperature") { lights.all { it.has("k_temp") && it.get("k_temp").asInt > 0 } }
    }

    @Test
    fun profileNameAndAvatar() {
        val account = account("pat@example.com", "Secret123", "Pat")
        val activity = logIn("pat@example.com", "Secret123")
        tap(settings(activity), R.id.constraintLayout3_user)
        val profile = open<UserSettingFragment>(activity, "the profile").requireView()
        val name = profile.findViewById<TextView>(R.id.edtName)
        Screen.waitFor("the name shown") { name.text.toString() == "Pat" }
        // An empty name is refused.
        name.text = "  "
        tap(profile.findViewById(R.id.btnSave))
        toast(activity, R.string.require_full_info)
        // A picture from the gallery.
        val picture = File(activity.cacheDir, "me.png")
        // A 400 by 300 red PNG in the cache folder serves as the picked picture.
        FileOutputStream(picture).use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The package manager gets an activity to resolve the image pick intent to, so the app's
        // GET_CONTENT intent has somewhere to go.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
            ResolveInfo().also { it.activityInfo = ActivityInfo().also { a -> a.packageName = "com.example.gallery"; a.name = "Pick" } })
        tap(profile.findViewById(R.id.btnChangeAvatar))
        // nextStartedActivityForResult gives the intent with its request code; receiveResult sends
        // RESULT_OK and the file URI back to that same request.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        name.text = "Pat Smith"
        tap(profile.findViewById(R.id.btnSave))
        toast(activity, R.string.update_successfull)
        assertEquals("Pat Smith", account.profile.get("name").asString)
        // The avatar is stored in the profile as Base64 PNG bytes and decoded back into a bitmap
        // here.
        val png = Base64.decode(account.profile.get("avatar").asString, Base64.DEFAULT)
        val avatar = BitmapFactory.decodeByteArray(png, 0, png.size)
        // The 400-pixel-wide picture must come back 256 wide, with red at its centre pixel (128,
        // 128).
        assertEquals(256, avatar.width)
        assertEquals(Color.RED, avatar.getPixel(128, 128))
        // The phone's own database must also hold exactly one user, now with the new name.
        assertEquals("Pat Smith", AppDatabase.getDatabase().userDao().findAll().single().name)
    }

    /** Logs in again with the app's login (DataManager, as the login screen does); true when the server let us in. */
    private fun loginAgain(email: String, password: String): Boolean {
        // null means the login is still pending; the callbacks set false or true and the wait ends
        // on either.
        var result: Boolean? = null
        DataManager.getInstance().loginWithEmail(email, password, object : LoginCallback {
            override fun onError(code: ServiceErrorType) { result = false }
            override fun onComplete() { result = true }
        })
        Screen.waitFor("the login") { result != null }
        return result!!
    }

    @Test
    fun changePasswordThenLogInWithIt() {
        val account = account("max@example.com", "Secret123", "Max")
        val activity = logIn("max@example.com", "Secret123")
        tap(settings(activity), R.id.constraintLayout3_user)
        tap(open<UserSettingFragment>(activity, "the profile"), R.id.btnChangePassword)
        val form = open<ChangePasswordFragment>(activity, "the password form").requireView()
        fun fill(old: String, new: String, confirm: String) {
            form.findViewById<TextView>(R.id.edtOldPassword).text = old
            form.findViewById<TextView>(R.id.edtNewPassword).text = new
            form.findViewById<TextView>(R.id.edtConfirmNewPassword).text = confirm
            tap(form.findViewById(R.id.btnChangePassword))
        }
        // The new password and its confirmation differ by one character, so
        // password_does_not_match is expected.
        fill("Secret123", "Better456", "Better457")
        toast(activity, R.string.password_does_not_match)
        // A wrong old password gets the retry message, and the stored password must stay the same.
        fill("Wrong999", "Better456", "Better456")
        toast(activity, R.string.common_retry_message)
        assertEquals("Secret123", account.password)
        // With the right old password and a matching confirmation, the account's stored password
        // becomes the new one.
        fill("Secret123", "Better456", "Better456")
        toast(activity, R.string.change_password_success)
        assertEquals("Better456", account.password)
        Screen.waitFor("back to the profile") { Screen.shown<UserSettingFragment>(activity) != null }
        // Logging in again through DataManager must fail with the old password and succeed with
        // the new one.
        assertTrue(!loginAgain("max@example.com", "Secret123"))
        assertTrue(loginAgain("max@example.com", "Better456"))
    }

    @Test
    fun theSharingNoticeTakesTheGuestToControl() {
        val owner = account("omar@example.com", "Secret123", "Omar")
        val guest = account("gail@example.com", "Secret123", "Gail")
        val activity = logIn("gail@example.com", "Secret123")
        tap(settings(activity), R.id.layoutAllHostSharing)
        val hosts = open<AllHostSharingFragment>(activity, "the hosts")
        // The empty-list text must show before the share exists, so the later host row comes from
        // the notice.
        Screen.waitFor("no host yet") { hosts.requireView().findViewById<View>(R.id.tvDataEmpty).visibility == View.VISIBLE }
        // The owner shares with the guest (on the owner's phone); its notice reaches this phone.
        Screen.cloud.store.table("sharingusers")["su1"] = JsonObject().also {
            it.addProperty("id", "su1"); it.addProperty("owner", owner.id); it.addProperty("guest", guest.id)
            it.addProperty("guest_name", "Gail"); it.addProperty("enable_share", true) }
        // The dialog must show this message text exactly as published.
        val notice = "Omar vừa cho phép bạn điều khiển vào các group của họ"
        // The owner's phone publishes the notice to the guest's sharing topic on the IoT broker, as its sharing screens do.
        SharingCloudClient(guest.id).apply { connect(); publish(notice) }
        val shown = open<SharingUserNotificationDialog>(activity, "the notice").requireView()
        assertEquals(notice, shown.findViewById<TextView>(R.id.tvMessage).text.toString())
        tap(shown.findViewById(R.id.btnGoControl))
        Screen.waitFor("the notice closed") { Screen.shown<SharingUserNotificationDialog>(activity) == null }
        // Go control shows the hosts, the owner among them.
        Screen.waitFor("the host listed") {
            // filter and any cope with one or more resumed hosts screens; the check passes once
            // one of them shows a visible list with exactly one host.
            Screen.fragments(activity).filterIsInstance<AllHostSharingFragment>().filter { it.isResumed }.any {
                val shown = it.requireView().findViewById<RecyclerView>(R.id.rvData)
                shown.visibility == View.VISIBLE && shown.adapter?.itemCount == 1
            }
        }
    }

    @Test
    fun theLanguageAppliesAfterARestart() {
        account("lan@example.com", "Secret123", "Lan")
        // Vietnamese is the app's language until the user picks another.
        val activity = logIn("lan@example.com", "Secret123")
        // Before any choice, the button shows the Vietnamese text.
        assertEquals("Trợ giúp", settings(activity).requireView().findViewById<Button>(R.id.button_get_help).text.toString())
        // English, picked in the Advanced screen's language list; it applies when the app starts again.
        tap(settings(activity), R.id.button_advanced_options)
        val advanced = open<AdvancedFragment>(activity, "the advanced screen")
        // Idles so that the screen's pending work, the spinner's items included, is done before a
        // position is set.
        shadowOf(Looper.getMainLooper()).idle()
        // Position 0 of the language list must store en and show the restart message.
        advanced.binding.spinGroup.setSelection(0)
        toast(activity, R.string.change_will_be_applied_after_restart_app)
        assertEquals("en", AppSettings.getInstance().language)
        back(activity)
        // Back on the tab, the old text stays: the choice does not change the running screen.
        assertEquals("Trợ giúp", Screen.shown<MainSettingFragment>(activity)!!.requireView().findViewById<Button>(R.id.button_get_help).text.toString())
        // A second MainActivity is built without Screen.start. runCatching in the wait covers
        // findNavController throwing before the new activity's nav host is ready.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.waitFor("the main scene") {
            runCatching { Navigation.findNavController(again, R.id.main_activity_host_fragment).currentDestination?.id }.getOrNull() == R.id.mainscene_nav_NavFragment
        }
        val tab = settings(again).requireView()
        assertEquals("Get help", tab.findViewById<Button>(R.id.button_get_help).text.toString())
        assertEquals("Legal", tab.findViewById<Button>(R.id.button_legal).text.toString())
        // Puts vi back so that later runs in this process start from the default; it is reached
        // only if every assertion above passed.
        AppSettings.getInstance().language = "vi"
    }
}
