package app.repository3

import app.data.repository.TemplatePagingFlow
import app.model.Result
import design.model.Sheet
import draft.Draft
import kotlinx.coroutines.flow.d
import app.paging.combine.a2_2
import template.model.Category

interface TemplateApi {

    suspend fun loadNames(): List<String>

    fun insertUser(user: UserData): Any?

    suspend fun loadAt(index: Int)

    suspend fun loadItem(id: Long): Result<Sheet>

    suspend fun loadKeys(): Result<List<Draft>>

    /**
     * Category and query are both optional here, and isPreview may be null.
     */
    suspend fun queryPaged(
        categoryId: Long?,
        query: String?,
        isPreview: Boolean?,
    ): d<a2_2<Sheet>>

    /**
     * The Long for the inserted draft comes back wrapped in Result.
     */
    suspend fun insertItem(prefs: Draft, type: Int): Result<Long>

    fun findCached(categoryId: Long?, query: String?): TemplatePagingFlow

    suspend fun updateRemote(item: Sheet): Result<Unit>
    /**
     * Two update paths exist for a Sheet; both report success or failure through Result.
     */
    suspend fun updateItem(item: Sheet): Result<Unit>

    /**
     * Entries in the returned list may be null.
     */
    fun snapshot(): ArrayList<Sheet?>

    /**
     * Unlike queryPaged, this also takes collage positions, a premium filter and a sort order.
     */
    suspend fun pagedQuery(
        categoryId: Long?,
        collagePositionIds: List<Long>,
        query: String,
        isPreview: Boolean?,
        premiumOnly: Boolean?,
        order: String,
    ): d<a2_2<Category<Sheet>>>
}
