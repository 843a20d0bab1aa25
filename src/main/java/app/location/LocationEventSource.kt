/*
 * Contract for lifecycle-bound observation and dispatch of location status events.
 */
package app.location

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

interface LocationEventSource {

    fun observe(owner: LifecycleOwner, observer: Observer<in LocationStatus>)
    fun dispatch(event: LocationStatus)
}
