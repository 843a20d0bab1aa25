/*
 * Persists the app's language, user name, mesh sequence number and extend bearer mode in a private
 * SharedPreferences file named "setting". Every property reads and writes the companion's prefs
 * field, which getInstance fills on its first call. Until then, reads return null or 0 and writes
 * do nothing.
 */
package app.mesh

import android.content.Context
import android.content.SharedPreferences
import app.core.ApplicationHolder
import com.telink.ble.mesh.core.networking.ExtendBearerMode

class AppSettings {

    val extendBearerMode: ExtendBearerMode?
        get() {
            val key = "KEY_EXTEND_BEARER_MODE"
            val str = ExtendBearerMode.NONE.name
            // The stored text is an enum name turned back by valueOf, so a missing key yields
            // NONE.
            val string: String? = prefs?.getString(key, str)
            return string?.let { ExtendBearerMode.valueOf(string) }
        }

    fun clearSequenceNumber() = AppUtils.runSafely {
        prefs?.edit()?.remove("KEY_SEQUENCE_NUMBER")?.apply()
    }

    var language: String?
        get() = prefs?.getString("lang", "vi")
        set(lang) { AppUtils.runSafely { prefs?.edit()?.putString("lang", lang)?.apply() } }

    /**
     * Reads 0 when the key is absent, including after clearSequenceNumber has removed it.
     */
    var sequenceNumber: Int
        get() = prefs?.getInt("KEY_SEQUENCE_NUMBER", 0) ?: 0
        set(value) { AppUtils.runSafely { prefs?.edit()?.putInt("KEY_SEQUENCE_NUMBER", value)?.apply() } }

    var userName: String?
        get() = prefs?.getString("KEY_USER_NAME", "")
        set(userName) { AppUtils.runSafely { prefs?.edit()?.putString("KEY_USER_NAME", userName)?.apply() } }

    companion object {

        private var instance: AppSettings? = null
        private var prefs: SharedPreferences? = null

        fun getInstance(): AppSettings {
            if (instance == null) {
                prefs = ApplicationHolder.application.applicationContext.getSharedPreferences("setting", Context.MODE_PRIVATE)
                instance = AppSettings()
            }
            return instance!!
        }
    }
}
