/*
 * Refills SolidColorFragment's colour adapter from solid-colour load states while the view is
 * started, and restarts collection each time the view returns to STARTED. A Success with data
 * replaces every item and hides the progress bar; errors and loading only show a toast.
 */
package backgroundpicker

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.util.showToast
import kotlinx.coroutines.launch
import ui.model.LoadState

fun SolidColorFragment.RegisterFlowJob() = viewLifecycleOwner.lifecycleScope.launch {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        backgroundViewModel.solidColors.collect { loadState ->
            when (loadState) {
                is LoadState.Success -> {
                    val solidColorsLIst = loadState.data
                    // Null data in a Success leaves the list and the progress bar as they are.
                    if (solidColorsLIst != null) {
                        val adapter = colorAdapter
                        adapter.items.let {
                            // The size is taken before clear so the removal notice spans every old
                            // row; 3 old and 6 new give removed(0, 3) and then inserted(0, 6).
                            val itemCount = it.size
                            it.clear()
                            adapter.notifyItemRangeRemoved(0, itemCount)
                            it.addAll(solidColorsLIst)
                            adapter.notifyItemRangeInserted(0, it.size)
                        }

                        binding!!.progressBar.visibility = View.GONE
                    }
                }
                is LoadState.Error -> {
                    // Show error state
                    context?.showToast("Something went wrong.")
                }
                is LoadState.Loading -> {
                    // Show loading state
                    context?.showToast("Loading...")
                }
            }
        }
    }
}
