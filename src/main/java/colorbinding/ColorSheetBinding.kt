/*
 * Finds the colour sheet's views on construction: the picker button, the old and current colour
 * previews, the arrow, the hex text and the four canvases. Each view is looked up once from the
 * given root. bind only wraps a view that is already inflated; it does not inflate.
 */
package colorbinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.charu.photo_frame_collage_maker.R
import com.velnonor.color_picker.view.CanvasAlpha
import com.velnonor.color_picker.view.CanvasBlack
import com.velnonor.color_picker.view.CanvasColors
import com.velnonor.color_picker.view.CanvasPicker

/** Views of fragment_color_sheet: the picker canvases, previews and the hex value. */
class ColorSheetBinding(private val root: View) : ViewBinding {
    val btnPicker: View = root.findViewById(R.id.btn_picker)
    val colorOld: View = root.findViewById(R.id.color_old)
    val colorCurrent: View = root.findViewById(R.id.color_current)
    val icArrowRight: View = root.findViewById(R.id.ic_arrow_right)
    /**
     * The label where callers write the colour's value as text.
     */
    val textColorValue: TextView = root.findViewById(R.id.text_color_value)
    /**
     * A non-null typed property, so if the layout has no view with this id, building the binding
     * throws.
     */
    val canvasPicker: CanvasPicker = root.findViewById(R.id.canvas_picker)
    val canvasColors: CanvasColors = root.findViewById(R.id.canvas_colors)
    val canvasWhite2black: CanvasBlack = root.findViewById(R.id.canvas_white2black)
    val canvasAlpha: CanvasAlpha = root.findViewById(R.id.canvas_alpha)

    override fun getRoot(): View = root

    companion object {
        /**
         * Static for Java, so a caller can write ColorSheetBinding.bind(view) directly.
         */
        @JvmStatic
        fun bind(view: View) = ColorSheetBinding(view)
    }
}
