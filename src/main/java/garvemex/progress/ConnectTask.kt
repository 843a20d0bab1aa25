/*
 * Starts a Bluetooth connection for one device and reacts to what it reports. connect() sets the
 * device status to CONNECT_BLUE_FI, builds a k1.b_2 from the application context and the device's
 * BluetoothDevice, and gives it two listeners. The first is a BluetoothGattCallback, handed over
 * through d; each of its events is wrapped in its own runnable and run through AppUtils.runSafely.
 * The second is a k1.a_2, handed over through c, whose bodies are written inline here. b() is
 * called only after both listeners are in place, and both listeners share deviceState and
 * viewModel.
 */
package garvemex.progress

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.os.Handler
import android.os.Looper
import app.core.ApplicationHolder
import app.mesh.AppUtils
import provisioning.ProvisionEvent
import java.util.Locale

/**
 * Implements () -> Unit, so an instance can be passed wherever a plain function is expected;
 * invoking it just calls connect().
 */
class ConnectTask(
    private val deviceState: DeviceUpdate,
    private val viewModel: MeshDeviceViewModel
) : () -> Unit {
    override fun invoke() {
        connect()
    }

    fun connect() {
        this.deviceState.status = ProvisionEvent.CONNECT_BLUE_FI
        val blueFiGatt = k1.b_2(ApplicationHolder.application.applicationContext, this.deviceState.deviceBluetooth)
        // Each override only packs its arguments into a runnable. onMtuChanged passes the outer
        // blueFiGatt rather than the callback's gatt, and ConnectionStateRunnable is the only one
        // that also receives deviceState.
        blueFiGatt.d(object : BluetoothGattCallback() {
            @SuppressLint("MissingPermission")
            override fun onCharacteristicWrite(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic?,
                status: Int
            ) {
                AppUtils.runSafely(WriteCharErrorRunnable(status, gatt)::run)
            }

            @SuppressLint("MissingPermission")
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                AppUtils.runSafely(ConnectionStateRunnable(gatt, status, newState, this@ConnectTask.deviceState, this@ConnectTask.viewModel)::run)
            }

            override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor, status: Int) {
                AppUtils.runSafely(DescriptorWriteRunnable(status, descriptor)::run)
            }

            override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
                AppUtils.runSafely(MtuChangedRunnable(status, mtu, blueFiGatt, this@ConnectTask.viewModel)::run)
            }

            @SuppressLint("MissingPermission")
            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                AppUtils.runSafely(ServicesDiscoveredRunnable(status, gatt)::run)
            }
        })
        blueFiGatt.c(object : k1.a_2() {
            override fun a(
                blueFiGatt: k1.b_2?,
                status: Int,
                results: List<m1.a_2>
            ) {
                AppUtils.runSafely {
                    // In every method of this listener that branches, a status of 0 is treated as
                    // success, which matches BluetoothGatt.GATT_SUCCESS.
                    if (status == 0) {
                        val builder = StringBuilder()
                        builder.append("Receive device scan result:\n")
                        for (result in results) {
                            builder.append(result.toString())
                            builder.append("\n")
                        }
                    } else {
                        java.lang.StringBuilder().append("Device scan result error, code=").append(status)
                    }
                }
            }

            override fun b(blueFiGatt: k1.b_2?, status: Int, response: m1.b_2) {
                AppUtils.runSafely {
                    if (status == 0) {
                        java.lang.String.format("Receive device status response:\n%s", response.a())
                    } else {
                        java.lang.StringBuilder().append("Device status response error, code=").append(status)
                    }
                }
            }

            override fun c(blueFiGatt: k1.b_2?, status: Int, response: m1.c_2) {
                AppUtils.runSafely {
                    if (status == 0) {
                        java.lang.String.format("Receive device version: %s", response.a())
                    } else {
                        java.lang.StringBuilder().append("Device version error, code=").append(status)
                    }
                }
            }

            override fun d(blueFiGatt: k1.b_2?, status: Int) {
                AppUtils.runSafely {
                    java.lang.String.format(Locale.ENGLISH, "Receive error code %d", status)
                }
            }

            @SuppressLint("MissingPermission")
            override fun f(
                blueFiGatt: k1.b_2?,
                gatt: BluetoothGatt,
                service: BluetoothGattService?,
                readChar: BluetoothGattCharacteristic?,
                writeChar: BluetoothGattCharacteristic?
            ) {
                AppUtils.runSafely {
                    // If the service, the read characteristic or the write characteristic is
                    // missing, the link is dropped and no MTU is requested. The checks run in that
                    // order, so the first missing one ends the method.
                    if (service == null) {
                        gatt.disconnect()
                        return@runSafely
                    }
                    if (readChar == null) {
                        gatt.disconnect()
                        return@runSafely
                    }
                    if (writeChar == null) {
                        gatt.disconnect()
                        return@runSafely
                    }
                    // 512 bytes is requested as the MTU. If requestMtu returns false, the request
                    // could not be started, and nothing further is done here.
                    val newMtu = 512
                    StringBuilder().append("Request MTU ").append(newMtu)
                    if (!gatt.requestMtu(newMtu)) {
                        java.lang.String.format("Request mtu %d failed", newMtu)
                    }
                }
            }

            override fun g(blueFiGatt: k1.b_2?, status: Int) {
                AppUtils.runSafely {
                    if (status != 0) {
                        java.lang.StringBuilder().append("Post configure params failed, code=").append(status)
                    }
                }
            }

            override fun h(blueFiGatt: k1.b_2?, status: Int, data: ByteArray?) {
                AppUtils.runSafely {
                    if (status == 0) {
                        this@ConnectTask.deviceState.status = ProvisionEvent.RECEIVE_BLUE_FI_CUSTOM_DATA
                        // Only the first 12 characters of the UTF-8 decoded payload are used. A
                        // null payload throws at !!, and a payload shorter than 12 characters
                        // throws at substring.
                        data!!.toString(Charsets.UTF_8).substring(0, 12).let {
                            java.lang.String.format("Receive custom data:\n%s", it)
                            // The 12 characters are parsed as a hexadecimal number, for example
                            // "0000000003E8" becomes 1000. The largest 12-digit value,
                            // 0xFFFFFFFFFFFF, still fits in a Long, but any non-hex character
                            // throws NumberFormatException.
                            it.toLong(16).let {
                                it.toString()
                                this@ConnectTask.deviceState.timestamp = it
                                // The Stopped event is posted to the main looper, while
                                // syncMeshNetwork runs at once on the current thread. The sync can
                                // therefore begin before the event is delivered.
                                Handler(Looper.getMainLooper()).post {
                                    this@ConnectTask.viewModel.sendEvent(ScanState.Stopped)
                                }
                                this@ConnectTask.viewModel.syncMeshNetwork()
                            }
                        }
                    } else {
                        val builder = java.lang.StringBuilder()
                        builder.append("Receive custom data error, code=")
                        builder.append(status)
                    }
                }
            }
        })
        // Called last, so both listeners are attached before b() runs.
        blueFiGatt.b()
    }
}
