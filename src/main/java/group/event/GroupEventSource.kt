/*
 * Contract for registering lifecycle-bound group event observers and for posting events to them.
 */
package group.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

interface GroupEventSource {

    fun observe(owner: LifecycleOwner, observer: Observer<in GroupEvent>)

    fun post(event: GroupEvent)
}
