/*
 * Handles a template tap by logging an analytics event with the template and category ids, then
 * passing the host activity and the template id, as an Int, to m_2.E.
 */
package app.home

import android.os.Bundle
import androidx.activity.m_2
import com.melbera.presentation.screen.home.HomeFragment
import design.model.Template

class TemplateClick(private val fragment: HomeFragment) : (Template, Int) -> Unit {
    override fun invoke(template: Template, templateId: Int) {
        val id = template.id
        val bundle = Bundle().apply {
            putString("template_id", id.toString())
            putString("category_id", template.categoryId.toString())
        }
        fragment.analyticUtil.logEvent(bundle, "template_item")
        if (template.isFree || !template.isPremium || fragment.isAppUnlocked) {
            // activity is null once the fragment is detached, in which case nothing is opened.
            fragment.activity?.let {
                m_2.E(it, id.toInt())
            }
        } else {
            fragment.activity?.let {
                m_2.E(it, id.toInt())
            }
        }
    }
}
