/*
 * Turns slider motion into hue changes: touch start records the start value, each progress change
 * sends an uncommitted change and updates the degree label, and release sends the committed one.
 */
package app.editor.drawable2

import android.widget.SeekBar

class HueSeekBarChangeListener(private val fragment: DrawableFeatureHueFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean,
    ) {
        fragment.dispatchHueChange(progress, false)
        val binding = fragment.binding!!
        binding.value.text = "$progress°"

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        val progress = seekBar.progress
        // Runs before the drag's changes, so each HueItem in that drag starts from this value.
        fragment.startProgress = progress
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val progress = seekBar.progress
        fragment.dispatchHueChange(progress, true)
    }
}
