/*
 * A 20-second countdown whose ticks do nothing and whose end hides the progress bar and reports
 * loading finished.
 */
package com.melbera.presentation.screen.editor

import android.os.CountDownTimer
import android.view.View

class EditorActivityTimer(private val activity: EditorActivity):  CountDownTimer(20000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        activity.binding.progressBar.visibility = View.GONE
        activity.onLoadingFinished()
    }
}
