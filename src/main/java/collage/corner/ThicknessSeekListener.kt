/*
 * Relays seek bar changes from CornerThicknessFragment. Each change updates the label and reports
 * to the fragment's listener, and the value is saved under CORNER_KEY when a drag ends.
 */
package collage.corner

import android.annotation.SuppressLint
import android.widget.SeekBar
import com.google.android.material.textview.MaterialTextView

class ThicknessSeekListener(val thicknessFragment: CornerThicknessFragment) : SeekBar.OnSeekBarChangeListener {
    @SuppressLint("SetTextI18n")
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean){
        // fromUser is not checked, so changes made in code after attachment are reported too. For
        // progress 8, the label reads "8%" and the listener gets 16.
        val binding = thicknessFragment.binding
        (binding!!.percentageOrCountType as MaterialTextView).text = "${progress}%"

        // the listener gets twice the shown percentage
        thicknessFragment.thicknessListener?. onThicknessChanged(progress * 2)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?){
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?){
        thicknessFragment.defaultSharedPref.prefs.edit().putInt(CornerThicknessFragment.CORNER_KEY, seekBar?.progress ?: 0).apply()
    }
}
