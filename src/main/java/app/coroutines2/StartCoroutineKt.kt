/*
 * Creates the coroutine, passes it through intercepted, and starts it at once by resuming with
 * Unit.
 */
package app.coroutines2

import app.coroutines2.intrinsics.createCoroutineUnintercepted
import app.coroutines2.intrinsics.intercepted

fun <R, T> (R.(Continuation<T>) -> Any?).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeWith(Result.success(Unit))
}
