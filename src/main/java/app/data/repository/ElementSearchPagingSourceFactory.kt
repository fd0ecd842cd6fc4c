/*
 * Produces ElementSearchPagingSource instances that all share the constructor arguments held here.
 */
package app.data.repository

import template.model.Category

/** Returns a new [ElementSearchPagingSource] on each invocation. */
class ElementSearchPagingSourceFactory(
    private val repository: SearchRepositoryImpl,
    private val ids: List<Long>,
    private val filter: Category.CategoryType?,
    private val query: String,
    private val category: String
) : Function0<ElementSearchPagingSource> {

    /**
     * Builds a fresh source on every call, so a new Paging generation never reuses an invalidated
     * one.
     */
    override fun invoke(): ElementSearchPagingSource =
        ElementSearchPagingSource(repository, ids, filter, query, category)
}
