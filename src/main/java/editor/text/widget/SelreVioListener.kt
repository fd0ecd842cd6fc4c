/*
 * Applies each picked solid color to the sheet's text item through a SolidColorBinding; with no
 * text item, the pick is ignored.
 */
package editor.text.widget

import app.colorpicker.SelreVioFragment
import app.sticker.binding.SolidColorBinding

class SelreVioListener(
    private val sheet: TextFeatureSelreVio,
) : SelreVioFragment.OnSheetColorChangedListener {
    override fun onColorChanged(color: Int) {
        sheet.textItem?.let { item ->
            sheet.viewModel.applyBinding(SolidColorBinding(color, item))
        }
    }
}

private val TextFeatureSelreVio.textItem get() = selectedTextItem()
