/*
 * Defines an immutable set of elements indexed by key: get looks up by key, fold visits elements,
 * minusKey drops one and plus merges two sets. Each Element2 is itself a one-element context, and
 * larger sets are built with CombinedContext.
 */
package app.coroutines2

interface CoroutineContext {

    operator fun <E : Element2> get(key: Key<E>): E?

    fun <R> fold(initial: R, operation: (R, Element2) -> R): R

    operator fun plus(context: CoroutineContext): CoroutineContext {
        return if (context !== EmptyCoroutineContext) {
            // Each element replaces the one with the same key; a continuation interceptor is moved to the end.
            context.fold(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                // If the accumulator held only this key's element, the new element replaces it
                // outright.
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    val interceptor = removed[ContinuationInterceptor.Key]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor.Key)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
        } else {
            this
        }
    }

    fun minusKey(key: Key<*>): CoroutineContext

    interface Element2 : CoroutineContext {
        val key: Key<*>
        /**
         * Keys are compared with equals, so this unchecked cast relies on the key belonging to
         * this element's type.
         */
        override fun <E : Element2> get(key: Key<E>): E? = if (this.key == key) {
            this as E
        } else {
            null
        }

        override fun <R> fold(initial: R, operation: (R, Element2) -> R): R {
            return operation(initial, this)
        }

        override fun minusKey(key: Key<*>): CoroutineContext {
            return if (this.key == key) EmptyCoroutineContext else this
        }
    }

    interface Key<E : Element2>

}
