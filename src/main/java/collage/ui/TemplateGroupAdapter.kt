/*
 * Shows paged categories as rows, each with a title, a see-all button and a nested
 * StickerListAdapter of the category's topItems. Nested clicks are routed back through two small
 * callables. TemplateSelectAction sends the add cell to onTemplateSelected with the whole
 * category. TemplateClickAction sends a sticker to onTemplateClicked with the outer row's
 * position. All nested lists draw views from one shared pool.
 */
package collage.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.m_2
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CategoryItemBinding
import app.binding2.FooterViewBinding
import app.binding2.HeaderBinding
import template.model.Category
import template.model.Element

class TemplateGroupAdapter(
    val onTemplateSelected: (Category<Element>) -> Unit,
    val onTemplateClicked: (Element, Int) -> Unit
) : PagingDataAdapter<Category<Element>, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Sharing one pool lets sticker cells scrolled out of one row be reused by another row.
     */
    val sharedPool = RecyclerView.RecycledViewPool()

    companion object {
        val DIFF_CALLBACK = TemplateDiffCallback()
    }

    // every row is shown as a category row
    override fun getItemViewType(position: Int) = 2

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only category rows are bound, and the other holders keep their inflated state.
        when (holder) {
            is TemplateHolder -> {
                val item = getItem(position)
                // A null placeholder row is left untouched, so a recycled row keeps its previous
                // category until real data arrives.
                if (item != null) {
                    with(holder.binding) {
                        val width: Int = root.resources.displayMetrics.widthPixels
                        val density: Float = root.resources.displayMetrics.scaledDensity
                        // cell size for the nested sticker list, from the screen width
                        val itemSize = m_2.k(width, density, 8.0f, 8.0f, false, 4.5f)
                        // The nested add cell opens the whole category, the same way as the
                        // see-all button.
                        val listener = TemplateSelectAction(this@TemplateGroupAdapter, item)
                        // The holder is passed rather than the position, so the tap reads the
                        // row's current layout position.
                        val clickListener = TemplateClickAction(this@TemplateGroupAdapter, holder)
                        // A fresh nested adapter is built on every bind, discarding the previous
                        // one.
                        val adapter = StickerListAdapter(
                            itemSize,
                            item.topItems,
                            listener,
                            clickListener
                        )
                        (categoryTitle as TextView).apply {
                            text = item.title
                            setTextColor(Color.WHITE)
                        }
                        (templatesView as RecyclerView).apply {
                            this.adapter = adapter
                            setRecycledViewPool(sharedPool)
                        }
                        (seeAllButton as TextView).apply {
                            setTextColor(Color.WHITE)
                            setOnClickListener { onTemplateSelected(item) }
                        }
                    }
                }


            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // This is the type that getItemViewType returns for every row.
            2 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = CategoryItemBinding.inflate(layoutInflater, parent)
                TemplateHolder(binding)

            }
            3 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = FooterViewBinding.inflate(layoutInflater, parent)
                TemplateGroupHolder(binding)
            }
            else -> {
                val headerBinding = HeaderBinding.inflateHeader(
                    LayoutInflater.from(parent.context), parent
                )
                AddTemplateHolder(headerBinding)
            }

        }


    class AddTemplateHolder(binding: HeaderBinding) : RecyclerView.ViewHolder(binding.root)

    class TemplateHolder(val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {

            val viewType = 0
        }
    }

    class TemplateGroupHolder(binding: FooterViewBinding) : RecyclerView.ViewHolder(binding.root)

    class TemplateDiffCallback : DiffUtil.ItemCallback<Category<Element>>() {
        override fun areItemsTheSame(
            oldItem: Category<Element>,
            newItem: Category<Element>
        ): Boolean {
            // Matching ids mean the same row. Unequal contents trigger a rebind, which rebuilds
            // the nested list.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: Category<Element>,
            newItem: Category<Element>
        ): Boolean {
            return oldItem == newItem
        }

    }
}
