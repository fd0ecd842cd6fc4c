/*
 * Binds paged Template items into sticker_item cells. PagingDataAdapter compares items through
 * diffCallback, onCreateViewHolder inflates one binding per cell, and onBindViewHolder fills it.
 * Filling a cell hides its actions and favourite views, shows the paid badge, loads the thumbnail
 * with Glide and sends taps and long presses, with the bound template, to the listener.
 */
package app.ui.sheet

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import com.bumptech.glide.Glide
import databinding.StickerItemBinding
import design.model.Template

/** Paged template cells; a tap, the cell's menu and a long press go to [listener]. */
class SheetPagingAdapter(diffCallback: DiffUtil.ItemCallback<Template>, private val listener: ItemListener) :
    PagingDataAdapter<Template, SheetPagingAdapter.SheetViewHolder>(diffCallback) {

    interface ItemListener {
        fun onItemClick(item: Template)
        fun onItemMenuClick(item: Template, position: Int)
        fun onItemLongClick(item: Template)
    }

    class SheetViewHolder(val binding: StickerItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SheetViewHolder(StickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SheetViewHolder, position: Int) {
        /**
         * getItem gives null for a position that has not loaded yet, and such a cell is returned
         * without being bound.
         */
        val item = getItem(position) ?: return
        with(holder.binding) {
            actionsContainer.isVisible = false
            favoriteButton.isVisible = false
            // The badge needs both flags: a template with isPremium true and isFree true shows no
            // badge.
            paid.isVisible = item.isPremium && !item.isFree
            root.setOnClickListener { listener.onItemClick(item) }
            // Returning true consumes the long press, so no click follows it.
            root.setOnLongClickListener { listener.onItemLongClick(item); true }
            // Glide.with(view) ties the request to the view, and into() on a recycled cell
            // replaces that cell's earlier request; the placeholder colour fills the cell until
            // the thumbnail arrives.
            Glide.with(thumbnailView).load(item.thumbnail)
                .placeholder(ColorDrawable(ContextCompat.getColor(root.context, R.color.placeholder)))
                .into(thumbnailView)
        }
    }
}
