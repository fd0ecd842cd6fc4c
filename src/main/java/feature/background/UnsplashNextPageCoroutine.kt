/*
 * Loads the next page of photo search results for the query held in the view model and appends it
 * to patternState. selectedTab serves as the page number, so it depends on an earlier search
 * having set selectedColor and page 1. Because the page is lowered again on failure, calling this
 * again asks for the same page.
 */
package feature.background

import app.model.Failure
import app.model.Result
import com.melbera.presentation.screen.editor.feature.background.BackgroundViewModel
import ui.model.LoadState

class UnsplashNextPageCoroutine(val viewModel: BackgroundViewModel) {
    suspend fun execute() {
        // The page number advances before the request and is rolled back if it fails.
        viewModel.selectedTab = viewModel.selectedTab + 1
        val result =
            viewModel.backgroundRepository.remote
                .searchPhotos(query = viewModel.selectedColor, page = viewModel.selectedTab)
        when (result) {
            is Result.Success -> {
                // Appends to the current data, treating null data, as after Loading or Error, as
                // empty; pages 1 and 2 of 20 items each leave 40 items.
                viewModel.patternState.value = LoadState.Success(
                    (viewModel.patternState.value.data
                        ?: listOf()).plus(result.data)
                )
            }
            is Result.Error -> {
                // A failure without an exception of its own is reported with its reason.
                val throwable = when (val failure = result.failure) {
                    is Failure.NetworkFailure -> failure.exception ?: Exception(failure.reason)
                    is Failure.HttpClientFailure -> failure.exception ?: Exception("HTTP request failed")
                    is Failure.CacheFailure -> failure.exception
                    is Failure.ApiFailure -> failure.exception
                }
                viewModel.selectedTab = viewModel.selectedTab - 1
                // The error state carries no data, so items already shown are dropped from
                // patternState.
                viewModel.patternState.value = LoadState.Error(throwable)
            }
        }
    }
}
