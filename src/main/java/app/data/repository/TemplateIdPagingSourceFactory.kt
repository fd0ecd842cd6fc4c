/*
 * Supplies TemplateIdPagingSource instances for one template id and query.
 */
package app.data.repository

/** Returns a new [TemplateIdPagingSource] on each invocation. */
class TemplateIdPagingSourceFactory(
    private val repository: TemplateRepositoryImpl,
    private val templateId: Long?,
    private val query: String?
) : Function0<TemplateIdPagingSource> {

    /**
     * templateId fills the source's template parameter, and a null id or query is passed through
     * unchanged.
     */
    override fun invoke(): TemplateIdPagingSource =
        TemplateIdPagingSource(repository, templateId, query)
}
