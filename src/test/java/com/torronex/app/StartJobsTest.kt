/*
 * Robolectric tests start the real app, wait for the landing screen, and check it from there. They
 * check that its register and log-in buttons are visible and that each opens its screen. They
 * check that back at the root opens the exit sheet, whose cancel keeps the landing screen and
 * whose exit ends the process with status 0. Every test begins through landing().
 */
package com.torronex.app

import android.view.View
import app.exit.ExitDialogFragment
import com.torronex.app.ui.registerscene.login.LoginFragment
import com.torronex.app.ui.registerscene.register.RegisterFragment
import com.torronex.myhue.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.Permission

/** The start, the exit sheet and the landing screen's two buttons. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    private fun landing(): MainActivity {
        val activity = Screen.start()
        Screen.waitFor("the landing screen") { Screen.landing(activity) != null }
        return activity
    }

    @Test
    fun freshInstallRoutesToTheLandingScreen() {
        // The `!!` holds because landing() has already waited for the landing screen.
        val root = Screen.landing(landing())!!.requireView()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.loading_scene__loading__register__btn).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.registerscene_login_login_btn).visibility)
    }

    @Test
    fun backAtTheRootOpensTheExitSheet() {
        val activity = landing()
        activity.onBackPressed()
        Screen.waitFor("the exit sheet") { Screen.shown<ExitDialogFragment>(activity) != null }
        Screen.tap(Screen.shown<ExitDialogFragment>(activity)!!.rootView.findViewById(R.id.exit_cancel_btn))
        // After cancel, the landing screen must still be there.
        Screen.waitFor("the sheet to close") { Screen.shown<ExitDialogFragment>(activity) == null }
        assertNotNull(Screen.landing(activity))

        activity.onBackPressed()
        Screen.waitFor("the exit sheet") { Screen.shown<ExitDialogFragment>(activity) != null }
        val exit = Screen.shown<ExitDialogFragment>(activity)!!.rootView.findViewById<View>(R.id.exit_exit_btn)
        // Captured by the security manager below, so the exit code can be read after the tap.
        var status: Int? = null
        // checkPermission allows everything else. checkExit records the code and throws, so
        // System.exit returns control to the test instead of ending the JVM.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission?) {}
            override fun checkExit(code: Int) { status = code; throw SecurityException("exit") }
        })
        // The throw from checkExit is expected and swallowed. finally removes the manager so later
        // tests run without it.
        try { Screen.tap(exit) } catch (e: SecurityException) { } finally { System.setSecurityManager(null) }
        assertEquals(0, status)
    }

    @Test
    fun theLandingButtonsOpenRegisterAndLogIn() {
        val activity = landing()
        Screen.tap(Screen.landing(activity)!!.requireView().findViewById(R.id.loading_scene__loading__register__btn))
        Screen.waitFor("the register screen") { Screen.shown<RegisterFragment>(activity) != null }
        // Back from the register screen must return to the landing screen.
        activity.onBackPressed()
        Screen.waitFor("the landing screen") { Screen.landing(activity) != null }
        Screen.tap(Screen.landing(activity)!!.requireView().findViewById(R.id.registerscene_login_login_btn))
        Screen.waitFor("the login screen") { Screen.shown<LoginFragment>(activity) != null }
        // isShown is true only if the view and all its ancestors are visible and it is attached to
        // a window.
        assertTrue(Screen.shown<LoginFragment>(activity)!!.requireView().isShown)
    }
}
