/*
 * Collects the ViewModel's drafts flow while the fragment's view lifecycle is at least CREATED,
 * and mirrors each LoadState into the adapter list, the empty-content text and the progress bar.
 * repeatOnLifecycle cancels collection when the view lifecycle drops below CREATED and starts a
 * new collector when it comes back.
 */
package app.draft

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melbera.presentation.screen.draft.DraftsFragment
import draft.Draft
import kotlinx.coroutines.flow.FlowCollector
import ui.model.LoadState

/**
 * Registers Flow collectors for drafts loading.
 */
class DraftsFlowRegistration(
    private val fragment: DraftsFragment
) {
    suspend fun registerFlow() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            DraftsStateCollector(fragment).collect()
        }
    }

    private class DraftsStateCollector(
        private val fragment: DraftsFragment
    ) {
        suspend fun collect() {
            fragment.viewModel.drafts.collect(DraftsLoadingCollector(fragment))
        }
    }

    /**
     * Generic over T so it can serve as the collector for the drafts flow; values are told apart
     * by runtime type checks, and anything other than Success or Loading is ignored.
     */
    private class DraftsLoadingCollector<T>(
        private val fragment: DraftsFragment
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            when (value) {
                is LoadState.Success<*> -> {
                    // A null payload skips the adapter update and hides the empty text, because
                    // null?.isEmpty() is never true.
                    @Suppress("UNCHECKED_CAST")
                    val items = value.data as List<Draft>?

                    items?.let {
                        fragment.adapter.apply {
                            val currentSize = draftList.size
                            draftList.clear()
                            // The old size is read before clearing; with 3 old drafts this gives
                            // notifyItemRangeRemoved(0, 3) before the full refresh.
                            notifyItemRangeRemoved(0, currentSize)
                            draftList.addAll(it)
                            notifyDataSetChanged()
                        }
                    }

                    // With no binding, emit returns here after the adapter is updated but before
                    // the text and progress bar are touched.
                    with(fragment.binding ?: return) {
                        txtNoContent.visibility =
                            if (items?.isEmpty() == true) View.VISIBLE else View.GONE
                        progressBar.visibility = View.GONE
                    }
                }

                is LoadState.Loading<*> -> {
                    fragment.binding?.progressBar?.visibility = View.VISIBLE
                }

                else -> Unit
            }
        }
    }
}
