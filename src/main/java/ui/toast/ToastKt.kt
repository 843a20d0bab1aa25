/*
 * Shows the receiver string as a long-duration toast in the given context.
 */
package ui.toast

import android.content.Context
import android.widget.Toast

fun String.showToast(context: Context) =
  Toast.makeText(context, this, Toast.LENGTH_LONG).show()
