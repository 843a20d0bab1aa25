/*
 * Hosts the app's single activity: it applies the saved language, registers for mesh events,
 * initializes the mesh view model, then builds the UI and starts the permission and login
 * sequence. onCreate does the mesh setup on a background task and returns to the UI thread to set
 * the layout, find the navigation controller and request permissions. Login runs on a worker
 * thread, and its status picks the next screen only while the loading screen is still shown. Back
 * presses, logout callbacks and permission results all route through the same navigation
 * controller.
 */
package com.torronex.app

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.core.ApplicationHolder
import app.core.toHexString
import app.core.MeshKeepAliveService
import app.exit.ExitDialogFragment
import app.mesh.AppSettings
import app.mesh.AppUtils
import mesh.LocaleContextWrapper
import app.mesh.LocaleUpdater
import session.LogoutCallback
import startup.AppInitializer
import app.util.hasPermissions
import com.torronex.myhue.R
import com.torronex.security.RabinCipher
import com.telink.ble.mesh.core.message.firmwaredistribution.FDStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.MeshService
import kotlin.concurrent.thread
import kotlin.math.max

class MainActivity : AppCompatActivity() , EventListener<String> {
    companion object {
        /**
         * Request code for the startup permission request, whose result always leads into login.
         */
        const val REQUEST_PERMISSIONS = 50
        /**
         * Request code for a request whose result runs the onPermissionGranted or
         * onPermissionDenied callback once.
         */
        const val REQUEST_PERMISSIONS_WITH_ACTION = 51
    }

    private var onPermissionGranted: (() -> Unit)? = null
    private var onPermissionDenied: (() -> Unit)? = null

    // Navigation
    private var navController: NavController? = null
    /**
     * Root means no back stack entry at any level of nested fragment managers, not just the
     * activity's own manager.
     */
    private fun isAtRoot(): Boolean {
        return findMaxDepth(supportFragmentManager) == 0
    }

    // Deepest back stack of this manager and all nested child managers
    private fun findMaxDepth(fm: FragmentManager): Int {
        // Example: the activity manager holds 0 entries and a nested navigation host holds 2, so
        // the result is 2 and back navigates instead of asking to exit.
        var depth = fm.backStackEntryCount
        fm.fragments.forEach { fragment ->
            depth = max(depth, findMaxDepth(fragment.childFragmentManager))
        }
        return depth
    }

    // App-Level Logic
    inner class LogoutListener : LogoutCallback {
        /**
         * Returns from the main scene to the loading scene. If that fails, the user is told to
         * reopen the app and the activity closes. Failures include a null controller or a current
         * destination with no such action.
         */
        override fun onLogout() {
            runOnUiThread {
                try {
                    navController!!.navigate(R.id.action_mainscene_nav_NavFragment_to_loadingscene_nav_NavFragment)
                } catch (e: Exception) {
                    AppUtils.showLongToast(getString(R.string.logged_out_you_need_re_open_app))
                    finish()
                }
            }
        }
    }

    lateinit var viewModel: MeshKeepAliveService

    /**
     * Holds -1 until a login finishes, then the status that navigateAfterLogin maps to a screen.
     * It is written from worker threads.
     */
    private var loginResult = -1
    private val logoutListener = LogoutListener()

    override fun onDestroy() {
        super.onDestroy()

        // Stops mesh event delivery to this activity before the shared mesh service instance is
        // cleared.
        AppUtils.runSafely {
            ApplicationHolder.application.run {
                removeTypedEventListener("com.telink.ble.mesh.EVENT_TYPE_SCAN_LOCATION_WARNING", this@MainActivity)
                removeTypedEventListener("com.telink.ble.mesh.EVENT_TYPE_BLUETOOTH_STATE_CHANGE", this@MainActivity)
                removeEventListener(this@MainActivity)
            }
            MeshService.getInstance().clear()
        }
        AppUtils.runSafely {
            viewModel.meshManager().networkManager()?.stopMonitoring()
        }
    }

