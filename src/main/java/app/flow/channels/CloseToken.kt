/*
 * Collector that holds a close cause and throws it on any emit.
 */
package app.flow.channels

class CloseToken : FlowCollector<Any?> {
    var closeCause: Throwable? = null

    override suspend fun emit(value: Any?) {
        throw closeCause!!
    }
}
