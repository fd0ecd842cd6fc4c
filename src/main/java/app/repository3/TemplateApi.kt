package app.repository3

import app.model.Result
import design.model.Template
import draft.Draft
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import template.model.Category

interface TemplateApi {

    suspend fun loadNames(): List<String>

    suspend fun fetchAll(): Long

    suspend fun loadAt(index: Int)

    suspend fun loadItem(id: Long): Result<Template>

    suspend fun loadKeys(): Result<List<Draft>>

    /**
     * Category and query are both optional here, and isPreview may be null.
     */
    suspend fun queryPaged(
        categoryId: Long?,
        query: String?,
        isPreview: Boolean?,
    ): Flow<PagingData<Template>>

    /**
     * The Long for the inserted draft comes back wrapped in Result.
     */
    suspend fun insertItem(prefs: Draft, type: Int): Result<Long>

    fun findCached(categoryId: Long?, query: String?): Flow<PagingData<Template>>

    suspend fun updateRemote(item: Template): Result<Unit>

    /** Keeps [template] first among the recently opened templates (what updateItem stores). */
    suspend fun cacheTemplate(template: Template) = updateItem(template)
    /**
     * Two update paths exist for a Template; both report success or failure through Result.
     */
    suspend fun updateItem(item: Template): Result<Unit>

    /**
     * The template tags shown in the editor.
     */
    fun snapshot(): ArrayList<String>

    /**
     * Unlike queryPaged, this also takes collage positions, a premium filter and a sort order.
     */
    suspend fun pagedQuery(
        categoryId: Long?,
        collagePositionIds: List<Long?>?,
        query: String?,
        isPreview: Boolean?,
        premiumOnly: Boolean?,
        order: String?,
    ): Flow<PagingData<Category<Template>>>
}
