package app.editor.sticker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the sticker paging data into the adapter
 * while the fragment's view lifecycle is at least started.
 *
 * @property fragment A reference to the StickerCategoriesFragment instance to access its view lifecycle, stickersViewModel and adapter.
 */
class StickerCategoriesStartCollector(
    private val fragment: StickerCategoriesFragment
) {
    /**
     * Suspends until the view lifecycle is destroyed, restarting collection on each start.
     */
    suspend fun collect() {
        // viewLifecycleOwner throws if the fragment has no view, so call this only after the view
        // is created.
        val viewOwner = fragment.viewLifecycleOwner

        // Collection restarts on each STARTED and is cancelled on STOPPED. collectLatest drops an
        // unfinished submitData when newer paging data arrives.
        viewOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val category = fragment
            val stickerFlow = fragment.stickersViewModel.stickers
            stickerFlow.collectLatest { category.adapter.submitData(it) }
        }

    }


}
