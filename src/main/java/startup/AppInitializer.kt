package startup

import android.app.Activity
import com.torronex.myhue.R

/**
 * App set-up that must be in place before the activity's first configuration: the app theme.
 */
object AppInitializer {

    fun init(activity: Activity) {
        activity.setTheme(R.style.AppTheme)
    }
}
