/*
 * Helpers that start or resume a coroutine through its context's interceptor in cancellable mode.
 * Any exception thrown while starting is passed to the completion continuation rather than
 * propagating to the caller.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resumes an existing Unit continuation on its interceptor. A throw during the resume is delivered
 * to completion as a failure.
 */
fun resumeCoroutine(
        continuation: Continuation<Unit>,
        completion: Continuation<*>
) {
    try {
        continuation
                .intercepted()
                .resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((cause: Throwable) -> Unit)? = null
) =
        try {
            // Builds the coroutine for the receiver-bound block and intercepts it, so it runs on
            // the context's dispatcher. onCancellation is forwarded to the cancellable resume.
            createCoroutineUnintercepted(receiver, completion)
                    .intercepted()
                    .resumeCancellableWith(Result.success(Unit), onCancellation)
            // Gives the try branch a Unit value to match the catch branch.
            Unit
        } catch (e: Throwable) {
            completion.resumeWithException(e)
        }
