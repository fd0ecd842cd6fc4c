/*
 * Supplies Paging with ElementPagingSource2 instances bound to one fixed repository, id list,
 * filter and query.
 */
package app.data.repository

import template.model.Category

/** Returns a new [ElementPagingSource2] on each invocation. */
class ElementPagingSourceFactory(
    private val repository: SearchRepositoryImpl,
    private val ids: List<Long>,
    private val filter: Category.CategoryType?,
    private val query: String
) : Function0<ElementPagingSource2> {

    /**
     * Builds a new source each call, because Paging cannot reuse an invalidated source.
     */
    override fun invoke(): ElementPagingSource2 =
        ElementPagingSource2(repository, ids, filter, query)
}
