package mc

import java.io.Serializable

/**
 * Represents a generic pair of two values.
 *
 * There is no meaning attached to values in this class, it can be used for any purpose.
 * Pair exhibits value semantics, i.e. two pairs are equal if both components are equal.
 *
 * @param A type of the first value.
 * @param B type of the second value.
 * @property first First value.
 * @property second Second value.
 * @constructor Creates a new instance of Pair.
 */
data class Pair<out A, out B>(public val first: A, public val second: B): Serializable {

    /** Returns the string representation of the pair, e.g. `(first, second)`. */
    override fun toString(): String = "($first, $second)"
}
