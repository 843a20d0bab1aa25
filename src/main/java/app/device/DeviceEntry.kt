/*
 * Pairs a device with a mutable count and index.
 */
package app.device

import com.torronex.bean.Device

 class DeviceEntry(
    val device: Device,
    var count: Int = 0,
    var index: Int = 0,
    ) {
    /**
     * Adds one to count each call; index is never changed here.
     */
    fun incrementCount() {
        count++
    }
}
