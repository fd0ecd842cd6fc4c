/*
 * Implements the template repository by sending local reads and writes to one service and item and
 * search fetches to another, and wraps outcomes in Result where failures are caught. The paging
 * methods build Jetpack Paging Pagers whose sources call back into this repository. Each loaded
 * page is then mapped into domain Template or Category objects. Before a pager is built, id lists
 * are read once from the local service. Those captured lists set the isFree and isFavorite flags
 * on every mapped item for as long as that flow is collected. Some methods return Result.Error on
 * exceptions, while the plain delegating ones let exceptions reach the caller.
 */
package app.data.repository

import android.util.Log
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.map
import app.model.Failure
import app.model.Result
import app.paging.EMPTY_RESULT
import app.repository2.ApiService
import app.repository2.SearchService
import app.repository3.TemplateApi
import app.util.toDate
import app.util.toUserRecord
import catalog.TemplateResponse
import com.google.gson.Gson
import design.model.Template
import draft.Draft
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import template.model.Category
import template.model.Specification

/**
 * Implementation of the TemplateApi interface that handles data operations.
 * This class coordinates between local and remote data sources.
 *
 * @property templateLocalSource Local data source
 * @property templateRemoteSource Remote data source
 */
class TemplateRepositoryImpl constructor(
        private val templateLocalSource: ApiService,
        private val templateRemoteSource: SearchService
) : TemplateApi {

    /** The remote source, which the paging sources load their pages from. */
    internal val api get() = templateRemoteSource

    /**
     * Passes the position straight to the local service; nothing is returned and any exception
     * propagates to the caller.
     */
    override suspend fun loadAt(position: Int) {
        templateLocalSource.refresh(position)
    }

    override suspend fun loadItem(id: Long): Result<Template> {
        Log.d("_templateId", "getTemplateItem: $id")
        return try {
            Result.Success(
                    templateRemoteSource.saveOrder(
                            id
                    ).toUserRecord()
            )
        } catch (e: Exception) {
            // Any exception, whatever its source, becomes an ApiFailure built with the same fixed
            // arguments 500 and null, with the original exception attached.
            val failure = Failure.ApiFailure(500, null, e)
            Log.d("_templateId", "getTemplateItem: $e")
            Result.Error(failure)
        }
    }

    override suspend fun updateRemote(template: Template): Result<Unit> {
        return try {
            // The stored value is the opposite of the current flag, so a template with isFavorite
            // false is written as true; each successful call toggles it.
            val favorite = !template.isFavorite
            // The in-memory flag changes only after this call returns, so if it throws, the
            // template keeps its old value and a CacheFailure is returned.
            templateLocalSource.updateItem(
                    template.id,
                    favorite
            )

            // Reflect the new state on the in-memory item
            template.isFavorite = favorite

            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(Failure.CacheFailure(e))
        }
    }

    override suspend fun pagedQuery(
            pageIndex: Long?,
            categoryIds: List<Long?>?,
            searchTerm: String?,
            isPremium: Boolean?,
            excludeMine: Boolean?,
            language: String?
    ): Flow<PagingData<Category<Template>>> {
        return try {
            // Read once when the flow is created; every page loaded later, including pages loaded
            // after invalidation, is marked against this same list.
            val ownedIds = templateLocalSource.fetchRecords()

            // The factory lambda builds a new search paging source each time the pager needs one,
            // passing this repository and all filter arguments unchanged.
            Pager(
                            config = EMPTY_RESULT,
                            pagingSourceFactory = {
                                TemplateSearchPagingSource(
                                        this,
                                        pageIndex,
                                        categoryIds,
                                        searchTerm,
                                        isPremium,
                                        excludeMine,
                                        language
                                )
                            }
                    )
                    .flow.map { pagingData ->
                        pagingData.map { categoryResponse ->
                            Category(
                                            id = categoryResponse.id,
                                            title = categoryResponse.title,
                                            parentId = categoryResponse.parentId,
                                            ancestorIds = (categoryResponse.ancestorIds),
                                            topItems =
                                                    ArrayList(
                                                            categoryResponse.topItems.map {
                                                                // Each top item entry is decoded by a fresh Gson
                                                                // instance into a TemplateResponse before
                                                                // conversion, so a malformed entry throws while the
                                                                // page is being mapped.
                                                                Gson().fromJson(
                                                                        it,
                                                                        TemplateResponse::class.java
                                                                ).toUserRecord()
                                                            }
                                                    ),
                                            type = Category.CategoryType.TEMPLATE,
                                            createdAt =
                                                    categoryResponse.createdAt.toDate().time,
                                            modifiedAt =
                                                    categoryResponse.modifiedAt.toDate().time,
                                            specs =
                                                    categoryResponse.specs?.let { specs ->
                                                        Specification(
                                                                width = specs.width,
                                                                height = specs.height,
                                                                maintainRatio = specs.maintainRatio
                                                        )
                                                    }
                                    )
                                    .apply {
                                        topItems.apply {
                                            // Every decoded top item gets isFree true exactly when
                                            // its id appears in the list read from fetchRecords
                                            // above, and false otherwise.
                                            forEach { template ->
                                                template.apply { isFree = template.id in ownedIds }
                                            }
                                        }
                                    }
                        }
                    }
        } catch (e: Exception) {
            // Only failures while reading the ids or building the pager reach this catch, because
            // the flow is cold and page mapping runs later during collection.
            Log.d("_exception", "getTemplateCategoriesByPaging: $e")
            // The rethrown exception carries the original only as text in its message, not as its
            // cause.
            throw Exception("Exception occurred: $e")
        }
    }

    /**
     * Does not suspend and does no local reads; pageIndex is handed to the factory as templateId,
     * and the pager flow is wrapped without any mapping.
     */
    override fun findCached(pageIndex: Long?, searchTerm: String?): TemplatePagingFlow {
        Log.d("_searchText", "getTemplatesByPaging: $searchTerm")
        return TemplatePagingFlow(
                Pager(
                                config = EMPTY_RESULT,
                                pagingSourceFactory = TemplateIdPagingSourceFactory(
                                        repository = this,
                                        templateId = pageIndex,
                                        query = searchTerm
                                )
                        )
                        .flow
        )
    }

    override suspend fun queryPaged(
            pageIndex: Long?,
            searchTerm: String?,
            isPremium: Boolean?
    ): Flow<PagingData<Template>> {
        // Both lists are read before the pager exists and stay fixed for the returned flow;
        // calling queryPaged again picks up later local changes.
        val ownedIds = templateLocalSource.saveBatch()
        val premiumIds = templateLocalSource.fetchRecords()

        return Pager(
                        config = EMPTY_RESULT,
                        pagingSourceFactory = {
                            TemplateFilterPagingSource(
                                    isFull = isPremium,
                                    selectedIds = ownedIds,
                                    repository = this,
                                    category = pageIndex,
                                    query = searchTerm
                            )
                        }
                )
                .flow.map { pagingData ->
                    pagingData.map { response ->
                        response.toUserRecord()
                                .apply {
                                    // A response whose id is in the saveBatch list but not in the
                                    // fetchRecords list maps to a template with isFavorite true
                                    // and isFree false; the same saveBatch list also goes to the
                                    // paging source as selectedIds.
                                    isFavorite = ownedIds.contains(id)
                                    isFree = premiumIds.contains(id)
                                }
                    }
                }
    }

    override suspend fun updateItem(template: Template): Result<Unit> {
        return try {
            // Any exception from the local sync is returned as a CacheFailure instead of
            // propagating.
            templateLocalSource.syncItems(template)
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(Failure.CacheFailure(e))
        }
    }

    /**
     * Unlike updateItem, this returns the local service's Result as is, with no catch here.
     */
    override suspend fun insertItem(draft: Draft, index: Int): Result<Long> {
        return templateLocalSource.insertItem(draft, index)
    }

    /**
     * The return type is inferred from countItems, and exceptions propagate.
     */
    override suspend fun fetchAll() = templateLocalSource.countItems()

    override suspend fun loadKeys(): Result<List<Draft>> {
        return templateLocalSource.observeList()
    }

    override suspend fun loadNames(): List<String> {
        return templateLocalSource.fetchNamesList()
    }

    /**
     * A new list is built on each call, so a caller may modify the returned list without affecting
     * later calls; the five entries are fixed in code.
     */
    override fun snapshot(): ArrayList<String> {
        return arrayListOf(
                "Fathers Day",
                "Mothers Day",
                "Family",
                "Friends",
                "Love",
        )
    }
}
