@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.exceptions

import java.lang.reflect.Method

/**
 * Helper utility class that detects if `Throwable#addSuppressed` exists
 * and uses that if possible - otherwise it simply drops "suppressed" exceptions on the floor.
 */
open class ThrowableSuppressor {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Does nothing when addSuppressed was not found, so the exception is dropped instead of
        // attached.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): kotlin.random.Random {
        return kotlin.random.FallbackThreadLocalRandom()
    }

    private object ThrowableMethods {
        @JvmField
        val addSuppressedMethod: Method?

        @Suppress("unused")
        @JvmField
        val getSuppressedMethod: Method?

        init {
            // Looked up once by reflection, when this object first loads; only public methods are
            // searched.
            val throwableMethods = Throwable::class.java.methods
            // The match requires exactly one parameter of type Throwable.
            addSuppressedMethod = throwableMethods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java }
            getSuppressedMethod = throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
