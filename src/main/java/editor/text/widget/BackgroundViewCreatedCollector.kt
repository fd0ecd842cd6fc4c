/*
 * Collects the text view model's colors load state while the fragment's view is at least STARTED,
 * appending each successful batch to the background adapter and showing the progress bar only
 * while loading. The private extension properties at the bottom reach the view model, adapter and
 * binding through the fragment's own accessors.
 */
package editor.text.widget

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melbera.presentation.screen.editor.feature.text.TextFeatureViewModel
import kotlinx.coroutines.flow.collectLatest
import ui.model.LoadState

internal suspend fun TextFeatureBackgroundFragment.collectBackgroundState() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        textFeatureViewModel.colors.collectLatest { state ->
            when (state) {
                is LoadState.Success -> {
                    // Batches are appended, not replaced: with 5 rows present and 3 arriving,
                    // positions 5 to 7 are announced as inserted; null data only hides the bar.
                    state.data?.let {
                        val start = backgroundAdapter.backgrounds.size
                        backgroundAdapter.backgrounds.addAll(it)
                        backgroundAdapter.notifyItemRangeInserted(start, it.size)
                    }
                    binding!!.progressBar.visibility = View.GONE
                }

                is LoadState.Error -> {
                    binding!!.progressBar.visibility = View.GONE
                }

                is LoadState.Loading -> {
                    // Show loading indicator
                    binding!!.progressBar.visibility = View.VISIBLE
                }
            }
        }
    }
}

internal suspend fun TextFeatureBackgroundFragment.collectBackgroundViewCreated() = collectBackgroundState()

private val TextFeatureBackgroundFragment.textFeatureViewModel get() = textViewModel()

private val TextFeatureBackgroundFragment.backgroundAdapter get() = backgroundList()

private val TextFeatureBackgroundFragment.binding get() = sheetBinding()
