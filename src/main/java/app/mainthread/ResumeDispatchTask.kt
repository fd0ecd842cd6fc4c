/*
 * A Runnable that resumes the continuation directly in handlerContext, without queuing another
 * dispatch, whenever the handler runs it.
 */
package app.mainthread

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.android.HandlerDispatcher

class ResumeDispatchTask(
    val continuation: CancellableContinuation<Unit>,
    val handlerContext: HandlerDispatcher,
) : Runnable {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun run() {
        with(continuation) {
            handlerContext.resumeUndispatched(Unit)
        }
    }
}
