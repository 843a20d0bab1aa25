/*
 * Keeps a group-event observer in a shared observer set only between start and stop of a lifecycle
 * owner, so it receives group events only while the owner is started. When the owner is destroyed,
 * this lifecycle observer unregisters itself. The owner's lifecycle drives all changes to the set.
 */
package com.torronex.observer.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import group.event.GroupEvent
import java.util.LinkedHashSet

class GroupStatusChangeLifecycleEventObserver (private val listGroupOnObserver: LinkedHashSet<Observer<in GroupEvent>>,
                                               private val observer: Observer<in GroupEvent>
):
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            Lifecycle.Event.ON_START -> {
                // Adding to a LinkedHashSet is a no-op for an observer already present, so
                // repeated starts do not cause duplicate deliveries.
                listGroupOnObserver.add(observer)
            }
            Lifecycle.Event.ON_STOP -> {
                listGroupOnObserver.remove(observer)
            }
            Lifecycle.Event.ON_DESTROY -> {
                // The observer has already left the set on the preceding stop; removing this hook
                // stops further callbacks.
                source.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }
}
