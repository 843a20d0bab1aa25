/*
 * Click listener that drops clicks arriving within intervalMillis (default 2000) of the last
 * accepted one, timed by elapsedRealtime so wall-clock changes don't matter.
 */
package app.util

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var intervalMillis: Int = 2 * 1000,
    private val onSafeCLick: (View) -> Unit,
) : View.OnClickListener {
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
