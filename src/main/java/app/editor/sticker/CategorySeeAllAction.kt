/*
 * Logs a see-all analytics event carrying the category's id and title, then shows a
 * StickersFragment for that category inside the host fragment's container.
 */
package app.editor.sticker

import android.os.Bundle
import app.editor.drawable.StickersFragment
import template.model.Category
import template.model.Element

class CategorySeeAllAction(val fragment: StickerCategoriesFragment) : (Category<Element>) -> Unit {
    override fun invoke(category: Category<Element>) {
        val bundle = Bundle()
        bundle.putString("element_id", category.id.toString())
        bundle.putString("category_name", category.title)
        fragment.analyticUtil.logEvent(bundle, "element_see_all")

        fragment.childFragmentManager.beginTransaction().apply {
            // Added rather than replaced, so the category list stays underneath and Back pops only
            // this list.
            add(
                fragment.binding!!.fragmentContainer.id,
                StickersFragment(category.id, category.title),
                StickersFragment::class.simpleName
            )
            addToBackStack(StickersFragment::class.simpleName)
            commit()
        }
    }
}
