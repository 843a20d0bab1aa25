package mc

/**
 * Converts this value to a [Pair] with this value as the first element and [that] as the second element.
 */
public inline infix fun <A, B> A.to(that: B): Pair<A, B> = Pair(this, that)
