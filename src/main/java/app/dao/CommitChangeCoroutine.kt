/*
 * Runs UpdateDeviceAction for one device on the IO dispatcher through AppUtils.runSafely,
 * suspending the caller until invoke returns.
 */
package app.dao

import com.torronex.bean.Device
import app.mesh.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DataManager.commitChangeCoroutine(device: Device) {
    withContext(Dispatchers.IO) {
        AppUtils.runSafely(UpdateDeviceAction(this@commitChangeCoroutine, device))
    }
}
