/*
 * Drives the stroke sheet's progress bar and colour list from the fonts load state while the view
 * is at least started: loading shows the bar, success appends any data and hides it, and an error
 * only hides it.
 */
package editor.text.widget

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import app.charu.photo_frame_collage_maker.databinding.FragmentTextFeatureStrokeBinding
import android.widget.ProgressBar
import ui.model.LoadState

class ProgressSyncCollector(private val fragment: TextFeatureStrokeFragment) {

    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.textViewModel.fonts.collectLatest { state ->
                when (state) {
                    is LoadState.Success -> {
                        // A success with null data still hides the bar but adds nothing.
                        state.data?.let { colors ->
                            fragment.colorsAdapter.addData(colors)
                        }
                        fragment.binding.progressBar.visibility = View.GONE
                    }
                    is LoadState.Error -> fragment.binding.progressBar.visibility = View.GONE
                    is LoadState.Loading -> {
                        fragment.binding.progressBar.visibility = View.VISIBLE
                    }
                    else -> Unit
                }
            }
        }
    }
}

/**
 * Suspends until the view lifecycle is destroyed or the calling coroutine is cancelled, because
 * repeatOnLifecycle returns only then.
 */
internal suspend fun TextFeatureStrokeFragment.collectProgressSync() = ProgressSyncCollector(this).collect()

/** The sheet's progress bar; the collector runs only while the view (and so the binding) is alive. */
private val FragmentTextFeatureStrokeBinding?.progressBar: ProgressBar get() = this!!.progressBar

/**
 * Calls colorList() again on each access rather than caching the adapter.
 */
private val TextFeatureStrokeFragment.colorsAdapter get() = colorList()
