/*
 * Builds a paged font request with all four filters null and caches the pages in viewModelScope.
 * Each emitted page set is written to fontPages().
 */
package app.editor.text

import analytics.buildRequest
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.melbera.presentation.screen.editor.feature.text.TextFeatureViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun fetchFontsCoroutine(viewModel: TextFeatureViewModel) {
    // collectLatest keeps the caller suspended for as long as the flow emits.
    viewModel.fontStore
        .repository.buildRequest(null, null, null, null)
        .cachedIn(viewModel.viewModelScope)
        .collectLatest { value -> viewModel.textState.value = value }
}

private val TextFeatureViewModel.fontStore get() = textStore()

private val TextFeatureViewModel.textState get() = fontPages()
