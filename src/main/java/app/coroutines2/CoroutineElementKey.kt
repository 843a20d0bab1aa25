package app.coroutines2

/**
 * Polymorphic key that matches itself or its topmost base key, with safeCast narrowing elements to
 * E.
 */
abstract class CoroutineElementKey<B : CoroutineContext.Element2, E : B>(
    baseKey: CoroutineContext.Key<B>,
    private val safeCast: (CoroutineContext.Element2) -> E?

) : CoroutineContext.Key<E> {

    /**
     * The topmost base key: the base key of [baseKey] when that is itself a [CoroutineElementKey],
     * otherwise [baseKey].
     */
    private val baseKey: CoroutineContext.Key<*> = if (baseKey is CoroutineElementKey<*, *>)
        /**
         * Flattening keeps matchesKey a single identity check at any depth.
         */
        baseKey.baseKey
    else
        baseKey


    /**
     * True when [key] is this key itself or its topmost base key (compared by identity).
     */
    fun matchesKey(key: CoroutineContext.Key<*>): Boolean = key === this || baseKey === key

    /**
     * Casts [element] to [E] with the given safe cast, or returns null.
     */
    fun castElement(element: CoroutineContext.Element2): E? = safeCast(element)
}
