/*
 * Turns slider drags into stroke-width updates: touch start records the halved starting value, and
 * each change or release dispatches the halved current value.
 */
package editor.text.widget

import android.widget.SeekBar

internal class StrokeSeekBarListener(

    private val fragment: TextFeatureStrokeFragment,

    ) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, i: Int, z: Boolean) {

        // Integer halving, so progress 7 and 6 both give 3. Only user changes
        // dispatch here.
        val strokeValue = i / 2

        if (z) fragment.dispatchStrokeValue(strokeValue, false)

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

        val strokeValue = seekBar.progress / 2

        fragment.initialStickerState = strokeValue

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

        val strokeValue = seekBar.progress / 2

        // Release dispatches with the flag set to true, so the fragment can tell it apart from
        // in-drag updates.
        fragment.dispatchStrokeValue(strokeValue, true)

    }
}
