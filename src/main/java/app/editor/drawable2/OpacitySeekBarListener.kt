/*
 * Forwards seek bar events to the opacity fragment, applying each value with false while it
 * changes and with true on release, and storing the starting progress in layerIndex.
 */
package app.editor.drawable2

import android.widget.SeekBar

class OpacitySeekBarListener(private val fragment: DrawableFeatureOpacityFragment) : SeekBar.OnSeekBarChangeListener {
    /**
     * fromUser is ignored, so programmatic setProgress calls also apply opacity.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        fragment.applyOpacity(progress, false)
        fragment.binding!!.label.setText("$progress%")
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        val i = seekBar.progress
        fragment.layerIndex = i
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.applyOpacity(seekBar.progress, true)
    }
}
