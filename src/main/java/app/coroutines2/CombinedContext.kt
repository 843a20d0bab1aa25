/*
 * Contexts form a left-leaning chain. get walks from the newest element back through left in a
 * loop rather than by recursion, and fold visits the oldest element first. minusKey rebuilds only
 * the part of the chain above the removed element.
 */
package app.coroutines2

/**
 * A context of two or more elements: [left] holds the earlier ones, [element] the last added.
 */
class CombinedContext(
    private val left: CoroutineContext,
    private val element: CoroutineContext.Element2
) : CoroutineContext {

    override fun <E : CoroutineContext.Element2> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) cur = next else return next[key]
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element2) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // When one element is left, it is returned alone rather than wrapped in a one-item
            // CombinedContext.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    /**
     * Equal when both hold the same number of elements and each element here is found under its
     * key in the other, so order doesn't matter.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext &&
            fold(0) { n, _ -> n + 1 } == other.fold(0) { n, _ -> n + 1 } &&
            fold(true) { all, e -> all && other[e.key] == e }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, e -> if (acc.isEmpty()) e.toString() else "$acc, $e" } + "]"
}
