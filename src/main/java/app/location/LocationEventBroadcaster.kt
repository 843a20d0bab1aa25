/*
 * Delivers location status events to registered observers, posting each delivery to the main
 * thread; each registration is bound to a lifecycle owner.
 */
package app.location

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.mesh.AppUtils
import com.torronex.observer.location.GroupStatusChangeLifecycleEventObserver

class LocationEventBroadcaster : LocationEventSource {

    /**
     * Shared with every registration wrapper, so insertion order is notification order and adding
     * one observer twice has no effect.
     */
    private val observers: LinkedHashSet<Observer<in LocationStatus>> = LinkedHashSet()

    /**
     * Nothing goes into the set here; the set and observer are handed to a lifecycle observer
     * added to the owner.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in LocationStatus>) {
        owner.lifecycle.addObserver(
            GroupStatusChangeLifecycleEventObserver(
                observers,
                observer
            )
        )
    }

    override fun dispatch(event: LocationStatus) {
        AppUtils.runSafely {
            // Observers are notified on the main thread.
            Handler(Looper.getMainLooper()).post {
                // Every observer receives the same event instance, one after another on the main
                // thread.
                for (observer in observers) {
                    observer.onChanged(event)
                }
            }
        }
    }
}
