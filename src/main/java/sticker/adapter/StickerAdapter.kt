/*
 * Paging adapter that shows sticker templates as grid cards and forwards taps to a
 * StickerActionListener. onCreateViewHolder sizes each card from the screen and the
 * width-to-height ratio of the given Specification. onBindViewHolder hides the actions row and
 * wires the three taps. It then starts a Glide load whose StickerThumbnailCallback reveals the
 * actions once the image is ready. StickerDiffCallback matches items by id and compares contents
 * by equality.
 */
package sticker.adapter

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import databinding.StickerItemBinding
import design.model.Template
import template.model.Specification

class StickerAdapter(
    val aspectRatio: Specification,
    val listener: StickerActionListener
) : PagingDataAdapter<Template, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = StickerDiffCallback()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Holds only because onCreateViewHolder creates nothing but StickerViewHolder.
        val holder = holder as StickerViewHolder
        // Paging gives null for a placeholder not yet loaded, and such a holder is not rebound
        // here.
        getItem(position)?.let { sticker ->
            with(holder.binding) {

                // Hidden on every bind; StickerThumbnailCallback shows it once this item's
                // thumbnail is ready.
                actionsContainer.isGone = true

                favoriteButton.setOnClickListener {
                    // Read the current position at tap time, not the one captured at bind.
                    val currentPosition = holder.bindingAdapterPosition
                    // NO_POSITION means the holder no longer maps to an item, for example after a
                    // removal the layout has not yet applied.
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        listener.onFavoriteClick(sticker, currentPosition)
                    }
                }
                downloadButton.setOnClickListener {
                    listener.onDownloadClick(sticker)
                }
                root.setOnClickListener {
                    listener.onItemClick(sticker)
                }

                favoriteButton.setImageResource(
                    when {
                        sticker.isFavorite -> R.drawable.ic_favorite
                        else -> R.drawable.ic_favorite_border
                    }
                )
                thumbnailView.let { imageView ->
                    val placeholderDrawable =
                        ColorDrawable(
                            ContextCompat.getColor(
                                imageView.context,
                                R.color.placeholder
                            )
                        )

                    ((Glide.with(imageView)
                        .load(sticker.thumbnail)
                        .listener(StickerThumbnailCallback(
                            binding = this,
                        )).centerCrop() as RequestBuilder<Drawable>)
                        .placeholder(placeholderDrawable) as RequestBuilder<Drawable>)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView)

                    // The badge shows only for a premium sticker that is not also free.
                    paid.isVisible = when {
                        sticker.isPremium && !sticker.isFree -> true
                        else -> false
                    }

                }


            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val binding =
            StickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val displayMetrics = binding.root.resources.displayMetrics
        val spanCount = 2f
        val widthDp = 8f
        val includeEdge = true

        val itemWidth = androidx.activity.m_2.k(
            displayMetrics.widthPixels,
            displayMetrics.scaledDensity,
            widthDp,
            widthDp,
            includeEdge,
            spanCount
        )

        // This local float shadows the aspectRatio property for the rest of the method.
        val aspectRatio = aspectRatio.width * 1f / aspectRatio.height

        // An 8 dp margin scaled by scaledDensity gives 16 px on each side at a density of 2.0.
        val margin = (widthDp * displayMetrics.scaledDensity).toInt()

        // The cast holds because inflating with a parent gives the root RecyclerView layout
        // params, which are MarginLayoutParams.
        binding.root.layoutParams = (binding.root.layoutParams as ViewGroup.MarginLayoutParams)
            .apply { setMargins(margin, margin, margin, margin) }

        binding.thumbnailView.layoutParams =
            binding.thumbnailView.layoutParams.apply {
                width =
                    itemWidth
                // With a 3 by 4 specification the ratio is 0.75, so an itemWidth of 300 px gives a
                // height of 400 px.
                height = (itemWidth / aspectRatio).toInt()
            }

        return StickerViewHolder(binding)
    }

    class StickerDiffCallback : DiffUtil.ItemCallback<Template>() {
        override fun areItemsTheSame(oldItem: Template, newItem: Template): Boolean {
            // A matching id marks the same sticker, so Paging treats a changed position as a move.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Template, newItem: Template): Boolean {
            // Relies on Template's equals; unequal objects with the same id are rebound in place.
            return oldItem == newItem
        }
    }

    inner class StickerViewHolder(val binding: StickerItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Tap callbacks. Favorite also receives the item's adapter position at tap time.
     */
    interface StickerActionListener {
        fun onItemClick(sticker: Template)
        fun onFavoriteClick(sticker: Template, position: Int)
        fun onDownloadClick(sticker: Template)
    }


}
