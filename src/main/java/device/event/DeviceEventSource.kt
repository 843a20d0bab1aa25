/*
 * Contract for a device event channel: callers register observers against a lifecycle owner, and
 * publish sends a DeviceEvent to them.
 */
package device.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

interface DeviceEventSource {
    fun observe(
        owner: LifecycleOwner,
        observer: Observer<in DeviceEvent>
    )

    fun publish(event: DeviceEvent)
}
