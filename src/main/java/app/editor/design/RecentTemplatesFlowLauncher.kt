/*
 * While the fragment itself, not its view lifecycle, is at least STARTED, collects
 * designsViewModel.results. On each Success it passes the data to itemAdapter.setTags and attaches
 * itemAdapter to the results recycler view. Every other state is ignored, and a newer emission
 * cancels work on the previous one.
 */
package app.editor.design

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melbera.presentation.screen.editor.design.DesignFragment
import kotlinx.coroutines.flow.collectLatest
import ui.model.LoadState

internal class RecentTemplatesFlowLauncher(private val fragment: DesignFragment) {
  suspend fun launch() {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
      RecentTemplatesCollector(fragment).collect()
    }
  }

  private class RecentTemplatesCollector(private val fragment: DesignFragment) {
    suspend fun collect() {
      RecentTemplatesAdapterUpdater(fragment).let { updater ->
        fragment.designsViewModel.results.collectLatest { updater.update(it) }
      }
    }

    private class RecentTemplatesAdapterUpdater(private val fragment: DesignFragment) {
      @Suppress("UNCHECKED_CAST")
      fun update(uiState: LoadState<Any?>) {
        when (uiState) {
          is LoadState.Success -> {
            (uiState.data as List<Nothing>?)?.let { fragment.itemAdapter.setTags(it) }
            // This runs on every Success, even when data is null and setTags was skipped.
            fragment.binding!!.resultsRecyclerView.adapter = fragment.itemAdapter
          }

          else -> Unit
        }
      }
    }
  }
}
