/*
 * Declares the context element that wraps continuations, stored under its companion Key. Its
 * lookup and removal also accept polymorphic CoroutineElementKey keys.
 */
package app.coroutines2

interface ContinuationInterceptor : CoroutineContext.Element2 {


    companion object Key : CoroutineContext.Key<ContinuationInterceptor>

    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    fun releaseInterceptedContinuation(continuation: Continuation<*>)

    override fun <E : CoroutineContext.Element2> get(key: CoroutineContext.Key<E>): E? {
        /**
         * A polymorphic key matches when it is Key itself or derives from it, and it yields this
         * only if its safe cast accepts it.
         */
        if (key is CoroutineElementKey<*, *>) {
            @Suppress("UNCHECKED_CAST")
            return if (key.matchesKey(this.key)) key.castElement(this) as? E else null
        }

        @Suppress("UNCHECKED_CAST")
        return if (Key === key) {
            this as E
        } else {
            null
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is CoroutineElementKey<*, *>) {
            // Removal needs both a key match and a successful cast, so a subtype key leaves a
            // non-matching interceptor in place.
            return if (key.matchesKey(this.key) && key.castElement(this) != null)
                EmptyCoroutineContext
            else
                this
        }

        return if (Key === key) EmptyCoroutineContext else this
    }

}
