/*
 * Forwards a tapped template to adapter.onTemplateSelected, replacing the inner index with the
 * outer row's layout position at tap time.
 */
package templates

import design.model.Template

class TemplateSelectHandler(
    private val adapter: TemplateAdapter,
    private val holder: TemplateAdapter.TemplateViewHolder,
) : Function2<Template, Int, Unit> {
    override fun invoke(template: Template, index: Int) {
        val pos = holder.layoutPosition
        adapter.onTemplateSelected(template, pos)
    }
}
