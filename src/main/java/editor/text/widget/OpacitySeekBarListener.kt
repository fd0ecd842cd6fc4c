package editor.text.widget

import android.widget.SeekBar

class OpacitySeekBarListener(private val fragment: TextOpacityFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Maps the 0..100 seek bar progress onto a 0..255 alpha value.
        val opacity = (progress * PROGRESS_MULTIPLIER).toInt() / MAX_PROGRESS
        // False while dragging; the final value is applied with true on release. Only user changes
        // are applied.
        if (fromUser) fragment.applyOpacity(opacity, false)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Example: progress 50 gives 12750 / 100 = 127, truncated by integer division.
        val opacity = (seekBar.progress * PROGRESS_MULTIPLIER).toInt() / MAX_PROGRESS
        // Only records the starting value; nothing is applied until progress changes.
        fragment.opacity = opacity
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val opacity = (seekBar.progress * PROGRESS_MULTIPLIER).toInt() / MAX_PROGRESS
        fragment.applyOpacity(opacity, true)
    }

    companion object {
        private const val MAX_PROGRESS = 100
        private const val PROGRESS_MULTIPLIER = 255f
    }

}
