/*
 * Handles a sticker tap in four steps: an analytics event with the element's id and title, a
 * category load launched on the fragment's lifecycle scope without waiting, a canvas add, and
 * onStickerSelected.
 */
package app.editor.sticker

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import template.model.Element

/**
 * Handles sticker element clicks.
 */
class StickerClickHandler(private val fragment: StickerCategoriesFragment) :
    (Element, Int) -> Unit {

    override fun invoke(p1: Element, p2: Int) {
        // --- Analytics Logic ---
        val bundle = Bundle()
        bundle.putString("element_id", p1.id.toString())
        bundle.putString("category_name", p1.title)
        fragment.analyticUtil.logEvent(bundle, "element_sticker")

        // --- Coroutine Launch Logic ---
        fragment.lifecycleScope.launch { fragment.loadCategoryStickers(p1) }

        // --- Sticker Selection Logic ---
        val url = p1.fileUrl
        // A null fileUrl skips only the canvas add; the event, the load and the selection still
        // happen.
        if (null != url) {
            fragment.editorViewModel.addStickerToCanvas(url)
        }

        // --- Final Action ---
        fragment.onStickerSelected()
    }
}
