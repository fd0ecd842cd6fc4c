package app.editor

import com.melbera.presentation.screen.editor.EditorActivity

/**
 * Callback taking a long value that triggers a tick on the editor activity.
 */
class PeriodicRefreshHandler(
    val activity: EditorActivity
) : (Long) -> Unit {

    /**
     * The timestamp is ignored. Every call forwards exactly one tick.
     */
    override fun invoke(timestamp: Long) {
        activity.onTimerTick()
    }
}
