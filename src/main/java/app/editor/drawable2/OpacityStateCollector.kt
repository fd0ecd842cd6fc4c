/*
 * Mirrors the selected background image's opacity onto the seek bar, keeping the last
 * BackgroundImage when a different kind of value arrives.
 */
package app.editor.drawable2

import image.BackgroundImage
import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun DrawableFeatureOpacityFragment.collectOpacityState() {
    viewModel.currentAction.collectLatest { sticker ->
        if (sticker is BackgroundImage) {
            layerItem = sticker
        }
        layerItem?.let { bg ->
            val i = bg.opacity
            binding!!.seekBar.setProgress(i)
        }
    }
}
