/*
 * Flow contract whose collect delivers its values to the given collector.
 */
package app.flow.channels

interface SuspendFlow<out T> {
    suspend fun collect(collector: FlowCollector<T>)
}
