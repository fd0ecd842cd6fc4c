/*
 * Reacts to the opacity seek bar. Every progress change, whether from the user or from code,
 * updates the label and sends the listener progress*255/100, so 50 gives 127. The percentage is
 * saved only when a drag ends.
 */
package app.opacity

import android.annotation.SuppressLint
import android.widget.SeekBar

class OpacitySeekBarListener(private val fragment: OpacityFragment) : SeekBar.OnSeekBarChangeListener {

    @SuppressLint("SetTextI18n")
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        fragment.binding.opacityPercentage.text = "$progress%"
        // Percent to alpha: 100 is 255
        fragment.listener?.onOpacityChanged(progress * 255 / 100)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // No-op
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // If seekBar is null, 0 is saved.
        val progress = seekBar?.progress ?: 0
        fragment.defaultSharedPref.prefs.edit()
            .putInt("_CurrentCollageOpacity", progress)
            .apply()
    }
}
