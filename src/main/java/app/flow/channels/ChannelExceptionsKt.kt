/*
 * Throws the stored close cause when the collector is a CloseToken.
 */
package app.flow.channels

internal fun FlowCollector<*>.rethrowCloseCause() {
    if (this is CloseToken) throw closeCause!!
}
