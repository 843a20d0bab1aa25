/*
 * Lets only the first iterator() call on the wrapped sequence succeed. Because the reference is
 * swapped to null atomically, even concurrent callers receive the inner iterator once, and every
 * later call throws.
 */
package app.sequence

import java.util.concurrent.atomic.AtomicReference

class OnceSequence<T>(
    sequence: Sequence<T>
) : Sequence<T> {
    private val sequence = AtomicReference<Sequence<T>?>(sequence)

    /**
     * @throws IllegalStateException when the sequence is already consumed.
     */
    override fun iterator(): Iterator<T> {
        val sequence = sequence.getAndSet(null)
        return sequence?.iterator()
            ?: throw IllegalStateException("This sequence can be consumed only once.")
    }
}
