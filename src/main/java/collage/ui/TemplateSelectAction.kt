/*
 * Wraps one category as a no-argument callback that hands it to the owner's onTemplateSelected.
 */
package collage.ui

import template.model.Category
import template.model.Element

class TemplateSelectAction(
    val owner: TemplateGroupAdapter,
    val item: Category<Element>
): () -> Unit{

    override fun invoke() {
        owner.onTemplateSelected(item)
    }
}
