package network

import android.content.Context
import android.net.wifi.WifiManager
import app.dao.DataManager

/**
 * The Wi-Fi network the phone is on, as the BluFi progress checks it before handing it to a light: its
 * SSID (getName) and its frequency in MHz (getId; 5 GHz channels lie between 4901 and 5899).
 */
object ColorState {
    interface Listener {
        fun getName(): String?
        fun getId(): Int
    }

    /** The phone's current network, read when asked; null without a Wi-Fi manager. */
    fun of(group: Any?): Listener? {
        val manager = DataManager.getInstance().appContext().getSystemService(Context.WIFI_SERVICE) as? WifiManager
            ?: return null
        return object : Listener {
            override fun getName(): String? = manager.connectionInfo?.ssid?.removeSurrounding("\"")
            override fun getId(): Int = manager.connectionInfo?.frequency ?: -1
        }
    }
}
