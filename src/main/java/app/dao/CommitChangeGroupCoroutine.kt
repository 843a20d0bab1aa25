/*
 * Runs GroupDevicesAction for the devices on the IO dispatcher through AppUtils.runSafely,
 * suspending the caller until it returns.
 */
package app.dao

import com.torronex.bean.Device
import app.mesh.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun commitChangeGroupCoroutine(devices: List<Device>, dataManager: DataManager) {
    withContext(Dispatchers.IO) {
        AppUtils.runSafely(GroupDevicesAction(devices, dataManager))
    }
}
