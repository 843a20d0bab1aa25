/*
 * Sealed set of states for a device operation; Code and Percent each carry an integer value.
 */
package app.device.scene

sealed class DeviceState {

    object Empty : DeviceState()

    object Loading : DeviceState()

    class Counter protected constructor() : DeviceState() {
        var count: Int = 0
            private set
    }

    class Code(val value: Int) : DeviceState()

    object Cancelled : DeviceState()

    object Failed : DeviceState()

    class Percent(val value: Int) : DeviceState()
}
