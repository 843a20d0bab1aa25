/*
 * Reacts to an MTU change result and then sends the provisioning config. A failed change requests
 * an MTU of 20 on the BlueFi GATT wrapper. In both cases sendProvisionConfig is launched on the IO
 * dispatcher without waiting for that second request.
 */
package garvemex.progress

import android.bluetooth.BluetoothGatt
import androidx.lifecycle.viewModelScope
import k1.b_2 as BlueFiGatt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MtuChangedRunnable(
    private val status: Int,
    private val mtu: Int,
    private val gatt: BlueFiGatt,
    private val viewModel: MeshDeviceViewModel
) : Runnable {

    override fun run() {
        onMtuChanged()
    }

    fun onMtuChanged() {
        String.format("onMtuChanged status=%d, mtu=%d", status, mtu)
        if (status == BluetoothGatt.GATT_SUCCESS) {
            String.format("Set mtu complete, mtu=%d ", mtu)
        } else {
            gatt.requestMtu(20)
            String.format("Set mtu failed, mtu=%d, status=%d", mtu, status)
        }
        // Because the launch uses viewModelScope, the send is cancelled if the view model is
        // cleared first.
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                viewModel.sendProvisionConfig(gatt)
            }
        }
    }
}
