/*
 * Streams a category's paged templates, cached in the view model's scope, into its filter state,
 * suspending while collection runs.
 */
package app.template.fetch

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.melbera.presentation.screen.template.TemplatesViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun TemplatesViewModel.fetchTemplatesSuspend(categoryId: Long) {
    templateRepository.fetchTemplates(categoryId).cachedIn(viewModelScope).collectLatest {
        filterState.value = it
    }
}
