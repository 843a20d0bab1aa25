/*
 * Checks a finished descriptor write and formats a status message. A complete or failed message is
 * formatted only when the write targeted the BlueFi notification descriptor of the BlueFi
 * characteristic. No state is changed.
 */
package garvemex.progress

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattDescriptor
import app.bluetooth.BlueFiUuids
import java.util.Locale

internal class DescriptorWriteRunnable(
    private val status: Int,
    private val descriptor: BluetoothGattDescriptor
) : Runnable {

    override fun run() {
        logDescriptorWrite()
    }

    fun logDescriptorWrite() {
        String.format("onDescriptorWrite status=%d", status)
        // Both UUIDs must match, so writes to any other descriptor produce only the status
        // message.
        if (descriptor.uuid == BlueFiUuids.descriptor
            && descriptor.characteristic.uuid == BlueFiUuids.characteristic
        ) {
            String.format(
                Locale.ENGLISH,
                "Set notification enable %s",
                if (status == BluetoothGatt.GATT_SUCCESS) " complete" else " failed"
            )
        }
    }
}
