/*
 * Ties one device-event observer's place in a shared observer set to a lifecycle owner. The
 * observer joins the set on start and leaves it on stop, so it receives events only while the
 * owner is started. On destroy, this lifecycle observer unregisters itself.
 */
package com.torronex.observer.device

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import device.event.DeviceEvent
import java.util.LinkedHashSet

/**
 * The shared set is passed in, so every instance adds to and removes from the same collection that
 * the caller dispatches events from.
 */
class DeviceStatusChangeLifecycleEventObserver(private val listDeviceOnObserver: LinkedHashSet<Observer<in DeviceEvent>>,
                                               private val observer: Observer<in DeviceEvent>) : LifecycleEventObserver{
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            Lifecycle.Event.ON_START -> {
                // LinkedHashSet ignores a duplicate add, so a repeated start keeps a single entry
                // and arrival order is kept.
                listDeviceOnObserver.add(observer)
            }
            Lifecycle.Event.ON_STOP -> {
                listDeviceOnObserver.remove(observer)
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Stop always comes before destroy, so by this point the observer is already out
                // of the set; this step only detaches the lifecycle hook.
                source.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }
}
