/*
 * Holds one Bluetooth device's provisioning state, where status drives the adapter's row display
 * and the helper checks.
 */
package garvemex.progress

import android.bluetooth.BluetoothDevice
import com.torronex.bean.NodeInfo
import provisioning.ProvisionEvent

class DeviceUpdate(
    val deviceBluetooth: BluetoothDevice,
    var nodeInfo: NodeInfo? = null,
    var status: ProvisionEvent? = null,
    var timestamp: Long? = null,
    var deviceName: String = "",
    var attempts: Int = 0,
    var progress: Int = 0
) {

    /**
     * True for eleven failure statuses. A null status counts as not failed.
     */
    val isFailed: Boolean
        get() = status == ProvisionEvent.BLUE_FI_SCAN_TIMEOUT
                || status == ProvisionEvent.BLUE_MESH_SCAN_TIMEOUT
                || status == ProvisionEvent.PROVISION_FAIL
                || status == ProvisionEvent.BIND_FAIL
                || status == ProvisionEvent.SETTING_GROUP_FAIL
                || status == ProvisionEvent.CHECK_DEVICE_STATUS_FAIL
                || status == ProvisionEvent.DEVICE_EXIST_OTHER_ACCOUNT
                || status == ProvisionEvent.DEVICE_EXIST
                || status == ProvisionEvent.AWS_FAIL
                || status == ProvisionEvent.INSERT_DB_FAIL
                || status == ProvisionEvent.GROUP_MESH_ADDRESS_NOT_FOUND

    /**
     * True while provisioning runs or after one of its later mesh steps succeeds.
     * ADD_DEVICE_SUCCESS is not included here, so isAdded is the check for it.
     */
    fun isProvisioned(): Boolean {
        return status == ProvisionEvent.PROVISIONING
                || status == ProvisionEvent.PROVISION_SUCCESS
                || status == ProvisionEvent.BIND_SUCCESS
                || status == ProvisionEvent.SETTING_GROUP_SUCCESS
    }

    fun isAdded(): Boolean {
        return status == ProvisionEvent.ADD_DEVICE_SUCCESS
    }

    /**
     * Adds one to attempts. Nothing in this class resets the count.
     */
    fun incrementAttempts() {
        attempts++
    }
}
