/*
 * Collects the templates view model's filters flow while the fragment's view lifecycle is at least
 * STARTED, and submits each PagingData to the fragment's adapter. Collection is cancelled when the
 * view drops below STARTED and restarts with a fresh collector when it returns.
 */
package app.editor.design

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import com.melbera.presentation.screen.editor.design.DesignFragment
import kotlinx.coroutines.flow.collectLatest

class AdapterLoadStateFlowLauncher(private val fragment: DesignFragment) {
  suspend fun launch() {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
      TemplatesCollector(fragment).collect()
    }
  }

  private class TemplatesCollector(private val fragment: DesignFragment) {
    suspend fun collect() {
      AdapterLoadStateBinder(fragment).let { binder ->
        fragment.templatesViewModel.filters.collectLatest { binder.bind(it) }
      }
    }

    private class AdapterLoadStateBinder(private val fragment: DesignFragment) {
      suspend fun bind(pagingData: PagingData<*>) {
        // Because collectLatest is used, a newer PagingData cancels a submitData call that is
        // still suspended.
        fragment.adapter.submitData(pagingData)
      }
    }
  }
}
