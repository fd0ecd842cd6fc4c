/*
 * Handles a tap on a sticker: starts a detail fetch, adds the sticker's file URL to the canvas
 * when present, pops back to the StickersFragment entry and dismisses.
 */
package app.editor.drawable

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import template.model.Element

class StickerItemClickHandler(private val fragment: StickersFragment) :
    (Element) -> Unit {

    override fun invoke(element: Element) {
        // The fetch runs asynchronously, so the canvas update and dismissal below never wait for
        // it.
        fragment.lifecycleScope.launch {
            fragment.stickersViewModel.favoriteRepo.elementRepository.fetchDetail(element)
        }
        if (element.fileUrl != null)
            fragment.editorViewModel.addStickerToCanvas(element.fileUrl!!)
        fragment.parentFragmentManager.popBackStack(
            StickersFragment::class.simpleName, 0
        )
        fragment.onDismiss()
    }

}
