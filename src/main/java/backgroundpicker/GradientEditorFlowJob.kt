/*
 * While the fragment's view is at least STARTED, collects the editor's selected sticker and stores
 * it as selectedGradient. The value is null when the sticker is not a BackgroundImage. Collection
 * restarts each time the view returns to STARTED.
 */
package backgroundpicker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import image.BackgroundImage
import util.DrawableUtils.collectFlow

suspend fun GradientEditorFlowJob(fragment: GradientColorFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        GradientColorFragment.initialIndex
        fragment.editorViewModel
            .getSelectedSticker()
            .collectFlow(
                collector = { it ->
                fragment.selectedGradient =
                    (it as? BackgroundImage)
            })
    }
}