    override fun onResume() {
        super.onResume()
        AppUtils.runSafely {
            // Checked on every resume, so the location settings screen opens again each time the
            // user returns while location is still off.
            if (!AppUtils.isLocationServiceAvailable()) {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }
    }

    override fun onBackPressed() {
        AppUtils.runSafely {
            // At the root, back opens the exit dialog tagged "exit" instead of closing the
            // activity.
            if (isAtRoot()) {
                ExitDialogFragment().show(supportFragmentManager, "exit")
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.runSafely {
            // Update Locale
            val language = AppSettings.getInstance().language
            // Only a stored, non-empty language triggers a locale update; otherwise the system
            // locale stays.
            if (!language.isNullOrEmpty()) {
                LocaleUpdater.applyLocale()
            }

            // Event listeners for app-level
            ApplicationHolder.application.run {
                // Registers for six event types here, but performed only acts on the auto-connect
                // login event.
                addEventListener("com.telink.ble.mesh.EVENT_TYPE_AUTO_CONNECT_LOGIN", this@MainActivity)
                addEventListener("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED", this@MainActivity)
                addEventListener("com.telink.ble.mesh.MESH_EMPTY", this@MainActivity)
                addEventListener(
                    FDStatusMessage::class.java.name,
                    this@MainActivity
                )
                addEventListener("com.telink.ble.mesh.EVENT_TYPE_SCAN_LOCATION_WARNING", this@MainActivity)
                addEventListener("com.telink.ble.mesh.EVENT_TYPE_BLUETOOTH_STATE_CHANGE", this@MainActivity)
            }

            // Forces dark mode regardless of the system setting. It is set before super.onCreate
            // so the delegate applies it while the activity is created.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            AppInitializer.init(this)
            super.onCreate(savedInstanceState)
            viewModel = ViewModelProvider(this).get(MeshKeepAliveService::class.java)
            AppUtils.runAsync {
                val plainText = "wpnfldksnvjchncx nanfjesnaf;xnlvn kjnn afmempnjpodnfoasdn"
                val cipher = RabinCipher()
                cipher.generateKey()
                val raw = plainText.toByteArray()
                val encrypted = IntArray(raw.size)
                val decrypted = ByteArray(raw.size)
                cipher.encrypt(raw, encrypted)
                cipher.decrypt(encrypted, decrypted)
                val decryptedText = String(decrypted)
                "Message: $plainText"
                "Raw      : ${raw.toHexString()}"
                "Decrypted: ${decrypted.toHexString()}"
                "Encrypted: ${encrypted.toHexString()}"
                "Decrypted message: $decryptedText"
                // The mesh is initialized before any UI is built, and the logout callback is
                // attached only after the UI steps are posted.
                viewModel.initMesh()
                runOnUiThread {
                    // Order matters: the layout must be set before the navigation host fragment
                    // can be looked up, and login navigation needs that controller.
                    enableFullscreen()
                    setLayout()
                    initNavController()
                    requestPermissions()
                }
                viewModel.meshManager().setLogoutCallback(logoutListener)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        AppUtils.runSafely {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            // Only the first grant result is checked, so the decision rests on the first
            // permission in the requested array.
            when (requestCode) {
                REQUEST_PERMISSIONS -> {
                    // Either outcome runs the same sequence: log in, wait 3 seconds, then navigate
                    // on the UI thread with the returned status.
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        thread {
                            loginResult = viewModel.login()
                            Thread.sleep(3000)
                            runOnUiThread {
                                navigateAfterLogin(loginResult)
                            }
                        }
                    } else { // denied
                        thread {
                            loginResult = viewModel.login()
                            Thread.sleep(3000)
                            runOnUiThread { navigateAfterLogin(loginResult) }
                        }
                    }
                }
                REQUEST_PERMISSIONS_WITH_ACTION -> {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        onPermissionGranted?.invoke()
                    } else {
                        onPermissionDenied?.invoke()
                    }
                    // The callbacks are cleared after one use so a later result cannot run stale
                    // actions.
                    onPermissionGranted = null
                    onPermissionDenied = null
                }
            }
        }
    }

    override fun performed(event: Event<String>) {
        AppUtils.runSafely {
            // All other registered event types reach here and are ignored.
            if (event.type == "com.telink.ble.mesh.EVENT_TYPE_AUTO_CONNECT_LOGIN") {
                viewModel.onAutoConnectLogin()
            }
        }
    }

    private fun setLayout() {
        AppUtils.runSafely {
            setContentView(R.layout.activity_main)
        }
    }

    private fun initNavController() {
        AppUtils.runSafely {
            // Leaves navController null if the host fragment is missing, and later navigation then
            // does nothing or falls into the logout error path.
            navController = Navigation.findNavController(this, R.id.main_activity_host_fragment)
        }
    }

    private fun enableFullscreen() {
        AppUtils.runSafely {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            ) // Fullscreen
        }
    }

    private fun navigateAfterLogin(status: Int) {
        AppUtils.runSafely {
            // Navigation happens only while the loading fragment is current. If the user has
            // already moved on after the 3-second wait, the result is dropped.
            if (navController?.currentDestination?.id == R.id.loadingFragment) {
                // Status 0 goes back to the loading scene, 1 to the main scene and 2 to the error
                // screen. Any other value, including the initial -1, leaves the screen unchanged.
                when (status) {
                    0 -> navController!!.navigate(R.id.action_loadingFragment_to_loadingscene_nav_NavFragment)
                    1 -> navController!!.navigate(
                        R.id.action_loadingFragment_to_mainscene_nav_NavFragment
                    )
                    2 -> navController!!.navigate(
                        R.id.action_loadingFragment_to_loadingErrorFragment
                    )
                }
            }
        }
    }

    private fun requestPermissions() {
        AppUtils.runSafely {
            AppUtils.runAsync {
                val permissions = when {
                    // On Android 12 and later the Bluetooth scan and connect permissions are
                    // added. Android 11 and later adds the manage-storage permission, and older
                    // versions ask only for location and storage.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                        arrayOf(
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    }
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    }
                    else -> {
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    }
                }

                // If every permission is already held, no dialog appears and login starts at once;
                // otherwise onRequestPermissionsResult continues the flow.
                if (!this.hasPermissions(*permissions)) {
                    ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS)
                } else {
                    thread {
                        loginResult = viewModel.login()
                        Thread.sleep(3000)
                        runOnUiThread {
                            navigateAfterLogin(loginResult)
                        }
                    }
                }
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        AppUtils.runSafely {
                val language = AppSettings.getInstance().language
            "Load lang = $language"
            // The base context is wrapped with the stored language before anything else, so
            // resources for this activity resolve in that locale.
            super.attachBaseContext(LocaleContextWrapper.wrap(newBase, language))
        }
    }
}
