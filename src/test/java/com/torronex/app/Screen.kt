package com.torronex.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.torronex.app.ui.loadingscene.loading.LoadingFragment
import com.torronex.app.ui.loadingscene.nav.NavFragment as LoadingSceneNav
import cloudserver.CloudServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * What the tests and the start share: starting MainActivity as a user would, waiting for the app's
 * own threads, and reading or tapping what the screen shows.
 */
object Screen {

    /** The stand-in cloud server on this machine, one for the JVM, as the app's API client is one. */
    val cloud: CloudServer by lazy { CloudServer().start() }

    /**
     * The Wi-Fi side of this machine: simulated Wi-Fi lights waiting to be added (wifi.sim.lights, default 2,
     * on the phone's network wifi.sim.network) and the IoT broker stand-in.
     */
    val wifi: Unit by lazy {
        wifisim.SimulatedWifiLights.start()
        wifisim.IotBroker.start()
    }

    /**
     * Starts the app and answers its permission request with Allow, as a new user would. The IoT
     * client credentials lie where the app's assets would have put them, in this start's files.
     */
    fun start(): MainActivity {
        cloud
        wifi
        wifisim.IotBroker.writeClientCredentials(RuntimeEnvironment.getApplication().getExternalFilesDir(null)!!)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the permission request") { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size))
        return activity
    }

    /** Runs the main looper and lets the app's background threads work until [done] holds. */
    fun waitFor(what: String, seconds: Int = 15, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(50)
        }
    }

    /**
     * Taps as a user does: only a view that shows, has a size and is enabled (performClick passes any view), a few
     * seconds after the last tap (the app's buttons ignore quicker ones).
     */
    fun tap(view: View) = tapFound { view }

    /** Taps the view [find] looks up after the pause, as a user taps what the screen shows by then. */
    fun tapFound(find: () -> View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val view = find()
        val id = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
        check(view.isShown && view.width > 0 && view.height > 0 && view.isEnabled) {
            "a user can't tap $id: shown ${view.isShown}, ${view.width}x${view.height}, enabled ${view.isEnabled}"
        }
        view.performClick()
    }

    /** The row of the list that [matches], scrolled into view as a user scrolls the list to it. */
    fun scrollTo(list: RecyclerView, what: String, matches: (View) -> Boolean): View {
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.isShown && matches(it) }?.let { return it }
        }
        throw AssertionError("no $what in the list")
    }

    /** The fragments on screen, innermost hosts included. */
    fun fragments(activity: FragmentActivity): List<Fragment> {
        val all = ArrayList<Fragment>()
        fun walk(list: List<Fragment>): Unit = list.forEach { all.add(it); walk(it.childFragmentManager.fragments) }
        walk(activity.supportFragmentManager.fragments)
        return all
    }

    inline fun <reified T : Fragment> shown(activity: FragmentActivity): T? =
        fragments(activity).filterIsInstance<T>().firstOrNull { it.isResumed }

    /** The landing screen: LoadingFragment inside the loading scene, not the splash of the same class. */
    fun landing(activity: FragmentActivity): LoadingFragment? = fragments(activity).filterIsInstance<LoadingFragment>()
        .firstOrNull { it.isResumed && it.parentFragment?.parentFragment is LoadingSceneNav }

    /** Each visible view as "class #id 'text'", indented by depth. */
    fun describe(view: View, depth: Int = 0, out: StringBuilder = StringBuilder()): String {
        if (view.visibility != View.VISIBLE) return out.toString()
        val id = if (view.id != View.NO_ID) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.let { " '$it'" } ?: ""
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName).append(' ').append(id).append(text).append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1, out)
        return out.toString()
    }

    fun png(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

}
