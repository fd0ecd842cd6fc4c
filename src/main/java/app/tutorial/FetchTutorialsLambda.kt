package app.tutorial

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.melbera.presentation.screen.tutorial.TutorialViewModel
import kotlinx.coroutines.flow.collectLatest
import template.model.Category.CategoryType

// Loads the video tutorials page by page and publishes the latest paging data to the state flow.
internal suspend fun TutorialViewModel.fetchTutorials() {
    // cachedIn keeps loaded pages in viewModelScope, so a fragment that collects again reuses them
    // instead of reloading.
    useCase.elementRepository
        .pagedTemplates(categoryType = CategoryType.VIDEO)
        .cachedIn(viewModelScope)
        .collectLatest { state.value = it }
}
