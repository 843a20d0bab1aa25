package mc

/**
 * Creates an instance of internal marker [Result.Failure] class.
 */
@PublishedApi
internal fun createFailure(exception: Throwable): Any =
    Result.Failure(exception)

/**
 * Throws exception if the result is failure.
 */
@PublishedApi
internal fun Any?.throwOnFailure() {
    // Any value other than a Failure passes without throwing, including null.
    if (this is Result.Failure) throw exception
}
