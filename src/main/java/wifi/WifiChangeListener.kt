/*
 * Called by WifiMonitor: onWifiUpdated on every poll pass, and onSsidChanged when the SSID differs
 * from the last one seen.
 */
package wifi

interface WifiChangeListener {
    fun onWifiUpdated()
    fun onSsidChanged(ssid: String?)
}
