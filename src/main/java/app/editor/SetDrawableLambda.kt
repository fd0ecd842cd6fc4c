/*
 * Drawable callback that wraps a non-null drawable in a new image sticker and sends it to the view
 * model as a show-sticker action; null is ignored.
 */
package app.editor

import app.sticker.action.ShowStickerAction
import image.ImageSticker as StickerImage

import android.graphics.drawable.Drawable
import com.melbera.presentation.screen.editor.EditorViewModel

class SetDrawableLambda(
    private val viewModel: EditorViewModel
) : (Drawable?) -> Unit {
    override fun invoke(drawable: Drawable?) {
        drawable?.let { d ->
            viewModel.handleAction(
                ShowStickerAction(
                    StickerImage().also { it.setDrawable(d) }
                )
            )
        }
    }
}
