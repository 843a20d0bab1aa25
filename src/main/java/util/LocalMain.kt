package util

import android.os.Handler
import android.os.Looper
import app.mesh.AppUtils

/**
 * Runs the block on the main thread: at once when called there, else posted to the main looper.
 * A failure is logged, as AppUtils.runSafely does.
 */
fun onLocalMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        AppUtils.runSafely(block)
    } else {
        Handler(Looper.getMainLooper()).post { AppUtils.runSafely(block) }
    }
}
