// Relies on internal members of the coroutine libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_RECEIVER_TYPE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs the block immediately in the current thread, without dispatching, until its first
 * suspension.
 */
fun <R, T> startUndispatched(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    val isIntercepted = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // Installs the completion context's thread-local elements for the synchronous part of the
        // run. The finally block restores them even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, isIntercepted)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw completes the continuation exceptionally and skips the success path.
        isIntercepted.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes completion later by itself, so only an immediate result is
    // delivered here.
    if (result !== COROUTINE_SUSPENDED) isIntercepted.resumeWith(Result.success(result as T))
}

/**
 * Runs the block inside this scope coroutine without dispatch and returns its result, or
 * COROUTINE_SUSPENDED.
 */
fun <T, R> ScopeCoroutine<T>.undispatchedResult(
        receiver: R, block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // Wraps the exception as a completion state, so it goes through makeCompletingOnce like a
        // normal result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // Children are still running, so the caller must suspend until they finish.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    // Unwraps a boxed internal state into the plain value of type T.
    return state.unboxState()
}
