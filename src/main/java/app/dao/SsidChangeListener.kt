/*
 * Reacts to Wi-Fi changes. An update refreshes the data manager's sharing state from its Wi-Fi
 * manager, and an SSID change posts the new SSID to a LiveData and asks the device manager to
 * recheck all connections.
 */
package app.dao

import android.os.Handler
import android.os.Looper
import app.mesh.AppUtils
import app.network.NetworkUtils
import wifi.WifiChangeListener

internal class SsidChangeListener(
    private val dataManager: DataManager
) : WifiChangeListener {
    override fun onWifiUpdated() {
        val wifiManager = dataManager.wifiManager
        // Without a Wi-Fi manager the method returns early and the sharing state is left
        // unchanged.
        dataManager.sharingState = NetworkUtils.collectWifiInfo(wifiManager ?: return)
    }

    override fun onSsidChanged(ssid: String?) {
        Handler(Looper.getMainLooper()).post {
            if (ssid != null) {
                "New ssid $ssid".also { }
                dataManager.messageLiveData.postValue(ssid)
            }
        }
        // This runs right away rather than inside the posted block, so it can start before the
        // SSID is published.
        AppUtils.runSafely { dataManager.deviceManager?.checkAllConnections() }
    }
}
