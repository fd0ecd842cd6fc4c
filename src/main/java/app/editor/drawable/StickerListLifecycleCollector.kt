/*
 * Feeds the recent-stickers paging stream into the adapter while the fragment's view is at least
 * started.
 */
package app.editor.drawable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import collage.ui.BackgroundAdapter
import kotlinx.coroutines.flow.collectLatest

internal class StickerListLifecycleCollector(
    private val fragment: StickersFragment,
    private val callbacks: BackgroundAdapter,
) {

    suspend operator fun invoke() {
        // Suspends until the view lifecycle is destroyed, restarting collection on each start;
        // collectLatest cancels an unfinished submit when newer data arrives.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.stickersViewModel.recentStickers.collectLatest {
                callbacks.submitData(it)
            }
        }
    }

}
