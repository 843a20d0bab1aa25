/*
 * Robolectric tests that drive the account screens of MainActivity from the first screen to the
 * end of each job. Each test seeds accounts into the server store of Screen.cloud and starts the
 * app from a cleared database and session. It then types and taps through views by id and uses
 * Screen.waitFor to poll until the expected screen, toast or stored row appears. The checks read
 * both sides: the app's database, settings and session, and the store's account fields such as
 * confirmed, code and password. The helpers assume an order: start comes before openLogin or
 * openRegister, and each toast check resets ShadowToast so that the next check sees only newer
 * toasts.
 */
package com.torronex.app

import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.api.HueApiClient
import app.dao.DataManager
import app.mesh.AppSettings
import cloudserver.AccountRoutes
import cloudserver.Store
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.torronex.app.ui.registerscene.forcechangepassword.ForceChangePasswordFragment
import com.torronex.app.ui.registerscene.login.LoginFragment
import com.torronex.app.ui.registerscene.register.RegisterFragment
import com.torronex.app.ui.registerscene.register.VerifyEmailFragment
import com.torronex.app.ui.registerscene.resetpassword.confirmemail.ConfirmEmailFragment
import com.torronex.app.ui.registerscene.resetpassword.confirmpin.ConfirmPinFragment
import com.torronex.bean.Location
import com.torronex.bean.User
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.serviceonly.AuthToken
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.myhue.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import register.RegisterEmailFragment
import register.RegisterPhoneFragment

