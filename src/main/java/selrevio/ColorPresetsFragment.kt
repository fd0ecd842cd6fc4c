package selrevio

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.charu.photo_frame_collage_maker.R

/** A row of preset colours: a tap reports the colour; cross and back report themselves. */
class ColorPresetsFragment(private val listener: ColorPresetsListener) : Fragment(R.layout.fragment_color_presets) {

    interface ColorPresetsListener {
        fun onColorSelected(color: Int)
        fun onCrossClicked()
        fun onBackClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val row = view.findViewById<LinearLayout>(R.id.presets)
        for (color in PRESETS) {
            row.addView(View(view.context).apply {
                setBackgroundColor(color)
                setOnClickListener { listener.onColorSelected(color) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f).apply { setMargins(4, 0, 4, 0) })
        }
        view.findViewById<View>(R.id.btn_cross).setOnClickListener { listener.onCrossClicked() }
        view.findViewById<View>(R.id.btn_back).setOnClickListener { listener.onBackClicked() }
    }

    companion object {
        val PRESETS = intArrayOf(Color.BLACK, Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA)
    }
}
