/*
 * Shows a category's templates as fixed-size thumbnails, followed by one trailing cell that calls
 * onAddClick. Each thumbnail is sized from thumbWidth and aspectRatio and loaded with Glide over a
 * placeholder colour. It carries a badge when the template is premium and not free, and a tap
 * passes the template and its position to onTemplateClick. The trailing cell gets the same height,
 * so both kinds of cell line up.
 */
package templates

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.HeaderBinding
import app.charu.photo_frame_collage_maker.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import databinding.StickerItemBinding
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import design.model.Template

class TemplateListAdapter(
    private val thumbWidth: Int,
    private val aspectRatio: Float,
    private val templates: List<Template>,
    val onAddClick: Function0<Unit>,
    val onTemplateClick: Function2<Template, Int, Unit>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // The position one past the last template is the trailing cell. With 3 templates the count
        // is 4, lastIndex is 2, and position 3 gets type 1.
        return if (position == templates.lastIndex + 1) {
            1
        } else {
            0
        }
    }

    override fun getItemCount(): Int {
        // The count is one more than the number of templates, for the trailing cell, so an empty
        // list still shows that cell.
        return templates.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TemplateViewHolder) {
            val binding = holder.binding
            binding.thumbnailView.also {
                val params = it.layoutParams
                params.width = thumbWidth
                // The height follows the ratio: thumbWidth 300 at ratio 0.5625 gives 533.33,
                // truncated to 533.
                params.height = (thumbWidth / aspectRatio).toInt()
                it.layoutParams = params
            }

            val template = templates[position]
            binding.actionsContainer.visibility = View.GONE
            binding.thumbnailView.apply {
                val color = ContextCompat.getColor(context, R.color.placeholder)
                val cd = ColorDrawable(color)
                // Loading into the view through Glide replaces any earlier request on a recycled
                // holder, and the placeholder colour shows until the cross-fade.
                Glide.with(binding.thumbnailView)
                    .load(template.thumbnail)
                    .centerCrop()
                    .placeholder(cd)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.thumbnailView)
            }
            binding.rootLayout.setOnClickListener { onTemplateClick(template, position) }
            // The badge shows only when isPremium is true and isFree is false; a premium template
            // marked free shows no badge.
            binding.paid.visibility =
                if (!template.isFree && template.isPremium) View.VISIBLE else View.GONE

        } else if (holder is AdViewHolder) {
            val binding = holder.binding
            binding.rootLayout.also {
                val params = it.layoutParams
                // Only the height is set, taken from the same formula as the thumbnails, so the
                // trailing cell matches their height.
                params.height = (thumbWidth / aspectRatio).toInt()
                it.layoutParams = params
            }

            (holder.binding.rootGroup as MaterialCardView).setOnClickListener(
                ActionClickListener2(18, this)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 1 from getItemViewType is the trailing cell, and every other type is a template
        // thumbnail.
        if (viewType == 1) {
            return AdViewHolder(HeaderBinding.inflateSeeAll(inflater, parent))
        } else {
            return TemplateViewHolder(StickerItemBinding.inflate(inflater, parent))
        }
    }

    /** The last cell (the action dispatcher's case 18): the adapter's onAddClick. */
    private fun ActionClickListener2(@Suppress("UNUSED_PARAMETER") case: Int, adapter: TemplateListAdapter) = View.OnClickListener { adapter.onAddClick() }

    inner class TemplateViewHolder(val binding: StickerItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    inner class AdViewHolder(val binding: HeaderBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)
}
