package app.mainthread

import kotlinx.coroutines.CancellableContinuation

class ResumeDispatchTask(
    val continuation: CancellableContinuation<Unit>,
    val handlerContext: HandlerContext,
) : Runnable {

    /**
     * This already runs on the handler's thread, so the continuation resumes without a second
     * dispatch.
     */
    override fun run() {
        with(continuation) {
            handlerContext.resumeUndispatched(Unit)
        }
    }
}
