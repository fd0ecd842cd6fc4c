package app.usecase

import androidx.paging.PagingData
import app.repository3.TemplateApi
import design.model.Template
import kotlinx.coroutines.flow.Flow

/**
 * Use case backed by the template repository.
 */
class TemplateFavoriteUseCase(val templateRepository: TemplateApi, mode: Int) {

    /** The templates that match [query], page by page. */
    fun search(query: String): Flow<PagingData<Template>> = templateRepository.findCached(null, query)
}
