package toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows this text as a short toast; posted to the main looper, so any thread may call it.
 */
fun String.showToast(context: Context) {
    Handler(Looper.getMainLooper()).post { Toast.makeText(context, this, Toast.LENGTH_SHORT).show() }
}

@JvmName("showToastIn")
fun showToast(message: String, context: Context) {
    message.showToast(context)
}
