/*
 * Adds a suppressed exception through Kotlin's internal implementations, skipping
 * self-suppression.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mc

import kotlin.internal.IMPLEMENTATIONS

fun Throwable.addSuppressed(exception: Throwable) {
    if (this !== exception) {
        IMPLEMENTATIONS.addSuppressed(this, exception)
    }
}
