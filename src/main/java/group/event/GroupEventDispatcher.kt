/*
 * Keeps an insertion-ordered set of listeners and delivers each posted GroupEvent to every one of
 * them, once each, on the main thread. observe binds a listener to an owner's lifecycle through
 * GroupStatusChangeLifecycleEventObserver, which receives the shared listener set.
 */
package group.event

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.mesh.AppUtils
import com.torronex.observer.group.GroupStatusChangeLifecycleEventObserver
import java.util.LinkedHashSet

class GroupEventDispatcher : GroupEventSource {
    private val listeners = LinkedHashSet<Observer<in GroupEvent>>()

    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in GroupEvent>
    ) {
        owner.lifecycle.addObserver(GroupStatusChangeLifecycleEventObserver(listeners, observer))
    }

    override fun post(event: GroupEvent) {
        AppUtils.runSafely {
            Handler(Looper.getMainLooper()).post {
                for (listener: Observer<in GroupEvent> in listeners)
                    listener.onChanged(event)
            }
        }
    }

}
