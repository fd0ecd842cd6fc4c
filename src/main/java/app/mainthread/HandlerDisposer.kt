/*
 * A cancellation callback that removes the resume task from the handler context's handler queue,
 * so a still-pending task does not run.
 */
package app.mainthread

class HandlerDisposer(
    val handlerContext: HandlerContext,
    resumeDispatchTask: ResumeDispatchTask,
) : (Throwable?) -> Unit {

    val task: Runnable = resumeDispatchTask

    override fun invoke(cause: Throwable?) {
        handlerContext.handler.removeCallbacks(task)
    }
}
