/*
 * Base continuation for restricted suspension. It always reports EmptyCoroutineContext and, at
 * construction, rejects any completion carrying another context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedContinuation
constructor(completion: Continuation<Any?>?) : BaseContinuationImpl(completion) {
    init {
        // The check uses identity (===), so only the EmptyCoroutineContext object passes, and a
        // null completion is allowed.
        require(
            completion == null ||
                    completion.context === EmptyCoroutineContext
        ) {
            "Coroutines with restricted suspension must have " +
                    "EmptyCoroutineContext"
        }
    }

    final override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
