/*
 * Looks up the colour picker's preview views and its four canvases, once, when the binding is
 * constructed from an inflated root. Each property is typed to its widget class, so callers get no
 * casts. bind wraps a view that is already inflated.
 */
package colorbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import app.charu.photo_frame_collage_maker.R
import com.velnonor.color_picker.view.CanvasAlpha
import com.velnonor.color_picker.view.CanvasBlack
import com.velnonor.color_picker.view.CanvasColors
import com.velnonor.color_picker.view.CanvasPicker

/** Views of fragment_color_picker: the previous and current colour and the picker canvases. */
class ColorPickerBinding(private val root: View) : ViewBinding {
    val colorOld: View = root.findViewById(R.id.color_old)
    val colorCurrent: View = root.findViewById(R.id.color_current)
    /**
     * Assigned to a non-null type, so a layout without this id fails when the binding is built.
     */
    val canvasPicker: CanvasPicker = root.findViewById(R.id.canvas_picker)
    val canvasColors: CanvasColors = root.findViewById(R.id.canvas_colors)
    val canvasWhite2black: CanvasBlack = root.findViewById(R.id.canvas_white2black)
    val canvasAlpha: CanvasAlpha = root.findViewById(R.id.canvas_alpha)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = ColorPickerBinding(view)
    }
}
