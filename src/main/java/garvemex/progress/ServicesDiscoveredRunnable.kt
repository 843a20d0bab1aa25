/*
 * Checks the service discovery result. It disconnects the GATT when the status is not
 * GATT_SUCCESS, and on success it only formats a status message.
 */
package garvemex.progress

import android.bluetooth.BluetoothGatt
import java.util.Locale

internal class ServicesDiscoveredRunnable(
    private val status: Int,
    private val gatt: BluetoothGatt
) : Runnable {

    override fun run() {
        onServicesDiscovered()
    }

    fun onServicesDiscovered() {
        String.format(Locale.ENGLISH, "onServicesDiscovered status=%d", status)
        if (status != BluetoothGatt.GATT_SUCCESS) {
            gatt.disconnect()
            String.format("Discover services error status %d", status)
        }
    }
}
