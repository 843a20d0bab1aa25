/*
 * Implements DeviceEventSource around one shared set of observers. observe hands that set and the
 * new observer to a lifecycle observer registered on the owner, and publish delivers each event to
 * every observer currently in the set.
 */
package device.event

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.mesh.AppUtils
import com.torronex.observer.device.DeviceStatusChangeLifecycleEventObserver

class DeviceEventBus : DeviceEventSource {
    /**
     * Insertion order fixes delivery order, and the same observer added twice is stored once.
     */
    private val observers = LinkedHashSet<Observer<in DeviceEvent>>()
    override fun observe(owner: LifecycleOwner, observer: Observer<in DeviceEvent>) {
        // Usa DeviceStatusChangeLifecycleEventObserver
        val statusChangeObserver = DeviceStatusChangeLifecycleEventObserver(observers, observer)

        // Adiciona o observador ao LifecycleOwner
        owner.lifecycle.addObserver(statusChangeObserver)
    }

    override fun publish(event: DeviceEvent) {
        AppUtils.runSafely {
            // Posting to the main looper means events published from any thread reach observers on
            // the main thread, after publish has returned.
            Handler(Looper.getMainLooper()).post {
                // Notifica todos os observadores
                observers.forEach { observer ->
                    observer.onChanged(event)
                }
            }
        }
    }
}
