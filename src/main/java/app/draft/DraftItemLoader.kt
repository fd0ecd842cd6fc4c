package app.draft

import app.model.Failure
import app.model.Result
import com.melbera.presentation.screen.draft.DraftsViewModel
import ui.model.LoadState

/**
 * Loads the draft at the given position and emits it as success state through the ViewModel.
 */
class DraftItemLoader(
    private val viewModel: DraftsViewModel,
    private val position: Int
) {
    suspend fun load() {
        // Every failure is ignored, so events keeps its previous value on error.
        when (val result = viewModel.draftRepository.execute()) {
            is Result.Error -> when (result.failure) {
                is Failure.CacheFailure -> {}
                is Failure.ApiFailure -> {}
                is Failure.HttpFailure -> {}
                is Failure.NetworkFailure -> {}
            }

            is Result.Success -> {
                // Position must be within the returned list, or this throws
                // IndexOutOfBoundsException.
                val draft = result.data[position]

                viewModel.events.value = LoadState.Success(draft)
            }
        }
    }
}
