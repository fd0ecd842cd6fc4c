/*
 * While the fragment is at least STARTED, collects designsViewModel.recent. On each Success it
 * replaces tagAdapter's items with the list in reverse order, then attaches tagAdapter to
 * recentRecyclerView. Other states are ignored.
 */
package app.editor.design

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melbera.presentation.screen.editor.design.DesignFragment
import kotlinx.coroutines.flow.collectLatest
import ui.model.LoadState

internal class TemplateListFlowLauncher(private val fragment: DesignFragment) {
  suspend fun launch() {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
      TemplateListCollector(fragment).collect()
    }
  }

  private class TemplateListCollector(private val fragment: DesignFragment) {
    suspend fun collect() {
      TemplateListAdapterUpdater(fragment).let { updater ->
        fragment.designsViewModel.recent.collectLatest { updater.update(it) }
      }
    }

    private class TemplateListAdapterUpdater(private val fragment: DesignFragment) {
      @Suppress("UNCHECKED_CAST")
      fun update(uiState: LoadState<Any?>) {
        when (uiState) {
          is LoadState.Success -> {
            val list = uiState.data as List<Nothing>?
            list?.let {
              fragment.tagAdapter.run {
                // Replace the items and show them newest first
                items.run {
                  // The old count has to be read before clear() empties the items, because the
                  // removal notification needs it.
                  val size = size
                  clear()
                  notifyRangeRemoved(size, 0)
                  addAll(list)
                  // Reversing after addAll gives newest first; for example, [a, b, c] becomes [c,
                  // b, a].
                  reverse()
                  // list.size equals the new item count because the items were emptied just before
                  // addAll.
                  notifyRangeInserted(list.size, 0)
                }
              }
            }
            // This runs on every Success, even when data is null and the items were left as they
            // were.
            fragment.binding!!.recentRecyclerView.adapter = fragment.tagAdapter
          }

          else -> Unit
        }
      }
    }
  }
}
