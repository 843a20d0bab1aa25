/*
 * Starts the mesh service's automatic connection when invoked as a no-argument function.
 */
package app.dao

import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.parameter.AutoConnectParameters

/**
 * auto connect to device
 */
object AutoConnectAction : Function0<Unit> {
    /**
     * auto connect to device
     */
    private fun autoConnect2() {
        // The parameters are left at their defaults; nothing here changes them before the call.
        val parameters = AutoConnectParameters()
        MeshService.getInstance().autoConnect(parameters)
    }

    override operator fun invoke() {
        autoConnect2()
    }
}
