/*
 * Converts dp to pixels by the application's display density: at density 2, 8 dp gives 16.
 */
package app.ui

import android.util.TypedValue
import app.core.ApplicationHolder

object ScreenUtils {

    fun dpToPx(dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, ApplicationHolder.application.resources.displayMetrics
    )
}
