/*
 * Collects the templates flow into the collector, suspending until the flow ends or this coroutine
 * is cancelled.
 */
package com.melbera.presentation.screen.editor

import android.os.CountDownTimer
import kotlin.jvm.internal.Ref

internal suspend fun CanvasTemplateSetup(
    activity: EditorActivity,
    timerRef: Ref.ObjectRef<CountDownTimer?>
) {
    activity.viewModel.templates.collect(CanvasTemplateCollector(activity, timerRef))
}
