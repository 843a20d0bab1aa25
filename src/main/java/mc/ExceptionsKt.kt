package mc

import app.exceptions.b_2

/**
 * A throwable cannot suppress itself, since Throwable.addSuppressed throws
 * IllegalArgumentException for that case.
 */
fun Throwable.addSuppressed(exception: Throwable) {
    if (this !== exception) {
        b_2.a.a(this, exception)
    }
}
