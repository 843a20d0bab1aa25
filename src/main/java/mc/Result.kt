package mc

import java.io.Serializable

/**
 * A discriminated union that encapsulates successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
@JvmInline
value class Result<out T>(val value: Any?): Serializable {

    /**
     * This empty companion lets extension functions be declared on Result.Companion.
     */
    companion object

    /** Returns `true` if this instance represents successful outcome.
     * In this case [isFailure] returns `false`.
     */
    public val isSuccess: Boolean get() = value !is Failure

    /** Returns `true` if this instance represents failed outcome.
     * In this case [isSuccess] returns `false`.
     */
    public val isFailure: Boolean get() = value is Failure

    /**
     * Returns the encapsulated exception if this instance represents [failure][Result.isFailure] or `null`
     * if it is [success][isSuccess].
     *
     * This function is a shorthand for `(value as? Failure)?.exception`.
     */
    public fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    /** Represents failure. */
    internal class Failure(
        @JvmField
        val exception: Throwable,
    ): Serializable {
        /**
         * Failures compare by their exception, so two Results wrapping equal exceptions are equal,
         * because the value class compares its wrapped value.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        /**
         * The hash uses only the exception, which keeps it consistent with equals.
         */
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
