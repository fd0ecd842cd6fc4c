package app.editor.sticker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import collage.ui.BackgroundAdapter
import kotlinx.coroutines.flow.collectLatest

/** Collects the searched stickers into the adapter while the fragment's view is at least started. */
class SearchedStickerListCollector(
    private val fragment: SearchedStickersFragment,
    private val adapter: BackgroundAdapter
) {
    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.stickersViewModel.favoriteStickers.collectLatest { adapter.submitData(it) }
        }
    }
}
