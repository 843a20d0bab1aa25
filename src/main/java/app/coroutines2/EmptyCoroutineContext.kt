/*
 * The context with no elements: every lookup is null, fold returns its start value unchanged, and
 * adding a context yields that context.
 */
package app.coroutines2

import java.io.Serializable

object EmptyCoroutineContext : CoroutineContext, Serializable {

    override fun <E : CoroutineContext.Element2> get(key: CoroutineContext.Key<E>): E? {
        return null
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element2) -> R): R {
        return initial
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return context
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return this
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "EmptyCoroutineContext"
    }

    /**
     * Keeps a single instance after Java deserialization, so identity checks against this object
     * still hold.
     */
    private fun readResolve(): Any = EmptyCoroutineContext
}
