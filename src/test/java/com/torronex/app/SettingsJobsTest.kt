package com.torronex.app

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import java.time.Duration
import android.webkit.WebView
import app.dao.DataManager
import cloudserver.Store
import com.torronex.app.ui.settingscene.connection.ConnectionFragment
import com.torronex.app.ui.settingscene.gethelp.GetHelpFragment
import com.torronex.app.ui.settingscene.legal.LegalFragment
import com.torronex.app.ui.settingscene.main.MainSettingFragment
import com.torronex.app.ui.settingscene.nav.NavFragment
import com.torronex.app.ui.settingscene.news.NewsFragment
import com.torronex.app.ui.settingscene.notification.NotificationFragment
import com.torronex.app.ui.settingscene.resource.ResourceFragment
import com.torronex.bean.User
import com.torronex.myhue.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.squareup.picasso.PicassoProvider
import org.robolectric.Shadows.shadowOf

/** J50 to J61: the settings tab and the sharing of groups. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    /** An account on the cloud server, signed in on this phone as the login would leave it. */
    private fun signIn(email: String, password: String, name: String): User {
        val account = Store.Account()
        account.email = email
        account.password = password
        account.confirmed = true
        account.profile.addProperty("name", name)
        Screen.cloud.store.accounts[account.id] = account
        val tokens = Screen.cloud.store.issueTokens(account)
        val user = User()
        user.id = account.id
        user.email = email
        user.name = name
        user.tokenType = "Bearer"
        user.accessToken = tokens[0]
        user.refreshToken = tokens[1]
        DataManager.getInstance().user = user
        return user
    }

    /** The app started and signed in, with the settings tab shown (as the main scene's Settings tab shows it). */
    private fun settings(): MainActivity {
        // Android creates the AARs' providers at start; Robolectric leaves Picasso's to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        DataManager.getInstance().user = null
        val activity = Screen.start()
        Screen.waitFor("the landing screen") { Screen.landing(activity) != null }
        signIn("owner@example.com", "Secret123", "Owner")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, NavFragment()).commitNow()
        Screen.waitFor("the settings tab") { Screen.shown<MainSettingFragment>(activity) != null }
        return activity
    }

    /** Taps a view as a user would, a few seconds after the last tap (the app ignores quick repeats). */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        view.performClick()
    }

    /** Back within the settings tab (the main scene, not in the build yet, passes Back to it). */
    private fun back(activity: MainActivity) {
        Navigation.findNavController(activity, R.id.fragment_settingscene_host_fragment).popBackStack()
    }

    private fun tap(activity: MainActivity, id: Int) {
        Screen.shown<MainSettingFragment>(activity)!!.rootView.findViewById<View>(id).performClick()
    }

    @Test
    fun j54GetHelpOpensTheManualTheSiteAndTheDialer() {
        val activity = settings()
        tap(activity, R.id.button_get_help)
        Screen.waitFor("get help") { Screen.shown<GetHelpFragment>(activity) != null }
        val root = Screen.shown<GetHelpFragment>(activity)!!.rootView
        assertEquals("https://vendor.example/manual/", shadowOf(root.findViewById<WebView>(R.id.helpWebView)).lastLoadedUrl)
        tap(root.findViewById<View>(R.id.websiteButton))
        assertEquals("https://vendor.example/", shadowOf(activity).nextStartedActivity.dataString)
        tap(root.findViewById<View>(R.id.supportButton))
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("+15555550100", dial.data!!.schemeSpecificPart)
    }

    @Test
    fun j55ResourcesNewsAndLegalPages() {
        val activity = settings()
        tap(activity, R.id.button_resource)
        Screen.waitFor("resources") { Screen.shown<ResourceFragment>(activity) != null }
        val resource = Screen.shown<ResourceFragment>(activity)!!.rootView
        assertEquals(" https://portal.example/cong-nghe/dang-phat-trien/", shadowOf(resource.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        back(activity)
        Screen.waitFor("settings") { Screen.shown<MainSettingFragment>(activity) != null }
        tap(activity, R.id.button_news)
        Screen.waitFor("news") { Screen.shown<NewsFragment>(activity) != null }
        assertEquals("https://huepress.vn/tin-tuc/",
            shadowOf(Screen.shown<NewsFragment>(activity)!!.rootView.findViewById<WebView>(R.id.newsWebView)).lastLoadedUrl)
        back(activity)
        Screen.waitFor("settings") { Screen.shown<MainSettingFragment>(activity) != null }
        tap(activity, R.id.button_legal)
        Screen.waitFor("legal") { Screen.shown<LegalFragment>(activity) != null }
        val legal = Screen.shown<LegalFragment>(activity)!!.rootView
        val web = shadowOf(legal.findViewById<WebView>(R.id.legalWebView))
        assertEquals("https://server.example/term-of-user", web.lastLoadedUrl)
        legal.findViewById<View>(R.id.privacyButton).performClick()
        assertEquals("https://server.example/privacy-policy", web.lastLoadedUrl)
        legal.findViewById<View>(R.id.endOfSupportButton).performClick()
        assertEquals("https://server.example/end-of-support", web.lastLoadedUrl)
    }

    @Test
    fun j56NotificationAndConnectionScreensOpen() {
        val activity = settings()
        tap(activity, R.id.button_notification)
        Screen.waitFor("notifications") { Screen.shown<NotificationFragment>(activity) != null }
        back(activity)
        Screen.waitFor("settings") { Screen.shown<MainSettingFragment>(activity) != null }
        tap(activity, R.id.button_connection)
        Screen.waitFor("connection") { Screen.shown<ConnectionFragment>(activity) != null }
    }
}
