/*
 * Reacts to each emitted sticker. When it is a BackgroundImage, the collector stores it on the
 * fragment, selects the shadow target at index 1, and shows the layer's shadow colour on the
 * colour picker button.
 */
package app.editor.drawable2

import image.BackgroundImage
import sticker.Sticker

class ShadowFlowCollector(private val fragment: DrawableFeatureShadowFragment) {
    suspend operator fun invoke(it: Sticker?) {
        if (it is BackgroundImage) {
            fragment.layerItem = it
            fragment.updateSelection(it, 1)

            fragment.binding!!.btnColorPicker.setCardBackgroundColor(
                fragment.layerItem!!.shadow.color
            )
        }
    }
}

/** The shadow value picked by its place in ShadowTarget (0 blur, 1 opacity, 2 horizontal, 3 vertical). */
private fun DrawableFeatureShadowFragment.updateSelection(item: BackgroundImage, target: Int) =
    updateSelection(item, ShadowTarget.values()[target])
