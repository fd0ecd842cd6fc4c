package app.background2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log

/**
 * Invoked when a color swatch is tapped in the color palette grid.
 *
 * - Creates a [ColorDrawable] from the hex string.
 * - Logs an analytic event.
 * - Applies the drawable to the selected layer.
 */
class ColorPickedAction(
    private val fragment: BackgroundSheetFragment
) : ((String) -> Unit) {
    /**
     * colorHex must be parseable by Color.parseColor, e.g. "#FF0000"; otherwise
     * IllegalArgumentException is thrown.
     */
    override fun invoke(colorHex: String) {
        val drawable = ColorDrawable(Color.parseColor(colorHex))

        Log.d("_colorAdapter", "initAdapters: called")
        fragment.analyticUtil.logEvent(null, "template_color")

        // Throws when no layer is selected, after the analytic event is logged.
        fragment.editorViewModel.setLayerBackground(drawable, fragment.selectedLayer!!)
    }
}
