package app.editor

import app.sticker.action.SwapZIndexAction
import com.melbera.presentation.screen.editor.EditorActivity

/**
 * Swaps the z-order of two stickers through the view model.
 */
class StickerSwapHandler(
    val activity: EditorActivity
) : (Int, Int) -> Unit {

    /**
     * Both indices address the canvas sticker list, and an index out of range throws. The swap
     * goes through handleAction as an action instead of editing the list directly.
     */
    override fun invoke(fromIndex: Int, toIndex: Int) {
        val stickerList = activity.binding.canvasView.stickerArrayList
        val fromSticker = stickerList[fromIndex]
        val toSticker = stickerList[toIndex]

        val swapAction = SwapZIndexAction(fromSticker, toSticker)
        activity.viewModel.handleAction(swapAction)
    }
}