/** The account jobs, from the landing screen against the stand-in cloud server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * Builds an account that is already confirmed and files it in the store under its own id, so a
     * login reaches Home without a code step. A test that needs the code screen sets confirmed
     * back to false afterwards.
     */
    private fun account(email: String?, phone: String?, password: String) = Store.Account().also {
        it.email = email; it.phone = phone; it.password = password; it.confirmed = true
        Screen.cloud.store.accounts[it.id] = it
    }

    /** Starts the app as on a fresh install. */
    private fun start(): MainActivity {
        AppDatabase.clearDatabase() // the database and the session of an earlier test in this JVM
        // Both the tables and the in-memory session are cleared, so a user left by an earlier test
        // cannot carry over; the wait below expects the landing screen.
        DataManager.getInstance().clearSession()
        val activity = Screen.start()
        // The tests tap landing buttons right after start returns, so start waits here until the
        // landing view is found.
        Screen.waitFor("the landing screen") { Screen.landing(activity) != null }
        return activity
    }

    /**
     * The !! makes a view that is absent from the current screen fail the test at this point.
     */
    private fun tap(activity: MainActivity, id: Int) = Screen.tap(activity.findViewById(id)!!)
    /**
     * The text is set directly on the field, with no key events, and text-change listeners on the
     * field still run.
     */
    private fun type(activity: MainActivity, id: Int, text: String) = activity.findViewById<TextView>(id)!!.setText(text)
    /**
     * This is null while the nav host has no destination. Tests compare it with the main scene's
     * nav fragment id to detect Home.
     */
    private fun destination(activity: MainActivity) =
        Navigation.findNavController(activity, R.id.main_activity_host_fragment).currentDestination?.id

    /**
     * This does not wait. Each caller then waits for the toast or screen that the attempt leads
     * to.
     */
    private fun logIn(activity: MainActivity, login: String, password: String) {
        type(activity, R.id.edtEmail, login)
        type(activity, R.id.edtPassword, password)
        tap(activity, R.id.btnLogin)
    }

    private fun openLogin(activity: MainActivity) {
        tap(activity, R.id.registerscene_login_login_btn)
        Screen.waitFor("the login screen") { Screen.shown<LoginFragment>(activity) != null }
    }

    /** The account's two locations, with their groups and lights, are on the server; this phone is new. */
    @Test
    fun logInWithEmail() {
        val account = account("ann@example.com", null, "secret123")
        // Each row is keyed by its own id in its table: two locations, one group in each, and
        // three mesh lights. Two of the lights sit in the first location's group, which is what
        // Home is checked for below.
        for ((table, row) in listOf("locations" to "{id:'l-home',name:'Home',is_default:true}",
                "locations" to "{id:'l-cabin',name:'Cabin',is_default:false}",
                "groups" to "{id:'g-living',name:'Living room',mesh_address:49153,location_id:'l-home'}",
                "groups" to "{id:'g-porch',name:'Porch',mesh_address:49154,location_id:'l-cabin'}",
                "devices" to "{id:'d-1',name:'Desk lamp',physic_id:1,mesh_address:2,is_mesh:true,group_id:'g-living',location_id:'l-home'}",
                "devices" to "{id:'d-2',name:'Floor lamp',physic_id:2,mesh_address:4,is_mesh:true,group_id:'g-living',location_id:'l-home'}",
                "devices" to "{id:'d-3',name:'Porch lamp',physic_id:3,mesh_address:6,is_mesh:true,group_id:'g-porch',location_id:'l-cabin'}"))
            // The rows use unquoted keys and single-quoted strings, which Gson's JsonParser reads
            // because it parses leniently.
            JsonParser.parseString(row).asJsonObject.let { account.table(table)[it.get("id").asString] = it }
        val activity = start()
        openLogin(activity)
        // The wrong password must bring the incorrect-credentials toast and leave the login screen
        // in place, so the second attempt refills the same fields.
        logIn(activity, "ann@example.com", "wrong123")
        toast(activity, R.string.user_name_password_incorrect)
        logIn(activity, "ann@example.com", "secret123")
        Screen.waitFor("Home") { destination(activity) == R.id.mainscene_nav_NavFragment }
        val db = AppDatabase.getDatabase()
        // single() also requires exactly one stored user row, so a duplicate insert made during
        // the login fails here.
        assertEquals(account.id, db.userDao().findAll().single().id)
        // The settings row can be written after Home is shown, so the test polls for it instead of
        // asserting at once.
        Screen.waitFor("the settings") { db.userSettingDao().findAll().any { it.userID == account.id } }
        // The stored user name is the email as typed at login.
        assertEquals("ann@example.com", AppSettings.getInstance().userName)
        // Home: both locations, the first one's group with its two lights; the session's mesh network is set up.
        val locations = activity.findViewById<Spinner>(R.id.locationSpinner)
        // The adapter can be absent or empty while locations load, so the count falls back to 0.
        // The names must match exactly this list, in this order, with no extra entries.
        Screen.waitFor("both locations") { (0 until (locations.adapter?.count ?: 0)).map { (locations.adapter.getItem(it) as Location).name } == listOf("Home", "Cabin") }
        val home = Screen.shown<com.torronex.app.ui.mainscene.home.HomeFragment>(activity)!!.requireView()
        val cards = home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvGroup)
        // card is a lambda rather than a value because the recycler can rebind its rows. Each call
        // scrolls to the row whose description names the group and finds it again.
        val card = { Screen.scrollTo(cards, "the group") { Screen.describe(it).contains("'Living room'") } }
        // scrollTo throws while the row is missing, and runCatching turns that into a false poll
        // until the group appears.
        Screen.waitFor("the group") { runCatching(card).isSuccess }
        Screen.tapFound { card().findViewById(R.id.showListBtn) }
        // Only the two lights of this group are expected. The third light belongs to the other
        // location's group.
        Screen.waitFor("its lights") { Screen.describe(card()).let { it.contains("'Desk lamp'") && it.contains("'Floor lamp'") } }
        // A completed login has also set up the mesh network for the session.
        assertTrue(app.core.ApplicationHolder.application.meshInfo != null)
    }

    /**
     * The test polls until the latest toast equals the resource text. It then resets ShadowToast
     * so that a later call cannot match this same toast again.
     */
    private fun toast(activity: MainActivity, id: Int) {
        Screen.waitFor("the message '${activity.getString(id)}'") { ShadowToast.getTextOfLatestToast() == activity.getString(id) }
        ShadowToast.reset()
    }

    /**
     * The caller looks up the page; a null page fails on !! before any field is set.
     */
    private fun fill(page: Fragment?, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> page!!.requireView().findViewById<TextView>(id).setText(text) }

    /** Fills the register form of the tab and taps Register; the fields are name, login, password twice. */
    private inline fun <reified T : Fragment> register(activity: MainActivity, login: Int, vararg values: String) {
        // The reified T lets one helper wait for either the email tab or the phone tab. Both tabs
        // share the ids of the name and password fields, and only the login field id is passed in.
        Screen.waitFor("the form") { Screen.shown<T>(activity) != null }
        // values[0] is the name, values[1] the login and values[2] the password. The password goes
        // into both password fields, so a mismatch never causes a failure here.
        fill(Screen.shown<T>(activity), R.id.edtName to values[0], login to values[1],
            R.id.edtPassword to values[2], R.id.edtConfirmPassword to values[2])
        tap(activity, R.id.btnRegister)
    }

    private fun openRegister(activity: MainActivity) {
        tap(activity, R.id.loading_scene__loading__register__btn)
        Screen.waitFor("the register screen") { Screen.shown<RegisterFragment>(activity) != null }
    }

    @Test
    fun registerByEmail() {
        // An account that already holds this login makes the first attempt end with the
        // already-exists toast.
        account("bob@example.com", null, "secret123")
        val activity = start()
        openRegister(activity)
        // The email form sits on tab 1. registerByPhone uses the tab that is shown first, without
        // selecting one.
        activity.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        register<RegisterEmailFragment>(activity, R.id.edtMail, "Bob", "bob@example.com", "secret123")
        toast(activity, R.string.account_already_exist)
        // A six-letter password is refused with the invalid-password warning.
        register<RegisterEmailFragment>(activity, R.id.edtMail, "Cara", "cara@example.com", "secret")
        toast(activity, R.string.password_invalide_warning)
        register<RegisterEmailFragment>(activity, R.id.edtMail, "Cara", "cara@example.com", "secret123")
        Screen.waitFor("the code screen") { Screen.shown<VerifyEmailFragment>(activity) != null }
        // The store is read directly. The new account carries the typed name in its profile and
        // stays unconfirmed until its code is entered.
        val cara = Screen.cloud.store.byEmailOrPhone("cara@example.com")!!
        assertEquals("Cara" to false, cara.profile.get("name").asString to cara.confirmed)
    }

    @Test
    fun registerByPhone() {
        account(null, "+84912345678", "secret123")
        val activity = start()
        openRegister(activity)
        // The number is typed here in local form, while the stored account holds it with the
        // country code, and the two must count as the same login for the already-exists toast.
        register<RegisterPhoneFragment>(activity, R.id.edtPhoneNumber, "Dan", "0912345678", "secret123")
        toast(activity, R.string.account_already_exist)
        register<RegisterPhoneFragment>(activity, R.id.edtPhoneNumber, "Dan", "0987654321", "abc")
        toast(activity, R.string.password_is_too_weak)
        register<RegisterPhoneFragment>(activity, R.id.edtPhoneNumber, "Dan", "0987654321", "secret123")
        Screen.waitFor("the code screen") { Screen.shown<VerifyEmailFragment>(activity) != null }
        // The account made from a number typed in local form is found under the form with the
        // country code.
        val dan = Screen.cloud.store.byEmailOrPhone("+84987654321")!!
        assertEquals(false, dan.confirmed)
        // Each character of the code goes into its own one-digit field, in order. A code longer
        // than the six ids in codeFields would run past the array.
        dan.code.forEachIndexed { i, c -> type(activity, codeFields[i], c.toString()) }
        tap(activity, R.id.btnVerify)
        Screen.waitFor("Home") { destination(activity) == R.id.mainscene_nav_NavFragment }
        assertEquals(dan.id, AppDatabase.getDatabase().userDao().findAll().single().id)
    }

    @Test
    fun verifyTheCodeAndResendIt() {
        // apply undoes the confirmed flag that account() set, so the login leads to the code
        // screen instead of Home.
        val erin = account("erin@example.com", null, "secret123").apply { confirmed = false }
        val activity = start()
        openLogin(activity)
        logIn(activity, "erin@example.com", "secret123")
        Screen.waitFor("the code screen") { Screen.shown<VerifyEmailFragment>(activity) != null }
        val code = { digits: String -> digits.forEachIndexed { i, c -> type(activity, codeFields[i], c.toString()) } }
        code("000000")
        tap(activity, R.id.btnVerify)
        toast(activity, R.string.code_verify_wrong)
        // The current code is kept so that, after Resend, the test can check that the server
        // issued a different one.
        val first = erin.code
        tap(activity, R.id.btnResend)
        toast(activity, R.string.resent_OTP_success)
        // erin.code is read after the resend toast, so it is the new code, and typing it
        // overwrites every field.
        code(erin.code)
        assertTrue(first != erin.code)
        tap(activity, R.id.btnVerify)
        Screen.waitFor("Home") { destination(activity) == R.id.mainscene_nav_NavFragment }
        assertEquals(erin.id, AppDatabase.getDatabase().userDao().findAll().single().id)
    }

    /**
     * These are the six one-digit inputs of the verify screen, in code order. They are set up with
     * the instance, before any test method runs, so declaring them after their first use is
     * harmless.
     */
    private val codeFields = intArrayOf(R.id.input1Edit, R.id.input2Edit, R.id.input3Edit, R.id.input4Edit, R.id.input5Edit, R.id.input6Edit)

    @Test
    fun logInWithPhone() {
        val account = account(null, "+84933333333", "secret123")
        val activity = start()
        openLogin(activity)
        // The login is typed in local form and must still match the account stored with its
        // country code.
        logIn(activity, "0933333333", "secret124")
        toast(activity, R.string.user_name_password_incorrect)
        logIn(activity, "0933333333", "secret123")
        Screen.waitFor("Home") { destination(activity) == R.id.mainscene_nav_NavFragment }
        assertEquals(account.id, AppDatabase.getDatabase().userDao().findAll().single().id)
        // The stored user name is the account's form with the country code, not the form that was
        // typed.
        assertEquals("+84933333333", AppSettings.getInstance().userName)
    }

    /** Login, Forgot password, then the email or phone number of the account and Send PIN. */
    private fun requestPin(activity: MainActivity, login: String) {
        // This assumes the forgot-password screen is shown; it types and taps but waits for
        // nothing.
        type(activity, R.id.confirmEmailInput, login)
        tap(activity, R.id.confirmEmailButton)
    }

    @Test
    fun forgotPasswordRequestsAPin() {
        val fay = account("fay@example.com", null, "secret123")
        val activity = start()
        openLogin(activity)
        tap(activity, R.id.btnForgotPassword)
        Screen.waitFor("the forgot-password screen") { Screen.shown<ConfirmEmailFragment>(activity) != null }
        // An unknown login gets only the generic retry toast, and the screen stays, so the next
        // request reuses the same input.
        requestPin(activity, "nobody@example.com")
        toast(activity, R.string.common_retry_message)
        requestPin(activity, "fay@example.com")
        Screen.waitFor("the PIN screen") { Screen.shown<ConfirmPinFragment>(activity) != null }
        assertEquals(activity.getString(R.string.enter_opt_code_send_to, "fay@example.com"),
            activity.findViewById<TextView>(R.id.tvOTPMessage)!!.text.toString())
        // Once the request succeeds, the server holds a PIN for the account, which the reset test
        // then reads back.
        assertTrue(fay.code != null)
    }

    @Test
    fun resetThePasswordWithThePinThenLogIn() {
        val gus = account(null, "+84977777777", "secret123")
        val activity = start()
        openLogin(activity)
        tap(activity, R.id.btnForgotPassword)
        Screen.waitFor("the forgot-password screen") { Screen.shown<ConfirmEmailFragment>(activity) != null }
        requestPin(activity, "0977777777")
        Screen.waitFor("the PIN screen") { Screen.shown<ConfirmPinFragment>(activity) != null }
        // The PIN screen uses its own six field ids, pinFields, and not the ids of the verify
        // screen.
        val pin = { digits: String -> digits.forEachIndexed { i, c -> type(activity, pinFields[i], c.toString()) } }
        type(activity, R.id.edtNewPassword, "newpass456")
        type(activity, R.id.edtConfirmPassword, "newpass456")
        // The wrong PIN is picked so it always differs from the issued one, which makes the
        // wrong-code toast certain.
        pin(if (gus.code == "000000") "111111" else "000000")
        tap(activity, R.id.btnChangePassword)
        toast(activity, R.string.code_verify_wrong)
        pin(gus.code)
        tap(activity, R.id.btnChangePassword)
        // A successful reset leads back to the login screen instead of signing in.
        Screen.waitFor("the login screen") { Screen.shown<LoginFragment>(activity) != null }
        // The old password must now be refused, which shows the reset replaced it on the server.
        logIn(activity, "0977777777", "secret123")
        toast(activity, R.string.user_name_password_incorrect)
        logIn(activity, "0977777777", "newpass456")
        Screen.waitFor("Home") { destination(activity) == R.id.mainscene_nav_NavFragment }
    }

    private val pinFields = intArrayOf(R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6)

    @Test
    fun forcedPasswordChangeOnFirstLogin() {
        // The account is created as an admin account that must change its password at its first
        // login. Its profile gets a first name and a last name before the app signs in.
        val hal = AccountRoutes.adminCreate(Screen.cloud.store, "hal@example.com", "Temp1234")
        hal.profile.addProperty("first_name", "Hal"); hal.profile.addProperty("last_name", "Jordan")
        val activity = start()
        openLogin(activity)
        logIn(activity, "hal@example.com", "Temp1234")
        Screen.waitFor("the password change") { Screen.shown<ForceChangePasswordFragment>(activity) != null }
        val change = { old: String, new: String, again: String ->
            type(activity, R.id.edtOldPassword, old); type(activity, R.id.edtNewPassword, new)
            type(activity, R.id.edtConfirmNewPassword, again); tap(activity, R.id.btnChangePassword) }
        // The new password and its confirmation differ, which brings the does-not-match toast.
        change("Temp1234", "Better123", "Better124")
        toast(activity, R.string.password_does_not_match)
        // A wrong old password shows the invalid-password warning. ForceChangePasswordViewModel
        // turns both NotAuthorized and InvalidPassword errors into its InvalidPassword event.
        change("Temp9999", "Better123", "Better123")
        toast(activity, R.string.password_invalide_warning)
        change("Temp1234", "Better123", "Better123")
        Screen.waitFor("Home") { destination(activity) == R.id.mainscene_nav_NavFragment }
        // On the server, the account no longer requires a change and now holds the new password.
        assertEquals(false to "Better123", hal.mustChangePassword to hal.password)
        assertEquals(hal.id, AppDatabase.getDatabase().userDao().findAll().single().id)
        // The test polls until some location of the account is marked as the default, because that
        // location can appear after Home is shown.
        Screen.waitFor("the default location") { hal.table("locations").values.any { it.get("is_default").asBoolean } }
    }

    /** A stored account, logged in from the login screen as in logInWithEmail; the app is left on Home. */
    private fun loggedIn(email: String): Pair<MainActivity, Store.Account> {
        val account = account(email, null, "secret123")
        val activity = start()
        openLogin(activity)
        logIn(activity, email, "secret123")
        Screen.waitFor("Home") { destination(activity) == R.id.mainscene_nav_NavFragment }
        return activity to account
    }

    @Test
    fun logOutClearsTheDatabaseAndShowsTheLanding() {
        val (activity, _) = loggedIn("ivy@example.com")
        DataManager.getInstance().startBackgroundSync() // what Settings' Log out button calls
        // Logging out returns the app to the landing screen.
        Screen.waitFor("the landing screen") { Screen.landing(activity) != null }
        val db = AppDatabase.getDatabase()
        // Both the user and the settings tables are empty, and the in-memory user below is gone
        // too.
        assertEquals(0 to 0, db.userDao().findAll().size to db.userSettingDao().findAll().size)
        assertNull(DataManager.getInstance().user)
        openLogin(activity)
        // The last login email is still filled in after logout, so it is kept apart from the
        // cleared tables and session.
        assertEquals("ivy@example.com", activity.findViewById<TextView>(R.id.edtEmail)!!.text.toString())
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedOn401() {
        // A two-second access-token lifetime lets the test outlive the token. finally restores an
        // hour even if the login fails, so later tests get long-lived tokens.
        Store.accessTokenSeconds = 2
        val (activity, account) = try { loggedIn("jay@example.com") } finally { Store.accessTokenSeconds = 3600 }
        val dm = DataManager.getInstance()
        val first = dm.user!!.accessToken
        // 2.5 seconds is past the 2-second lifetime, so the next request is sent with an access
        // token that has already expired.
        Thread.sleep(2500)
        // The server profile is changed so the reply proves the retried request reached the
        // server: it must carry the new first name.
        account.profile.addProperty("first_name", "Jay")
        // This one-element array lets the anonymous callback store the reply where the waitFor
        // lambda can read it.
        val reply = arrayOfNulls<User>(1)
        // updateUser is called on a new thread, which leaves the test thread free to poll.
        val update = { Thread { dm.updateUser(object : HueApiClient.Callback<User> {
            override fun onSuccess(user: User?) { reply[0] = user }
            override fun onError(type: ServiceErrorType, message: String?) {}
        }) }.start() }
        update()
        Screen.waitFor("the profile") { reply[0] != null }
        assertEquals("Jay", reply[0]!!.firstName)
        // A new access token means the expired one was refreshed rather than reused.
        assertTrue(first != dm.user!!.accessToken)
        // The refreshed token also has to reach the stored user row, and it can land there after
        // the reply arrives.
        Screen.waitFor("the new token stored") { AppDatabase.getDatabase().userDao().findAll().single().accessToken == dm.user?.accessToken }

        // A refresh token the server does not know ends the session, as the code's message says.
        dm.user!!.accessToken = "expired"
        // Both tokens are replaced, so the request is refused and its refresh is refused too.
        dm.user!!.refreshToken = "unknown"
        update()
        // The session ends with the refresh-token-expired toast and then a return to the landing
        // screen.
        toast(activity, R.string.refresh_token_expired)
        Screen.waitFor("the landing screen") { Screen.landing(activity) != null }
    }

    @Test
    fun deleteAccount() {
        val (_, account) = loggedIn("kim@example.com")
        DataManager.getInstance().deleteAccount()
        // deleteAccount returns before the store changes, so the test polls until the account id
        // is gone.
        Screen.waitFor("the account deleted") { !Screen.cloud.store.accounts.containsKey(account.id) }
        var refused: ServiceErrorType? = null
        // refused is asserted right after this call with no wait, so the check relies on
        // loginHueV2 reporting its result before it returns.
        HueApiClient.getInstance().loginHueV2(User().apply { email = "kim@example.com"; password = "secret123" },
            object : HueApiClient.Callback<AuthToken> {
                override fun onSuccess(token: AuthToken?) {}
                override fun onError(type: ServiceErrorType, message: String?) { refused = type }
            })
        assertEquals(ServiceErrorType.NotAuthorizedException, refused)
    }
}
