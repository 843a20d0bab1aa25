/*
 * Sends one mesh command to each device in turn, passing false to sendDeviceMessage, then syncs
 * the whole list once through DataManager.
 */
package app.dao

import app.mesh.command.MeshCommand
import com.torronex.bean.Device

/**
 * 将同一条控制消息批量应用到设备列表并统一同步。
 */
internal class DeviceListApplier(
    private val devices: List<Device>,
    private val dataManager: DataManager,
    private val message: MeshCommand
) : () -> Unit {
    override fun invoke() {
        for (device in devices) {
            dataManager.sendDeviceMessage(device, message, false)
        }
        dataManager.syncDevices(devices)
    }
}
