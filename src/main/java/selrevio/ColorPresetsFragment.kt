/*
 * Builds its view in code: a six-column grid of square swatches from R.array.colors, with More and
 * Done buttons stacked below. Every action goes to the optional listener, and with a null listener
 * taps do nothing. The listener's defaults chain: a swatch tap calls onColorPicked, which forwards
 * to onColorSelected and onProgressChanged. Done calls onClose, which runs onCrossClicked (then
 * onCloseClicked) and onDone (then onCancel), so an implementer can override whichever name it
 * uses.
 */
package selrevio

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.charu.photo_frame_collage_maker.R

/**
 * The preset colours (R.array.colors) as a grid of swatches: a tap reports the colour, the
 * buttons close the presets or switch to the fixed colours.
 */
class ColorPresetsFragment(private val listener: ColorPresetsListener? = null) : DialogFragment() {

    interface ColorPresetsListener {
        fun onColorSelected(color: Int) {}
        /**
         * Overriding onColorSelected or onProgressChanged alone is enough; overriding
         * onColorPicked itself replaces both calls.
         */
        fun onColorPicked(color: Int) {
            onColorSelected(color)
            onProgressChanged(color)
        }
        /** A picked colour, as the stroke sheet names it. */
        fun onProgressChanged(progress: Int) {}
        fun onCancel() {}
        fun onDone() = onCancel()
        fun onClose() {
            onCrossClicked()
            onDone()
        }
        fun onCrossClicked() = onCloseClicked()
        fun onCloseClicked() {}
        fun onCloseClickedFromParent() {}
        fun onBackClicked() {}
        fun onOpenFixedColors() {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 40 dp in pixels: at density 2.0, this is 80 px.
        val size = (40 * resources.displayMetrics.density).toInt()
        val grid = GridLayout(context).apply { columnCount = 6; id = R.id.presets }
        for (code in resources.getStringArray(R.array.colors)) {
            // Color.parseColor throws IllegalArgumentException on a code it cannot read, so each
            // array entry must be a colour string such as #RRGGBB.
            val color = Color.parseColor(code)
            grid.addView(View(context).apply {
                setBackgroundColor(color)
                // The colour code doubles as the swatch's accessibility label.
                contentDescription = code
                setOnClickListener { listener?.onColorPicked(color) }
            }, GridLayout.LayoutParams().apply { width = size; height = size; setMargins(4, 4, 4, 4) })
        }
        // More only tells the listener; this fragment does not dismiss itself.
        val more = Button(context).apply { text = "More"; setOnClickListener { listener?.onOpenFixedColors() } }
        // Done does not dismiss the dialog either; closing is left to the listener.
        val done = Button(context).apply { text = "Done"; setOnClickListener { listener?.onClose() } }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(grid)
            addView(more)
            addView(done)
        }
    }
}
