/*
 * Hands each flow event to the owning fragment's EventHandler2 onEvent method, by cast.
 */
package app.base2

import kotlinx.coroutines.flow.FlowCollector

class FragmentStateCollector(private val fragment: BaseFragment<*>) : FlowCollector<Any> {

    override suspend fun emit(event: Any) {
        (fragment as EventHandler2).onEvent(event)
    }
}
