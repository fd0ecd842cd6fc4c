/*
 * Loads the drawable behind the URI through the view model's request manager. When a drawable
 * arrives, it wraps it in a new image sticker and hands that to the view model as a show-sticker
 * action. A null drawable adds nothing.
 */
package app.editor

import app.sticker.action.ShowStickerAction
import image.ImageSticker as StickerImage

import android.net.Uri
import com.melbera.presentation.screen.editor.EditorViewModel

class AddStickerToCanvasAction(
    private val viewModel: EditorViewModel,
    private val uri: Uri
) {
    suspend operator fun invoke() {
        EditorViewModel.loadDrawable(viewModel.requestManager, uri) { drawable ->
            if (drawable != null) {
                val sticker = StickerImage()
                // Small drawables get the configured sticker size instead of their own
                if (drawable.intrinsicWidth < 100) {
                    // Falls back to the maximum canvas size when the editor state has no data or
                    // no sticker settings.
                    val size = viewModel.editorState.value.data?.stickerSettings?.size
                        ?: EditorViewModel.MaxCanvasSize
                    sticker.targetWidth = size.width
                    sticker.targetHeight = size.height
                }
                sticker.setDrawable(drawable)
                viewModel.handleAction(ShowStickerAction(sticker))
            }
        }
    }
}
