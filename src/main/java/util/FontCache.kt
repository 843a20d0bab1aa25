package util

import android.content.Context
import android.graphics.Typeface

/**
 * Typefaces loaded from the app's assets, each path loaded once. A font the assets don't hold gives null
 * (the view keeps its default typeface).
 */
object FontCache {
    private val cache = HashMap<String, Typeface?>()

    @JvmStatic
    fun get(path: String, context: Context): Typeface? = synchronized(cache) {
        cache.getOrPut(path) {
            try {
                Typeface.createFromAsset(context.assets, path)
            } catch (e: Exception) {
                null
            }
        }
    }
}
