/*
 * Initialises the mesh service with the application context. It then, on the IO dispatcher, sets
 * up the mesh network from the stored mesh info, checks the Bluetooth state and applies the saved
 * extend-bearer mode. After those steps it posts to the main looper to clear the session and then
 * run onReady.
 */
package app.dao

import android.os.Handler
import android.os.Looper
import app.core.ApplicationHolder
import app.mesh.AppSettings
import app.mesh.AppUtils
import com.telink.ble.mesh.foundation.MeshService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MeshServiceInitRunnable(
    private val dataManager: DataManager,
    private val onReady: () -> Unit = {}
) : Runnable {
    override fun run() {
        // init runs synchronously on the calling thread before the coroutine is launched, so the
        // setup below always follows it.
        MeshService.getInstance()
            .init(
                ApplicationHolder.application.applicationContext,
                ApplicationHolder.application
            )
        dataManager.scope.launch {
            withContext(Dispatchers.IO) {
                AppUtils.runSafely {
                    MeshService.getInstance()
                        .setupMeshNetwork(
                            ApplicationHolder.application.meshInfo
                                ?.convertToConfiguration()
                        )
                    MeshService.getInstance().checkBluetoothState()
                    MeshService.getInstance()
                        .resetExtendBearerMode(AppSettings.getInstance().extendBearerMode)
                    // The session is cleared on the main looper, only after setup, Bluetooth check
                    // and bearer mode have run; onReady follows it.
                    Handler(Looper.getMainLooper()).post {
                        dataManager.clearSessionBridge()
                        onReady()
                    }
                }
            }
        }
    }
}
