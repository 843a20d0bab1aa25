/*
 * Handles a GATT connection-state change for a device being provisioned. On GATT_SUCCESS, a
 * connected state sets CONNECT_BLUE_FI_SUCCESS and posts a Refresh to the main looper, and a
 * disconnected state closes the GATT. Other states are ignored. Any status other than GATT_SUCCESS
 * closes the GATT, whatever newState is.
 */
package garvemex.progress

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper
import app.mesh.AppUtils
import provisioning.ProvisionEvent

internal class ConnectionStateRunnable(
    private val gatt: BluetoothGatt,
    private val status: Int,
    private val newState: Int,
    private val deviceUpdate: DeviceUpdate,
    private val viewModel: MeshDeviceViewModel
) : Runnable {

    override fun run() {
        onConnectionStateChange()
    }

    fun onConnectionStateChange() {
        val addr = gatt.device.address
        String.format(
            "onConnectionStateChange addr=%s, status=%d, newState=%d",
            addr,
            status,
            newState
        )
        // The return makes the close at the bottom run only for statuses other than GATT_SUCCESS.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    String.format("Connected %s", addr)
                    deviceUpdate.status = ProvisionEvent.CONNECT_BLUE_FI_SUCCESS
                    Handler(Looper.getMainLooper())
                        .post {
                            resetOnMainThread(viewModel)
                        }

                }

                BluetoothProfile.STATE_DISCONNECTED -> {
                    AppUtils.runSafely {
                        String.format("Disconnected %s", addr)
                        // Closing on a clean disconnect does not change deviceUpdate.status.
                        gatt.close()
                    }
                }
            }
            return
        }
        String.format("Disconnect %s, status=%d", addr, status)
        // A failed status closes the GATT without setting deviceUpdate.status or sending a
        // Refresh.
        gatt.close()
    }

    private fun resetOnMainThread(viewModel: MeshDeviceViewModel) {
        viewModel.sendEvent(BlueFiProgressEvent.Refresh)
    }


}
