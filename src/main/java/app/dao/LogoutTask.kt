/*
 * Ends the logged-in state by clearing the database, device state and session, stopping device
 * monitoring and clearing the mesh service. Device connections are also dropped when requested.
 */
package app.dao

import com.telink.ble.mesh.foundation.MeshService

class LogoutTask(
    private val dataManager: DataManager,
    private val clearDevice: Boolean
) : () -> Unit {

    override fun invoke() {
        val deleted = dataManager.clearDatabase()
        dataManager.clearDeviceState()
        // The built message is not used any further.
        StringBuilder().append("Delete database success: ").append(deleted)
        dataManager.clearSession()
        // deviceManager may be null; then stopping monitoring and clearing connections are both
        // skipped.
        dataManager.deviceManager?.stopMonitoring()
        MeshService.getInstance().clear()
        // Connections are kept unless clearDevice is true.
        if (clearDevice) {
            dataManager.deviceManager?.connections?.clear()
        }
    }
}
