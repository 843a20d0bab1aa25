/*
 * Runs a subclass's emitting code in a producer coroutine and feeds a collector from the channel
 * it fills. Each collect opens its own coroutine scope, so every collection starts a new producer.
 * produceImpl launches that producer with the constructor's context, capacity and overflow policy.
 * Because coroutineScope waits for its children, collect returns only after the producer has
 * finished.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow.adapter

import app.flow.channels.FlowCollector
import app.flow.channels.SuspendFlow
import app.flow.channels.emitAllWithClose
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A flow whose items go through a channel: a producer coroutine in [context] runs [collectTo]
 * into a channel of [capacity] (OPTIONAL_CHANNEL = the default buffer), and the collector reads it.
 */
abstract class ChannelFlow<T>(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow
) : SuspendFlow<T> {

    protected abstract suspend fun collectTo(scope: SendChannel<T>)

    /**
     * OPTIONAL_CHANNEL is a marker rather than a size, so produce is given the library's default
     * BUFFERED capacity instead.
     */
    private val produceCapacity: Int
        get() = if (capacity == Channel.OPTIONAL_CHANNEL) Channel.BUFFERED else capacity

    open fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> =
        scope.produce(context, produceCapacity, onBufferOverflow) { collectTo(this) }

    override suspend fun collect(collector: FlowCollector<T>): Unit = coroutineScope {
        collector.emitAllWithClose(produceImpl(this), true)
    }

    protected open fun additionalToStringProps(): String? = null

    override fun toString(): String {
        // Only settings that differ from the defaults are listed: capacity 8 with an empty
        // context, SUSPEND and no extra props gives SimpleName[capacity=8].
        val props = listOfNotNull(
            additionalToStringProps(),
            if (context !== EmptyCoroutineContext) "context=$context" else null,
            if (capacity != Channel.OPTIONAL_CHANNEL) "capacity=$capacity" else null,
            if (onBufferOverflow != BufferOverflow.SUSPEND) "onBufferOverflow=$onBufferOverflow" else null
        )
        return "${javaClass.simpleName}[${props.joinToString(", ")}]"
    }
}
