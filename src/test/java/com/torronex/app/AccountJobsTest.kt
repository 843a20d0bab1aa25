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
}
