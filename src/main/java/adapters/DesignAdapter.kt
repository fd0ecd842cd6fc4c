/*
 * Shows paged templates as a grid of thumbnail cards and passes taps to a click listener.
 * PagingDataAdapter feeds items, compared through DIFF_CALLBACK, into onBindViewHolder, which
 * wires the tap and starts a Glide load over a colour placeholder. onCreateViewHolder sizes each
 * card once, from the shared specification's aspect ratio and the cell width from m_2.k, so binds
 * never touch layout. Every holder is a DesignViewHolder, which the cast in onBindViewHolder
 * relies on.
 */
package adapters

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.m_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.melbera.presentation.screen.editor.design.DesignFragment
import design.model.Template
import layouts.DesignItemBinding
import template.model.Specification

class DesignAdapter(
    designController: DesignFragment.DesignItemClickListener,
) :
    PagingDataAdapter<Template, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Fixed at DEFAULT, so every card's height comes from this one width and height.
     */
    val specification: Specification = Specification.DEFAULT
    val listener: OnDesignClickListener

    /**
     * Set from the constructor argument, so that argument's type must also be an
     * OnDesignClickListener.
     */
    init {
        listener = designController
    }


    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Template> =
            object : DiffUtil.ItemCallback<Template>() {
                override fun areContentsTheSame(
                    oldItem: Template,
                    newItem: Template
                ): Boolean {
                    // Decides whether a kept row must be rebound, using Template's equals.
                    return oldItem == newItem
                }

                override fun areItemsTheSame(
                    oldItem: Template,
                    newItem: Template
                ): Boolean {
                    // A matching id marks the same row, so the list animates a change rather than
                    // a remove and insert.
                    return oldItem.id == newItem.id
                }
            }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as DesignViewHolder


        // getItem returns null for a placeholder that is not yet loaded, and then nothing is
        // bound.
        getItem(position)?.let { item ->
            val binding = holder.binding
            binding.root.setOnClickListener {
                listener.onItemClick(item)
            }

            val context = binding.thumbnail.context
            val drawableColor = ContextCompat.getColor(context, R.color.dark_background_600)
            val drawable = ColorDrawable(drawableColor)
            // Glide ties the request to the view, so a recycled card's earlier load is replaced,
            // and the colour drawable shows until the image arrives.
            Glide.with(binding.thumbnail)
                .load(item.thumbnail)
                .listener(DrawableLoadListener())
                .centerCrop()
                .placeholder(drawable)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.thumbnail)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.design_item_view, parent, false)
        val thumbnail = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.thumbnail_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.thumbnail_view)
            )
        val binding = DesignItemBinding(view as MaterialCardView, thumbnail, 1)
        val metrix = binding.root.resources.displayMetrics
        // Width over height as a Float: for example, 1080 by 1920 gives 0.5625.
        val aspectRatio = specification.width.toFloat() * 1f / specification.height
        // Four scaled pixels, truncated to whole pixels: at scaledDensity 2.625 this is 10.
        val itemMargin = (4f * metrix.scaledDensity).toInt()
        // Width of one grid cell derived from the screen width
        val itemWidth = m_2.k(
            metrix.widthPixels,
            metrix.scaledDensity,
            2f,
            2f
            , true, 2f
        )

        // The cast works because inflating with the parent gives RecyclerView layout params, which
        // extend MarginLayoutParams.
        val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(itemMargin, itemMargin, itemMargin, itemMargin)

        binding.root.layoutParams = params

        // Thumbnail keeps the template's aspect ratio
        val p = binding.thumbnail.layoutParams
        p.width = itemWidth
        // For example, width 500 at ratio 0.5625 gives 888.88, which is truncated to 888.
        p.height = (itemWidth / aspectRatio).toInt()
        binding.thumbnail.layoutParams = p
        return DesignViewHolder(binding)
    }


    interface OnDesignClickListener {
        fun onItemClick(item: Template)

    }

    inner class DesignViewHolder(val binding: DesignItemBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
