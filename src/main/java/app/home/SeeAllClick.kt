/*
 * Handles a category's "see all" tap by logging an analytics event with the category title, then
 * opening TemplatesActivity. The category id, title and size specification are packed into a
 * parcelable TemplateListScreenArgs, placed under "args" in one bundle, which is then put under
 * "bundle" in the intent.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import com.melbera.presentation.screen.home.HomeFragment
import com.melbera.presentation.screen.template.TemplatesActivity
import design.model.Template
import template.model.Category
import template.model.Specification
import ui.model.TemplateListScreenArgs

class SeeAllClick(private val fragment: HomeFragment) : (Category<Template>) -> Unit {
    override fun invoke(category: Category<Template>) {
        val bundle = Bundle().apply { putString("category_name", category.title) }
        fragment.analyticUtil.logEvent(bundle, "home_see_all_btn")
        // A category without specs falls back to Specification.DEFAULT, so width, height and
        // maintainRatio always have values.
        val specs = category.specs ?: Specification.DEFAULT
        val templateListScreenArgs = TemplateListScreenArgs(
            category.id,
            category.title,
            specs.width,
            specs.height,
            specs.maintainRatio
        )
        val bundleArgs = Bundle().apply { putParcelable("args", templateListScreenArgs) }
        fragment.startActivity(
            Intent(
                fragment.requireContext(),
                TemplatesActivity::class.java
            ).apply {
                // The args sit one level down, so a reader must take the "bundle" extra first and
                // then its "args" key.
                putExtra("bundle", bundleArgs)
            }
        )
    }
}
