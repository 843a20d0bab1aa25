/*
 * Lets other code read which scanned devices the user has selected.
 */
package app.bluetooth.scan

import android.bluetooth.BluetoothDevice

interface DeviceProvider {
    val selectedDevices: MutableList<BluetoothDevice>?
}
