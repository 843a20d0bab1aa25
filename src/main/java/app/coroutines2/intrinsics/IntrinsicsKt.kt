package app.coroutines2.intrinsics

import app.coroutines2.Continuation
import app.coroutines2.ContinuationInterceptor
import app.coroutines2.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Wraps this function, which takes its continuation explicitly, into a coroutine that has not
 * started: resuming the result with Unit runs it once, and a result that is not
 * [COROUTINE_SUSPENDED] is passed on to [completion].
 */
fun <R, T> (R.(Continuation<T>) -> Any?).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    val block = this
    return object : Continuation<Unit> {
        override val context: CoroutineContext get() = completion.context

        override fun resumeWith(result: Result<Unit>) {
            val outcome = try {
                result.getOrThrow()
                block(receiver, completion)
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                return
            }
            @Suppress("UNCHECKED_CAST")
            if (outcome !== COROUTINE_SUSPENDED) completion.resumeWith(Result.success(outcome as T))
        }
    }
}

/**
 * Passes this continuation through the context's [ContinuationInterceptor], if there is one.
 */
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    context[ContinuationInterceptor.Key]?.interceptContinuation(this) ?: this
