/*
 * An open suppressor that attaches the exception to the cause with Throwable.addSuppressed.
 */
package uc

open class a_2 : app.exceptions.ThrowableSuppressor() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

}
