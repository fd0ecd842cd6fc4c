/*
 * Shows paged background elements as image cells and reports a tapped element through
 * onBackgroundSelected. Paging supplies items to onBindViewHolder, which loads each element's
 * fileUrl with Glide over a dark color placeholder. A null placeholder position instead clears the
 * recycled cell. BackgroundDiffCallback decides which cells are rebound when a new page set
 * arrives.
 */
package collage.ui

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.binding2.StickerItemBinding
import com.bumptech.glide.Glide
import template.model.Element

class BackgroundAdapter(val onBackgroundSelected: (Element) -> Unit) : PagingDataAdapter<Element, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        /**
         * One shared instance is passed to every adapter's constructor.
         */
        val DIFF_CALLBACK = BackgroundDiffCallback()
    }

    /** Called by the list's load-state binder once every page is loaded; nothing listens by default. */
    var onLoaded: () -> Unit = {}

    /**
     * Every position uses the same type, so onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int) = BackgroundHolder.viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Null means a placeholder not yet loaded. The recycled view is cleared and left without
        // a click action.
        if (item != null) {
            // The cast holds because onCreateViewHolder only creates BackgroundHolder.
            with(holder as BackgroundHolder) {

                with(binding.image as AppCompatImageView) {
                    val color = ContextCompat.getColor(
                        this.context,
                        R.color.dark_background_600
                    )
                    // The solid color fills the cell until Glide finishes loading the image.
                    val placeHolder = ColorDrawable(color)
                    Glide.with(this)
                        .load(item.fileUrl)
                        .centerCrop()
                        .placeholder(placeHolder)
                        .into(this)
                }
                // The listener captures this bind's item, and each rebind replaces it.
                binding.image.setOnClickListener {
                    onBackgroundSelected(item)
                }

            }

        } else {
            with(holder as BackgroundHolder) {
                // Cancelling the pending request stops an earlier load from landing in a recycled
                // cell.
                Glide.with(binding.image).clear(binding.image)
                (binding.image as AppCompatImageView).setImageDrawable(null)
                binding.image.setOnClickListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = StickerItemBinding.inflate(layoutInflater, parent)
        return BackgroundHolder(binding)
    }

    /**
     * The image view is itself the holder's item view.
     */
    class BackgroundHolder(val binding: StickerItemBinding) : RecyclerView.ViewHolder(binding.image) {

        companion object {

            val viewType = 0
        }
    }

    class BackgroundDiffCallback : DiffUtil.ItemCallback<Element>() {
        /**
         * Matching ids mean the same cell, and full equality decides whether it must be rebound.
         */
        override fun areItemsTheSame(oldItem: Element, newItem: Element) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Element, newItem: Element) =
            oldItem == newItem
    }
}
