/*
 * Collects the view model's feature list while the fragment's view is at least STARTED and passes
 * each list to the adapter. Each emission hides the sheet, shows the main view only for a
 * non-empty list, and then pops the back stack. collectLatest cancels an unfinished pass when a
 * newer list arrives.
 */
package app.editor

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melbera.presentation.screen.editor.FeaturesFragment
import kotlinx.coroutines.flow.collectLatest
import editor.sheet.SheetState
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope

/** The fragment's list observer as a coroutine body, for launch(block = ...). */
class FeaturesListObserver(private val fragment: FeaturesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.observeFeaturesList()
}

/** A new list closes the tool that the previous one opened. */
private fun FragmentManager.Q() = popBackStack()

suspend fun FeaturesFragment.observeFeaturesList() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.featureItems.collectLatest { featureItems ->
            val binding = this@observeFeaturesList.binding ?: return@collectLatest
            val adapter = featureAdapter
            binding.mainView.isVisible = featureItems.isNotEmpty()

            // The sheet is hidden before the list is swapped, so a cancelled pass can stop here
            // before setItems runs.
            viewModel.sheetState.emit(SheetState.Hidden)

            adapter.setItems(featureItems)

            I().Q()
        }
    }
}
