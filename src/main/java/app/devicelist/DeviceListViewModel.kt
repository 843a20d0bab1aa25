/*
 * Holds an optional list of Bluetooth devices, null until something assigns it.
 */
package app.devicelist

import android.bluetooth.BluetoothDevice
import app.base2.BaseViewModel

class DeviceListViewModel : BaseViewModel() {
   var devices: List<BluetoothDevice>? = null
}
