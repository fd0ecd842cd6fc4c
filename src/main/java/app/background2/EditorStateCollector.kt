/*
 * Collects the editor's selected-layer flow, storing each layer on the fragment when it is a
 * BackgroundImage and null otherwise.
 */
package app.background2

import kotlinx.coroutines.flow.collect
import layer.BackgroundImage

internal class EditorStateCollector(private val fragment: BackgroundSheetFragment) {
    suspend operator fun invoke() {
        val zero = BackgroundSheetFragment.ZERO
        fragment.editorViewModel.selectedLayer.collect { layer ->
            fragment.selectedLayer = layer as? BackgroundImage
        }
    }
}
