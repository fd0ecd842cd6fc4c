/*
 * Handles slider events for ThicknessFragment: each progress change updates the percentage label
 * and is reported inverted at once, while the position is saved only when a touch ends.
 */
package app.collage.thickness

import android.annotation.SuppressLint
import android.widget.SeekBar
import com.google.android.material.textview.MaterialTextView

internal class ThicknessSeekListener(private val fragment: ThicknessFragment) : SeekBar.OnSeekBarChangeListener {
    @SuppressLint("SetTextI18n")
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        (fragment.binding!!.percentageText as MaterialTextView).text = "$progress%"
        // The listener receives the inverse of the slider value
        fragment.listener?.onAreaScaleChanged(100 - progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // A null seek bar saves 0; saving on release writes one value per drag.
        val progress = seekBar?.progress ?: 0
        fragment.defaultSharedPref.prefs.edit().putInt("_CurrentCollageThickness", progress).apply()
    }
}
