package com.torronex.app

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.Navigation
import app.dao.DataManager
import app.mesh.AppSettings
import cloudserver.Store
import com.torronex.app.ui.registerscene.login.LoginFragment
import com.torronex.bean.dao.AppDatabase
import com.torronex.myhue.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import com.torronex.app.ui.registerscene.resetpassword.confirmemail.ConfirmEmailFragment
import com.torronex.app.ui.registerscene.resetpassword.confirmpin.ConfirmPinFragment
import org.junit.Assert.assertTrue
import com.google.android.material.tabs.TabLayout
import com.torronex.app.ui.registerscene.register.RegisterFragment
import com.torronex.app.ui.registerscene.register.VerifyEmailFragment
import register.RegisterEmailFragment
import register.RegisterPhoneFragment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** J4 to J14: the account jobs, from the landing screen against the stand-in cloud server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    private fun account(email: String?, phone: String?, password: String) = Store.Account().also {
        it.email = email; it.phone = phone; it.password = password; it.confirmed = true
        Screen.cloud.store.accounts[it.id] = it
    }

    /** Starts the app; Home stands as a blank page while its scene is outside the build. */
    private fun start(): MainActivity {
        AppDatabase.clearDatabase() // the database and the session of an earlier test in this JVM
        DataManager.getInstance().clearSession()
        val activity = Screen.start()
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(loader: ClassLoader, name: String): Fragment =
                runCatching { super.instantiate(loader, name) }.getOrElse { Fragment() }
        }
        Screen.waitFor("the landing screen") { Screen.landing(activity) != null }
        return activity
    }

    /** Taps as a user does, a few seconds after the last tap (the app's buttons ignore quicker ones). */
    private fun tap(activity: MainActivity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        activity.findViewById<View>(id)!!.performClick()
    }
    private fun type(activity: MainActivity, id: Int, text: String) = activity.findViewById<TextView>(id)!!.setText(text)
    private fun destination(activity: MainActivity) =
        Navigation.findNavController(activity, R.id.main_activity_host_fragment).currentDestination?.id

    private fun logIn(activity: MainActivity, login: String, password: String) {
        type(activity, R.id.edtEmail, login)
        type(activity, R.id.edtPassword, password)
        tap(activity, R.id.btnLogin)
    }

    private fun openLogin(activity: MainActivity) {
        tap(activity, R.id.registerscene_login_login_btn)
        Screen.waitFor("the login screen") { Screen.shown<LoginFragment>(activity) != null }
    }

    @Test
    fun j4LogInWithEmail() {
        val account = account("ann@example.com", null, "secret123")
        val activity = start()
        openLogin(activity)
        logIn(activity, "ann@example.com", "wrong123")
        Screen.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.user_name_password_incorrect), ShadowToast.getTextOfLatestToast())
        logIn(activity, "ann@example.com", "secret123")
        Screen.waitFor("Home") { destination(activity) == R.id.mainscene_nav_NavFragment }
        val db = AppDatabase.getDatabase()
        assertEquals(account.id, db.userDao().findAll().single().id)
        Screen.waitFor("the settings") { db.userSettingDao().findAll().any { it.userID == account.id } }
        assertEquals("ann@example.com", AppSettings.getInstance().userName)
    }

    private fun toast(activity: MainActivity, id: Int) {
        Screen.waitFor("the message '${activity.getString(id)}'") { ShadowToast.getTextOfLatestToast() == activity.getString(id) }
        ShadowToast.reset()
    }

    private fun fill(page: Fragment?, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> page!!.requireView().findViewById<TextView>(id).setText(text) }

    /** Fills the register form of the tab and taps Register; the fields are name, login, password twice. */
    private inline fun <reified T : Fragment> register(activity: MainActivity, login: Int, vararg values: String) {
        Screen.waitFor("the form") { Screen.shown<T>(activity) != null }
        fill(Screen.shown<T>(activity), R.id.edtName to values[0], login to values[1],
            R.id.edtPassword to values[2], R.id.edtConfirmPassword to values[2])
        tap(activity, R.id.btnRegister)
    }

    private fun openRegister(activity: MainActivity) {
        tap(activity, R.id.loading_scene__loading__register__btn)
        Screen.waitFor("the register screen") { Screen.shown<RegisterFragment>(activity) != null }
    }

    @Test
    fun j6RegisterByEmail() {
        account("bob@example.com", null, "secret123")
        val activity = start()
        openRegister(activity)
        activity.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        register<RegisterEmailFragment>(activity, R.id.edtMail, "Bob", "bob@example.com", "secret123")
        toast(activity, R.string.account_already_exist)
        register<RegisterEmailFragment>(activity, R.id.edtMail, "Cara", "cara@example.com", "secret")
        toast(activity, R.string.password_invalide_warning)
        register<RegisterEmailFragment>(activity, R.id.edtMail, "Cara", "cara@example.com", "secret123")
        Screen.waitFor("the code screen") { Screen.shown<VerifyEmailFragment>(activity) != null }
        val cara = Screen.cloud.store.byEmailOrPhone("cara@example.com")!!
        assertEquals("Cara" to false, cara.profile.get("name").asString to cara.confirmed)
    }

    @Test
    fun j7RegisterByPhone() {
        account(null, "+84912345678", "secret123")
        val activity = start()
        openRegister(activity)
        register<RegisterPhoneFragment>(activity, R.id.edtPhoneNumber, "Dan", "0912345678", "secret123")
        toast(activity, R.string.account_already_exist)
        register<RegisterPhoneFragment>(activity, R.id.edtPhoneNumber, "Dan", "0987654321", "abc")
        toast(activity, R.string.password_is_too_weak)
        register<RegisterPhoneFragment>(activity, R.id.edtPhoneNumber, "Dan", "0987654321", "secret123")
        Screen.waitFor("the code screen") { Screen.shown<VerifyEmailFragment>(activity) != null }
        assertEquals(false, Screen.cloud.store.byEmailOrPhone("+84987654321")!!.confirmed)
    }

    @Test
    fun j8VerifyTheCodeAndResendIt() {
        val erin = account("erin@example.com", null, "secret123").apply { confirmed = false }
        val activity = start()
        openLogin(activity)
        logIn(activity, "erin@example.com", "secret123")
        Screen.waitFor("the code screen") { Screen.shown<VerifyEmailFragment>(activity) != null }
        val code = { digits: String -> digits.forEachIndexed { i, c -> type(activity, codeFields[i], c.toString()) } }
        code("000000")
        tap(activity, R.id.btnVerify)
        toast(activity, R.string.code_verify_wrong)
        val first = erin.code
        tap(activity, R.id.btnResend)
        toast(activity, R.string.resent_OTP_success)
        code(erin.code)
        assertTrue(first != erin.code)
        tap(activity, R.id.btnVerify)
        Screen.waitFor("Home") { destination(activity) == R.id.mainscene_nav_NavFragment }
        assertEquals(erin.id, AppDatabase.getDatabase().userDao().findAll().single().id)
    }

    private val codeFields = intArrayOf(R.id.input1Edit, R.id.input2Edit, R.id.input3Edit, R.id.input4Edit, R.id.input5Edit, R.id.input6Edit)

    @Test
    fun j5LogInWithPhone() {
        val account = account(null, "+84933333333", "secret123")
        val activity = start()
        openLogin(activity)
        logIn(activity, "0933333333", "secret124")
        toast(activity, R.string.user_name_password_incorrect)
        logIn(activity, "0933333333", "secret123")
        Screen.waitFor("Home") { destination(activity) == R.id.mainscene_nav_NavFragment }
        assertEquals(account.id, AppDatabase.getDatabase().userDao().findAll().single().id)
        assertEquals("+84933333333", AppSettings.getInstance().userName)
    }

    /** Login, Forgot password, then the email or phone number of the account and Send PIN. */
    private fun requestPin(activity: MainActivity, login: String) {
        type(activity, R.id.confirmEmailInput, login)
        tap(activity, R.id.confirmEmailButton)
    }

    @Test
    fun j9ForgotPasswordRequestsAPin() {
        val fay = account("fay@example.com", null, "secret123")
        val activity = start()
        openLogin(activity)
        tap(activity, R.id.btnForgotPassword)
        Screen.waitFor("the forgot-password screen") { Screen.shown<ConfirmEmailFragment>(activity) != null }
        requestPin(activity, "nobody@example.com")
        toast(activity, R.string.common_retry_message)
        requestPin(activity, "fay@example.com")
        Screen.waitFor("the PIN screen") { Screen.shown<ConfirmPinFragment>(activity) != null }
        assertEquals(activity.getString(R.string.enter_opt_code_send_to, "fay@example.com"),
            activity.findViewById<TextView>(R.id.tvOTPMessage)!!.text.toString())
        assertTrue(fay.code != null)
    }

    @Test
    fun j10ResetThePasswordWithThePinThenLogIn() {
        val gus = account(null, "+84977777777", "secret123")
        val activity = start()
        openLogin(activity)
        tap(activity, R.id.btnForgotPassword)
        Screen.waitFor("the forgot-password screen") { Screen.shown<ConfirmEmailFragment>(activity) != null }
        requestPin(activity, "0977777777")
        Screen.waitFor("the PIN screen") { Screen.shown<ConfirmPinFragment>(activity) != null }
        val pin = { digits: String -> digits.forEachIndexed { i, c -> type(activity, pinFields[i], c.toString()) } }
        type(activity, R.id.edtNewPassword, "newpass456")
        type(activity, R.id.edtConfirmPassword, "newpass456")
        pin(if (gus.code == "000000") "111111" else "000000")
        tap(activity, R.id.btnChangePassword)
        toast(activity, R.string.code_verify_wrong)
        pin(gus.code)
        tap(activity, R.id.btnChangePassword)
        Screen.waitFor("the login screen") { Screen.shown<LoginFragment>(activity) != null }
        logIn(activity, "0977777777", "secret123")
        toast(activity, R.string.user_name_password_incorrect)
        logIn(activity, "0977777777", "newpass456")
        Screen.waitFor("Home") { destination(activity) == R.id.mainscene_nav_NavFragment }
    }

    private val pinFields = intArrayOf(R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6)
}
