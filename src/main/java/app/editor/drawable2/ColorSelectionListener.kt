/*
 * Forwards each picked colour to the editor view model as a ColorFilterItem for the fragment's
 * selected layer.
 */
package app.editor.drawable2

import app.colorpicker.SelreVioFragment
import app.editor.items.ColorFilterItem

class ColorSelectionListener(
    private val fragment: DrawableFeatureSelreVio
) : SelreVioFragment.OnSheetColorChangedListener {

    override fun onColorChanged(color: Int) {
        // This throws while selectedLayer is still null.
        ColorFilterItem(color, fragment.selectedLayer!!).also { colorFilterItem ->
            fragment.viewModel2.handleAction(colorFilterItem)
        }
    }

}
