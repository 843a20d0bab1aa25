package com.torronex.app

import androidx.fragment.app.Fragment
import com.torronex.app.ui.fenviren.dance.DanceFragment
import com.torronex.app.ui.mainscene.shopping.ShoppingFragment
import com.torronex.app.ui.registerscene.welcome1.Welcome1Fragment
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The prototype screens open over the running app. No graph or action of the code leads to
 * them, so each is put on screen the way a destination would be.
 */
@RunWith(RobolectricTestRunner::class)
class RestJobsTest {

    @Test
    fun prototypeScreensOpen() {
        val activity = Screen.start()
        Screen.waitFor("the landing screen") { Screen.landing(activity) != null }
        listOf<Fragment>(ShoppingFragment(), Welcome1Fragment(), DanceFragment()).forEach { screen ->
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, screen).commit()
            Screen.waitFor("${screen.javaClass.simpleName} to show") { screen.isResumed }
            assertNotNull(screen.view)
        }
    }
}
