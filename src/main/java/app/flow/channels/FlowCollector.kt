/*
 * Receives flow values one at a time through the suspending emit.
 */
package app.flow.channels

interface FlowCollector<in T> {
    suspend fun emit(value: T)
}
