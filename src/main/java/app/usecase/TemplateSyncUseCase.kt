package app.usecase

import androidx.paging.PagingData
import app.model.Result
import app.repository3.TemplateApi
import design.model.Template
import kotlinx.coroutines.flow.Flow

/**
 * Use case backed by the template repository.
 */
class TemplateSyncUseCase(val templateRepository: TemplateApi, mode: Int) {

    /** The templates marked as favourites, page by page. */
    suspend fun getFavoriteTemplates(): Flow<PagingData<Template>> =
        templateRepository.queryPaged(null, null, true)

    /** Flips [template]'s favourite mark and keeps it. */
    suspend fun toggleFavorite(template: Template): Result<Unit> = templateRepository.updateRemote(template)

    /** The templates of the category [categoryId], page by page. */
    fun fetchTemplates(categoryId: Long): Flow<PagingData<Template>> =
        templateRepository.findCached(categoryId, null)
}
