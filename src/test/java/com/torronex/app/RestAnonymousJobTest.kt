package com.torronex.app

import android.app.Dialog
import android.view.View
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

/** J65: the anonymous screen: its manager list opens the sharing dialog; its request page, the request and scan dialogs. */
@RunWith(RobolectricTestRunner::class)
class RestAnonymousJobTest {

    @Test
    fun anonymousScreenSwitchesPagesAndOpensItsDialogs() {
        val activity = Screen.start()
        Screen.waitFor("the landing screen") { Screen.landing(activity) != null }
        val screen = AnonymousFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, screen).commit()
        Screen.waitFor("the manager page") { Screen.shown<AnonymousManagerFragment>(activity) != null }
        val users = Screen.shown<AnonymousManagerFragment>(activity)!!.requireView().findViewById<RecyclerView>(R.id.userList)
        Screen.waitFor("the users") { users.childCount == 4 }
        users.getChildAt(0).performClick()
        Screen.waitFor("the sharing dialog") { Screen.shown<SharingDialog>(activity) != null }
        Screen.shown<SharingDialog>(activity)!!.dialog!!.findViewById<View>(R.id.sharing_stop_btn).performClick()
        Screen.waitFor("the sharing dialog to close") { Screen.shown<SharingDialog>(activity) == null }

        screen.requireView().findViewById<View>(R.id.fragment_anonymous_managerfragment_radiobtn).performClick()
        Screen.waitFor("the request page") { Screen.shown<AnonymousRequestFragment>(activity) != null }
        val page = Screen.shown<AnonymousRequestFragment>(activity)!!.requireView()
        val requests = page.findViewById<RecyclerView>(R.id.userList)
        Screen.waitFor("the users") { requests.childCount == 4 }
        requests.getChildAt(1).findViewById<View>(R.id.anonymous_request_request_btn).performClick()
        val request: Dialog = ShadowDialog.getLatestDialog()
        assertEquals("Alex Moss", request.findViewById<android.widget.TextView>(R.id.request_request_to_user_name).text.toString())
        request.findViewById<View>(R.id.request_request_to_stop_btn).performClick()
        page.findViewById<View>(R.id.scanButton).performClick()
        val scan: Dialog = ShadowDialog.getLatestDialog()
        scan.findViewById<View>(R.id.request_scan_stop_btn).performClick()
        Screen.waitFor("both dialogs closed") { !request.isShowing && !scan.isShowing }
    }
}
