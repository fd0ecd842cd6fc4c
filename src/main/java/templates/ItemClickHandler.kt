/*
 * Wraps one category as a no-argument callback that forwards it to adapter.onItemClick.
 */
package templates

import design.model.Template
import template.model.Category

class ItemClickHandler(
    private val adapter: TemplateAdapter,
    private val item: Category<Template>,
) : Function0<Unit> {
    override fun invoke() {
        adapter.onItemClick(item)
    }
}
