package app.sequence

/**
 * The in variance means a scope of Any can serve a block that expects a scope of String.
 */
abstract class SequenceScope<in T> {

    /**
     * Yields a single value to the [Iterator] being built.
     */
    abstract suspend fun yieldValue(value: T)

    /**
     * Yields all values of the [sequence] to the [Iterator] being built.
     */
    suspend fun yieldAllSequence(sequence: Sequence<T>) = yieldAll(sequence.iterator())

    /**
     * Yields all values of the [iterator] to the [Iterator] being built.
     */
    abstract suspend fun yieldAll(iterator: Iterator<T>)
}
