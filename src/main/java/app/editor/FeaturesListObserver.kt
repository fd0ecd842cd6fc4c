package app.editor

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melbera.presentation.screen.editor.FeaturesFragment
import kotlinx.coroutines.flow.collectLatest
import editor.sheet.SheetState

suspend fun FeaturesFragment.observeFeaturesList() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.featureItems.collectLatest { featureItems ->
            binding.mainView.isVisible = featureItems.isNotEmpty()

            // The sheet is hidden on every emission, before the adapter gets the new items.
            viewModel.sheetState.emit(SheetState.Hidden)

            adapter.setItems(featureItems)

            I().Q()
        }
    }
}
