/*
 * Pages categories of templates into a list where each row shows a title, a See-all button and a
 * nested TemplateListAdapter of the category's top templates. PagingDataAdapter supplies rows
 * through getItem and uses DiffItemCallback to match them by id. Taps come back through
 * ItemClickHandler, TemplateSelectHandler and the See-all listener to the two constructor
 * callbacks.
 */
package templates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.m_2
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CategoryItemBinding
import app.binding2.FooterViewBinding
import app.binding2.HeaderBinding
import design.model.Template
import template.model.Category
import template.model.Specification

typealias SeeAllClick = (item: Category<Template>) -> Unit
typealias TemplateClick = (template: Template, index: Int) -> Unit

class TemplateAdapter(
    val onItemClick: SeeAllClick,
    val onTemplateSelected: TemplateClick,
) : PagingDataAdapter<Category<Template>, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        private val diffCallback = DiffItemCallback()
    }
    /**
     * Every nested template list gets this one pool, so inner view holders can be reused across
     * category rows instead of each row keeping its own.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    override fun getItemViewType(position: Int): Int {
        // Every position reports type 2, so onCreateViewHolder builds a TemplateViewHolder for
        // each row.
        return 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {

        } else if (holder is AdViewHolder) {

        } else if (holder is TemplateViewHolder) {
            run {
                // With paging placeholders, getItem returns null for a row that is not loaded yet,
                // and that row is then left unbound.
                val category = getItem(position)
                if(category != null) {
                    val binding = holder.binding
                    val vb = binding.rootLayout
                    val mx = vb.resources.displayMetrics

                    // Categories without specs fall back to Specification.DEFAULT.
                    val specs = category.specs ?: Specification.DEFAULT
                    // The first argument becomes each thumbnail's pixel width. Multiplying by 1.0f
                    // makes the ratio a float, so width 1080 and height 1920 give 0.5625.
                    val adapter = TemplateListAdapter(
                        m_2.k(mx.widthPixels, mx.scaledDensity, 8f, 8f, false, 2.5f),
                        specs.width * 1.0f / specs.height,
                        category.topItems,
                        ItemClickHandler(this, category),
                        TemplateSelectHandler( adapter = this, holder = holder)
                    )
                    binding.categoryTitle.text = category.title

                    (binding.templatesView as RecyclerView).adapter = adapter
                    (binding.templatesView as RecyclerView).setRecycledViewPool(recycledViewPool)
                    // This does the same as the inner list's trailing cell: both pass this
                    // category to onItemClick.
                    binding.seeAllButton.setOnClickListener { onItemClick(category) }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = if (viewType == 2) {
            TemplateViewHolder(CategoryItemBinding.inflate(inflater, parent))
        } else if (viewType == 3) {
            AdViewHolder(FooterViewBinding.inflate(inflater, parent))
        } else {
            ItemViewHolder(HeaderBinding.inflateHeader(inflater, parent))
        }
        return viewHolder
    }

    class DiffItemCallback : DiffUtil.ItemCallback<Category<Template>>() {
        override fun areItemsTheSame(
            oldItem: Category<Template>,
            newItem: Category<Template>,
        ): Boolean {
            // Two rows are the same category when their ids match, which lets paging move a row
            // rather than recreate it.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: Category<Template>,
            newItem: Category<Template>,
        ): Boolean {
            // Compares with Category's equals. A false result rebinds the row, which builds a
            // fresh inner adapter.
            return oldItem == newItem
        }
    }

    inner class ItemViewHolder(binding: HeaderBinding) : RecyclerView.ViewHolder(binding.rootLayout)
    inner class AdViewHolder(binding: FooterViewBinding) : RecyclerView.ViewHolder(binding.rootView)

    inner class TemplateViewHolder(val binding: CategoryItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)
}
