/*
 * Base continuation that carries its own coroutine context, by default the completion's, and gives
 * a cached intercepted continuation back to the interceptor on release. The file-level suppression
 * allows use of internal standard-library coroutine classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.CompletedContinuation

internal abstract class ContextContinuation
constructor(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuationImpl(completion) {
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    @Transient
    private var intercepted: Continuation<Any?>? = null

    // This throws if the context is null, as when the secondary constructor gets a null
    // completion.
    override val context: CoroutineContext
        get() = _context!!

    public override fun releaseIntercepted() {
        val intercepted = intercepted
        // Release is skipped when nothing was intercepted or interception returned this same
        // object; afterwards the field holds CompletedContinuation.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
