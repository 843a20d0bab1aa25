package app.sequence

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * Creates an iterator that yields the values produced by building coroutine from a [block].
 */
fun <T> iterator2(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
    val iterator = SequenceBuilderIterator<T>()
    // The iterator is both the receiver and the completion, so the block yields into it and ends
    // there. The block does not start here.
    iterator.setNextStep(block.createCoroutineUnintercepted(receiver = iterator, completion = iterator))
    return iterator
}

/**
 * Returns a [Sequence] that yields values from the iterator produced by the given restartable [block] function.
 */
fun <T> sequence(block: suspend SequenceScope<T>.() -> Unit): Sequence<T> = object : Sequence<T> {
    // Each call builds a fresh coroutine, so this sequence can be iterated more than once.
    override fun iterator(): Iterator<T> = iterator2(block)
}
