/*
 * Starts a new photo search: it stores the query as selectedColor, resets the page to 1, clears
 * patternState to an empty success, then maps the first page's result into patternState.
 */
package feature.background

import app.common.helpers.CommonUtils
import com.melbera.presentation.screen.editor.feature.background.BackgroundViewModel
import ui.model.LoadState

class UnsplashSearchCoroutine(val viewModel: BackgroundViewModel, val query: String) {
    suspend fun execute() {
        viewModel.selectedColor = query
        viewModel.selectedTab = 1
        viewModel.patternState.value = (LoadState.Success(listOf()))
        val result =
            viewModel.backgroundRepository.remote
                .searchPhotos(query = viewModel.selectedColor, page = viewModel.selectedTab)
        CommonUtils.mapResultToState(viewModel.patternState, result)
    }
}
