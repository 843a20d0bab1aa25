package mc

/**
 * The type with only one value: the Unit object.
 */
object Unit {
    /** Returns a string representation of the object. */
    override fun toString() = "kotlin.Unit"
}
