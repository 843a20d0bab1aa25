package app.sequence

/**
 * This wraps one shared iterator, so a second iteration throws IllegalStateException.
 */
public fun <T> Iterator<T>.asSequence(): Sequence<T> = Sequence { this }.constrainOnce()

/**
 * Returns a sequence that can be iterated only once.
 * If this sequence is already constrained that way, it is returned as is.
 */
public fun <T> Sequence<T>.constrainOnce(): Sequence<T> = if (this is OnceSequence<T>) this else OnceSequence(this)
