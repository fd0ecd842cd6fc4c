/*
 * Turns each template load state from the editor view model into screen updates. On success the
 * template sets the category text, goes onto the canvas and is pushed into the view model's source
 * store, and then loading is hidden. An error shows a toast and hides loading. Loading starts a
 * new timer and hands it back through the shared reference.
 */
package com.melbera.presentation.screen.editor

import android.os.CountDownTimer
import design.model.Template
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import ui.model.LoadState

internal class CanvasTemplateCollector(
    private val activity: EditorActivity,
    private val timerRef: Ref.ObjectRef<CountDownTimer?>
) : FlowCollector<LoadState<Template>> {

    override suspend fun emit(value: LoadState<Template>) {
        when (value) {
            is LoadState.Success -> {
                // A success with null data is dropped, and loading is not hidden for it.
                val template = value.data ?: return
                try {
                    activity.categoryIdText = template.categoryId.toString()
                    activity.applyTemplate(template)
                    activity.viewModel.source.store.emit(template)
                    activity.hideLoading()
                } catch (e: Exception) {
                    activity.hideLoading()
                    // Loading is hidden before the rethrow, so the indicator clears even when
                    // cancellation ends collection; other failures only show a toast and a stack
                    // trace.
                    if (e is CancellationException) throw e
                    activity.showToast("Something went wrong.")
                    e.printStackTrace()
                }
            }
            is LoadState.Error -> {
                activity.showToast("Something went wrong.")
                activity.hideLoading()
            }

            is LoadState.Loading -> {
                val canvasCountDownTimer: CountDownTimer = EditorActivityTimer(activity).start()
                // Each Loading state stores its new timer here, replacing the earlier reference,
                // so the caller sees the latest timer.
                timerRef.element = canvasCountDownTimer
            }
        }
    }
}
