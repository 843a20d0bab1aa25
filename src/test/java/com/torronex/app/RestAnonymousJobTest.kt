/*
 * Drives the anonymous screen under Robolectric. The app is started and the landing screen
 * awaited, then the anonymous screen is placed straight over the activity's content. Its manager
 * page lists users, and the first row opens the sharing dialog. The radio button switches to the
 * request page, whose row and scan buttons open plain dialogs. Each dialog is closed by its stop
 * button before the next step.
 */
package com.torronex.app

import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import app.anonymous.AnonymousRequestFragment
import com.torronex.app.ui.mainscene.anonymous.AnonymousFragment
import com.torronex.myhue.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import scene.manager.AnonymousManagerFragment
import sharing.SharingDialog

/** The anonymous screen: its manager list opens the sharing dialog; its request page, the request and scan dialogs. */
@RunWith(RobolectricTestRunner::class)
class RestAnonymousJobTest {

    @Test
    fun anonymousScreenSwitchesPagesAndOpensItsDialogs() {
        val activity = Screen.start()
        Screen.waitFor("the landing screen") { Screen.landing(activity) != null }
        val screen = AnonymousFragment()
        // Replaces the activity's whole content view, outside the navigation graph, so the screen
        // appears without navigating to it.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, screen).commit()
        Screen.waitFor("the manager page") { Screen.shown<AnonymousManagerFragment>(activity) != null }
        val users = Screen.shown<AnonymousManagerFragment>(activity)!!.requireView().findViewById<RecyclerView>(R.id.userList)
        // Rows are tapped only once four are laid out, because getChildAt returns null for an
        // index that is not yet a child.
        Screen.waitFor("the users") { users.childCount == 4 }
        Screen.tap(users.getChildAt(0))
        Screen.waitFor("the sharing dialog") { Screen.shown<SharingDialog>(activity) != null }
        Screen.tap(Screen.shown<SharingDialog>(activity)!!.dialog!!.findViewById(R.id.sharing_stop_btn))
        Screen.waitFor("the sharing dialog to close") { Screen.shown<SharingDialog>(activity) == null }

        Screen.tap(screen.requireView().findViewById(R.id.fragment_anonymous_managerfragment_radiobtn))
        Screen.waitFor("the request page") { Screen.shown<AnonymousRequestFragment>(activity) != null }
        val page = Screen.shown<AnonymousRequestFragment>(activity)!!.requireView()
        val requests = page.findViewById<RecyclerView>(R.id.userList)
        Screen.waitFor("the users") { requests.childCount == 4 }
        Screen.tap(requests.getChildAt(1).findViewById(R.id.anonymous_request_request_btn))
        // The dialog is read right after the tap. The scan tap below shows a newer dialog, and
        // getLatestDialog would then return that one instead.
        val request: Dialog = ShadowDialog.getLatestDialog()
        assertEquals("Alex Moss", request.findViewById<android.widget.TextView>(R.id.request_request_to_user_name).text.toString())
        Screen.tap(request.findViewById(R.id.request_request_to_stop_btn))
        Screen.tap(page.findViewById(R.id.scanButton))
        val scan: Dialog = ShadowDialog.getLatestDialog()
        Screen.tap(scan.findViewById(R.id.request_scan_stop_btn))
        // Both dialogs are checked only here, which also proves that the earlier stop tap closed
        // the request dialog.
        Screen.waitFor("both dialogs closed") { !request.isShowing && !scan.isShowing }
    }
}
