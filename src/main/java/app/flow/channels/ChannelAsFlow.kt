/*
 * Wraps a ReceiveChannel as a flow whose collection drains that channel. With the default
 * OPTIONAL_CHANNEL capacity, collect reads the channel directly. Other capacities go through the
 * ChannelFlow base class, which uses produceImpl and collectTo. When singleUse is set, the
 * consumed flag is flipped atomically through CONSUMED, so a second collection fails.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow.channels

import flow.adapter.ChannelFlow
import flow.adapter.FlowCollectorAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class ChannelAsFlow<T>(
    private val channel: ReceiveChannel<T>,
    private val singleUse: Boolean,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.OPTIONAL_CHANNEL,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    // 通过 CONSUMED 按字段名更新
    @Volatile
    private var consumed = 0

    /**
     * getAndSet returns the old value, so only the first caller sees 0 and every later caller
     * throws.
     */
    private fun checkNotConsumed() {
        if (singleUse && CONSUMED.getAndSet(this, 1) != 0)
            error("ReceiveChannel.consumeAsFlow can be collected just once")
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        // When no buffer is requested, values are emitted straight from the channel, which is
        // cancelled afterwards only when singleUse is set.
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            checkNotConsumed()
            return collector.emitAllWithClose(channel, singleUse)
        }
        super.collect(collector)
    }

    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> {
        checkNotConsumed()
        // Returns the wrapped channel itself when there is no buffer, and otherwise the producer
        // channel from the base class.
        return if (capacity == Channel.OPTIONAL_CHANNEL) channel else super.produceImpl(scope)
    }

    override fun additionalToStringProps(): String = "channel=$channel"

    override suspend fun collectTo(scope: SendChannel<T>) {
        FlowCollectorAdapter(scope).emitAllWithClose(channel, singleUse)
    }

    companion object {
        private val CONSUMED = AtomicIntegerFieldUpdater.newUpdater(ChannelAsFlow::class.java, "consumed")
    }
}
