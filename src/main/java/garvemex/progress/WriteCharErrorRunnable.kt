/*
 * Disconnects the GATT when a characteristic write reported any status other than GATT_SUCCESS. A
 * successful status does nothing.
 */
package garvemex.progress

import android.bluetooth.BluetoothGatt

internal class WriteCharErrorRunnable(
    private val status: Int,
    private val gatt: BluetoothGatt
) : Runnable {

    override fun run() {
        writeCharError()
    }

    fun writeCharError() {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            gatt.disconnect()
            String.format("WriteChar error status %d", status)
        }
    }
}
