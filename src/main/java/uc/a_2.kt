package uc

open class a_2 : tc.a_2() {

    /**
     * exception is attached to cause as suppressed rather than thrown or dropped.
     */
    override fun a(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

}
