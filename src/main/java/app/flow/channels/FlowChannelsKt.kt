/*
 * Channel-to-flow helpers: emitAllWithClose pumps channel elements into a collector until the
 * channel closes, and consumeAsFlow builds a single-use ChannelAsFlow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow.channels

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

suspend fun <T> FlowCollector<T>.emitAllWithClose(channel: ReceiveChannel<T>, consume: Boolean) {
    // A CloseToken collector throws its stored cause before anything is received.
    rethrowCloseCause()
    var cause: Throwable? = null
    try {
        while (true) {
            val result = channel.receiveCatching()
            // A normal close ends the loop, while a close with a cause rethrows that cause.
            if (result.isClosed) {
                result.exceptionOrNull()?.let { throw it }
                break
            }
            emit(result.getOrThrow())
        }
    } catch (exception: Throwable) {
        // The failure is recorded so that cancelConsumed in finally receives it as the cause; null
        // means the loop completed normally.
        cause = exception
        throw exception
    } finally {
        if (consume) {
            channel.cancelConsumed(cause)
        }
    }
}

suspend fun <T> FlowCollector<T>.emitAllAndCloseChannel(channel: ReceiveChannel<T>) {
    emitAllWithClose(channel, true)
}

/**
 * singleUse is true, so the flow can be collected only once and the channel is cancelled
 * afterwards.
 */
fun <T> ReceiveChannel<T>.consumeAsFlow(): SuspendFlow<T> = ChannelAsFlow(this, singleUse = true)
