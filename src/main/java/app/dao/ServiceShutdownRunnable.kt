package app.dao

import app.status.DeviceStatusHub
import device.event.DeviceEvent

/**
 * Posted on the main looper once a group has been switched (turnAllOnGroupCoroutine): the work is
 * done, so the screens waiting on it go back to idle.
 */
object ServiceShutdownRunnable : Runnable {
    override fun run() {
        DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.Idle)
    }
}
