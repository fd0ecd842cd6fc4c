/*
 * Serves element data from a remote source and a local source. One-shot calls return results
 * wrapped in Resource. Each of the three paging methods builds a Pager whose factory creates an
 * ElementPagingSource holding this repository, and that source calls back into
 * elementRemoteSource. Every page item is then mapped from its response form into ElementCategory
 * or Element, with each component decoded by Gson and passed through mapper.
 */
package app.data.repository

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.map
import com.google.gson.Gson
import app.model.Failure
import common.Resource
import domain.ElementRepository
import image.BackgroundImage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import template.model.Element
import model.ElementCategory
import model.ElementTemplate
import model.LocalItem
import app.element.api.BasePagingSource
import catalog.ElementResponse
import source.ElementLocalSource
import source.ElementRemoteSource
import util.mapper
import util.parseDate

/**
 * elementRemoteSource is public because ElementPagingSource reaches it through its repository
 * reference.
 */
internal class ElementRepositoryImpl(
    val elementRemoteSource: ElementRemoteSource,
    private val elementLocalSource: ElementLocalSource,
) : ElementRepository {

    /**
     * Returns Success only when the HTTP call succeeded and carried a body. A non-2xx code or a
     * null body becomes Failure.Http with the code, the error body and the message.
     */
    override suspend fun getBackgroundImages(prompt: String, count: Int): Resource<List<BackgroundImage>> {
        return try {
            val response = elementRemoteSource.getBackgroundImages(prompt, count)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Resource.Success(body.images.map { it.toBackgroundImage() })
            } else {
                Resource.Error(Failure.Http(response.code(), response.errorBody(), Exception(response.message())))
            }
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops; otherwise the generic
            // branch below would turn it into Failure.Unexpected.
            throw ex
        } catch (ex: Exception) {
            Resource.Error(Failure.Unexpected(ex))
        }
    }

    /**
     * Any exception thrown by the local write is returned as Failure.Unexpected instead of
     * propagating.
     */
    override suspend fun saveRecentElementItem(element: Element): Resource<Unit> {
        return try {
            elementLocalSource.saveRecentElementItem(element)
            Resource.Success(Unit)
        } catch (ex: Exception) {
            Resource.Error(Failure.Unexpected(ex))
        }
    }

    /**
     * This method and the two below delegate straight to elementLocalSource: its Resource is
     * returned unchanged, and nothing is caught here.
     */
    override fun getTextList(): Resource<List<String>> {
        return elementLocalSource.getTextList()
    }

    override fun getLocalItems(): Resource<List<LocalItem>> {
        return elementLocalSource.getLocalItems()
    }

    override suspend fun fetchTextList(): List<String> {
        return elementLocalSource.fetchTextList()
    }

    override fun getCategoriesByThemes(
        themes: List<Long>,
        type: ElementCategory.Type,
        description: String,
        orderBy: String,
    ): Flow<PagingData<ElementCategory<out Element>>> {
        // Pager calls this factory for every new paging source, for example after invalidation, so
        // each source gets the same filters. parent, isElementFree and isElementPremium stay at
        // their null defaults.
        return Pager(
            pagingSourceFactory = {
                ElementPagingSource(
                    repository = this,
                    description = description,
                    themes = themes,
                    type = type,
                    orderBy = orderBy
                )
            },
            config = BasePagingSource.PAGING_CONFIG
        ).flow.map { pagingData ->
            pagingData.map { apiElement ->
                ElementCategory(
                    id = apiElement.id,
                    title = apiElement.title,
                    main = apiElement.main,
                    emoji = apiElement.emoji,
                    template = apiElement.template?.let {
                        // Template id, type and items are copied as given, and a null template
                        // stays null.
                        ElementTemplate(
                            type = it.type,
                            id = it.id,
                            items = it.items
                        )
                    },
                    components = apiElement.components.map {
                        // Each component is decoded by Gson into ElementResponse and converted
                        // with mapper. The type string must equal an ElementCategory.Type name
                        // exactly, so a name that differs only in letter case becomes UNKNOWN.
                        Gson().fromJson(it, ElementResponse::class.java).mapper()
                    },
                    type = ElementCategory.Type.values().firstOrNull { it.name == apiElement.type }
                        ?: ElementCategory.Type.UNKNOWN,
                    createdAt = parseDate(apiElement.createdAt).time,
                    modifiedAt = parseDate(apiElement.modifiedAt).time
                )
            }
        }
    }

    /**
     * Reuses the category paging source: parents is sent as the themes filter with an empty
     * orderBy, and each ElementCategoryResponse is reshaped into an Element.
     */
    override fun getElementsByPaging(
        parents: List<Long>,
        type: ElementCategory.Type,
        description: String,
    ): Flow<PagingData<Element>> {
        return Pager(
            config = BasePagingSource.PAGING_CONFIG,
            pagingSourceFactory = {
                ElementPagingSource(
                    repository = this,
                    description = description,
                    themes = parents,
                    type = type,
                    orderBy = ""
                )
            }
        ).flow.map { pagingData ->
            pagingData.map { element ->
                Element(
                    id = element.id,
                    title = element.title,
                    main = element.main,
                    emoji = element.emoji,
                    template = element.template?.let { atom ->
                        ElementTemplate(
                            id = 0,
                            type = atom.type,
                            items = atom.items
                        )
                    },
                    type = Element.Type.valueOf(element.type),
                    components = element.components.map {
                        // Unlike the category mappers, the type here goes through
                        // Element.Type.valueOf, which throws IllegalArgumentException for a name
                        // not in that enum. The template id is always set to 0.
                        Gson().fromJson(it, ElementResponse::class.java).mapper()
                    }
                )
            }
        }
    }

    /**
     * The only paging method that forwards every filter, including parent and the free and premium
     * flags, which are passed through as given, null included.
     */
    override fun getElementCategoriesByPaging(
        parent: Long?,
        themes: List<Long>,
        type: ElementCategory.Type,
        description: String,
        isFree: Boolean?,
        isPremium: Boolean?,
        orderBy: String,
    ): Flow<PagingData<ElementCategory<out Element>>> {
        return Pager(
            pagingSourceFactory = {
                ElementPagingSource(
                    repository = this,
                    parent = parent,
                    description = description,
                    themes = themes,
                    type = type,
                    isElementFree = isFree,
                    isElementPremium = isPremium,
                    orderBy = orderBy
                )
            },
            config = BasePagingSource.PAGING_CONFIG
        ).flow.map { pagingData ->
            pagingData.map { apiElement ->
                ElementCategory(
                    id = apiElement.id,
                    title = apiElement.title,
                    main = apiElement.main,
                    emoji = apiElement.emoji,
                    template = apiElement.template?.let {
                        ElementTemplate(
                            type = it.type,
                            id = it.id,
                            items = it.items
                        )
                    },
                    components = apiElement.components.map {
                        // This mapping is the same as the one in getCategoriesByThemes, so a
                        // change to one needs the same change in the other.
                        Gson().fromJson(it, ElementResponse::class.java).mapper()
                    },
                    type = ElementCategory.Type.values().firstOrNull { it.name == apiElement.type }
                        ?: ElementCategory.Type.UNKNOWN,
                    createdAt = parseDate(apiElement.createdAt).time,
                    modifiedAt = parseDate(apiElement.modifiedAt).time
                )
            }
        }
    }
}
