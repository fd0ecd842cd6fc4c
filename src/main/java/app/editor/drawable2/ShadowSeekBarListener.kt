/*
 * Mirrors seek bar progress into the value label, and only user changes are sent to
 * applyShadowValue: false while dragging, then true once on release.
 */
package app.editor.drawable2

import android.widget.SeekBar

class ShadowSeekBarListener(private val fragment : DrawableFeatureShadowFragment) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        fragment.binding!!.textSeekBarValue.text = progress.toString()
        if (fromUser)
            fragment.applyShadowValue(progress, false)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Stores the progress at the start of a drag in layerIndex.
        fragment.layerIndex = seekBar.progress
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.applyShadowValue(seekBar.progress, true)
    }
}
