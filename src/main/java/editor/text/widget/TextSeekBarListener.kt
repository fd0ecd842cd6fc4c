/*
 * Routes spacing seek-bar input to the fragment. User drags send uncommitted spacing changes, and
 * releasing the thumb sends the final one.
 */
package editor.text.widget

import android.util.Log
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

class TextSeekBarListener(
    val fragment: TextSpacingFragment
) : OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        // Every change is logged, including ones not made by the user, which are otherwise
        // ignored.
        Log.d("xyz", "Seek value: $progress")
        if (fromUser) fragment.dispatchSpacingChange(progress, isFinalCommit = false)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        val progress = seekBar.progress
        // The progress at touch start is stored in targetIndex.
        fragment.targetIndex = progress
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val progress = seekBar.progress
        fragment.dispatchSpacingChange(progress, isFinalCommit = true)
    }
}
