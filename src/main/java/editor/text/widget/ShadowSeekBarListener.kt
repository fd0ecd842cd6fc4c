/*
 * Routes shadow seek-bar input to the fragment. User drags update the label and preview the
 * shadow, and releasing the thumb commits the final value.
 */
package editor.text.widget

import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

class ShadowSeekBarListener(
    val fragment: TextShadowFragment
) : OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        // Both steps ignore progress changes that were not made by the user.
        if (fromUser) fragment.binding!!.textSeekBarValue.text = progress.toString()
        if (fromUser) fragment.applyShadowEffect(progress, isFinalCommit = false)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        val progress = seekBar.progress
        // The progress at touch start is kept in layerIndex.
        fragment.layerIndex = progress
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val progress = seekBar.progress
        fragment.applyShadowEffect(progress, isFinalCommit = true)
    }
}
