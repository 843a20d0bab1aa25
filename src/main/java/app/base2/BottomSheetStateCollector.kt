/*
 * Hands each flow event to the owning bottom sheet fragment's EventHandler2 onEvent method.
 */
package app.base2

import kotlinx.coroutines.flow.FlowCollector

class BottomSheetStateCollector(private val fragment: BaseBottomSheetFragment<*>) : FlowCollector<Any> {

    override suspend fun emit(event: Any) {
        (fragment as EventHandler2).onEvent(event)
    }
}
