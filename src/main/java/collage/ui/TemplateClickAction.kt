/*
 * Forwards a nested sticker tap to the owner's onTemplateClicked, replacing the inner position
 * with the outer row's layout position at tap time.
 */
package collage.ui

import template.model.Element

class TemplateClickAction(
    val owner: TemplateGroupAdapter,
    val holder: TemplateGroupAdapter.TemplateHolder)
    : (Element, Int) -> Unit {
    override fun invoke(
        template: Element, position: Int
    ) {

        owner.onTemplateClicked(
            template,
            holder.layoutPosition
        )
    }
}
