/*
 * Activity and Context helpers that read display size, check runtime permissions and open system
 * settings screens.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import app.mesh.AppUtils

fun Activity.getDisplayMetrics(): DisplayMetrics {
    val metrics = DisplayMetrics()
    // From API 30 the activity's own display gives real metrics; if display is null the returned
    // metrics stay unfilled.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        display?.getRealMetrics(metrics)
    } else {
        @Suppress("DEPRECATION")
        windowManager?.defaultDisplay?.getMetrics(metrics)
    }
    return metrics
}

fun Context.openAppSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + this.packageName))
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    // Needed to start an activity from a Context that isn't an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    this.startActivity(intent)
}

/**
 * Returns false at the first permission not granted; with no permissions passed it returns true.
 */
fun Context.hasPermissions(vararg permissions: String): Boolean {
    for (permission in permissions) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}

fun Context.openBluetoothSettings() {
    AppUtils.runSafely {
        val intent = Intent()
        intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
        startActivity(intent)
    }
}

fun Context.openLocationSettings() {
    val locationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    startActivity(locationIntent)
}
