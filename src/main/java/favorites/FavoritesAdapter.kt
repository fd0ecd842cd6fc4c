/*
 * Shows paged Template entries as a grid of thumbnail cards and reports open, favourite and delete
 * taps through OnFavoriteActionListener. PagingDataAdapter supplies the items and uses
 * FavoriteDiffCallback to tell which entries changed. onCreateViewHolder sizes each card once from
 * the display metrics and the default Specification aspect ratio, and onBindViewHolder fills it
 * for each item. Each bind hides the action row and gives Glide a ThumbnailTarget, which shows the
 * row only once the thumbnail is ready, so a failed load leaves it hidden.
 */
package favorites

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.common.helpers.CommonUtils
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import design.model.Template
import template.model.Specification
import databinding.StickerItemBinding

/**
 * RecyclerView Adapter for favorite items.
 *
 * @property listener Interface to handle callbacks on a favorite item.
 */
class FavoritesAdapter(listener: OnFavoriteActionListener) :
    PagingDataAdapter<Template, FavoritesAdapter.FavoriteViewHolder>(diffCallback) {

    /**
     * Read only in onCreateViewHolder, so every card gets the same thumbnail proportions, whatever
     * the template.
     */
    val aspectRatio = Specification.DEFAULT

    @JvmField
    val listener: OnFavoriteActionListener = listener

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        // With Paging placeholders, getItem returns null for an item that is not loaded yet;
        // returning early leaves the holder's views and listeners as they were.
        val entry = getItem(position) ?: return
        val binding = holder.binding

        // Initially hide actions, they will be made visible once the thumbnail is loaded.
        binding.actionsContainer.isVisible = false

        binding.favoriteButton.setOnClickListener {
            // Reads the position at click time rather than capturing the bind position, since
            // items can shift after binding; NO_POSITION means the holder is no longer bound to an
            // item.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) listener.onFavoriteToggle(entry, current)
        }

        binding.deleteButton.setOnClickListener { listener.onDeleteClick(entry) }

        binding.root.setOnClickListener { listener.onItemClick(entry) }

        // The when on a Boolean covers both cases, so no else branch is needed.
        val favoriteButtonResource = when (entry.isFavorite) {
            true -> R.drawable.ic_favorite
            false -> R.drawable.ic_favorite_border
        }
        binding.favoriteButton.setImageResource(favoriteButtonResource)

        // Load the item thumbnail image
        holder.binding.thumbnailView.apply thumbnail@{
            val color = ContextCompat.getColor(context, R.color.placeholder)
            // Glide.with(view) ties the request to the view's lifecycle, and into() on a reused
            // view cancels its earlier request. The placeholder colour fills the card while the
            // thumbnail loads.
            Glide.with(this@thumbnail).load(entry.thumbnail)
                .listener(ThumbnailTarget(holder.binding))
                .centerCrop()
                .placeholder(ColorDrawable(color))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this@thumbnail)
        }

        binding.deleteButton.setOnClickListener(DispatchClickListener(20, binding))

        // The paid badge appears only for premium templates.
        binding.paid.isVisible = entry.isPremium
    }

    /** The delete button (the melbera dispatcher's case 20): a "Coming Soon..." toast. */
    private fun DispatchClickListener(@Suppress("UNUSED_PARAMETER") case: Int, binding: StickerItemBinding) = View.OnClickListener {
        // The case argument plays no part, so each listener this builds behaves the same.
        CommonUtils.showToast(binding.root.context, "Coming Soon...")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = StickerItemBinding.inflate(inflater, parent)
        val displayMetrics = binding.root.resources.displayMetrics
        val gridDivider = 8.0f
        // The result is used below as the thumbnail's pixel width, and the height is derived from
        // it.
        val width = androidx.activity.m_2.k(
            displayMetrics.widthPixels,
            displayMetrics.scaledDensity,
            gridDivider,
            gridDivider,
            true,
            2.0f
        )

        // Multiplying by 1.0f forces float division; for a width of 3 and a height of 4 the ratio
        // is 0.75, so a 500 px width gives a height of 666 px.
        val ratio = aspectRatio.width * 1.0f / aspectRatio.height
        // The same 8-unit gap is scaled to pixels; with a scaledDensity of 2.0 each side gets a 16
        // px margin.
        val padding = (gridDivider * displayMetrics.scaledDensity).toInt()
        val marginParams =
            binding.root.layoutParams as ViewGroup.MarginLayoutParams
        marginParams.setMargins(padding, padding, padding, padding)
        binding.root.layoutParams = marginParams

        val thumbnailParams = binding.thumbnailView.layoutParams as ViewGroup.LayoutParams
        thumbnailParams.width = width
        thumbnailParams.height = (width / ratio).toInt()
        binding.thumbnailView.layoutParams = thumbnailParams

        return FavoriteViewHolder(this, binding)
    }

    /**
     * A ViewHolder to handling views for each favorites item.
     */
    class FavoriteViewHolder(
        val adapter: FavoritesAdapter,
        val binding: StickerItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }

    /**
     * Listener to handle callbacks on favorite item.
     */
    interface OnFavoriteActionListener {
        abstract fun onItemClick(template: Template)

        /**
         * The position passed here is the adapter position at the moment of the tap.
         */
        abstract fun onFavoriteToggle(template: Template, position: Int)

        abstract fun onDeleteClick(template: Template)

        /** A row tap as ItemActionClickListener hands it on: it opens the favourite like onItemClick. */
        fun onItemAction(template: Template) = onItemClick(template)
    }

    companion object {
        /**
         * One shared instance is passed to the PagingDataAdapter constructor for every adapter
         * created.
         */
        val diffCallback = FavoriteDiffCallback()
    }

    /**
     * Diff callback to dispatch the updates on the RecyclerView,
     * based on the differences between the old list and the new list.
     */
    class FavoriteDiffCallback() : DiffUtil.ItemCallback<Template>() {
        /**
         * Matching ids mark the same entry, so an edited entry is redrawn in place rather than
         * removed and inserted.
         */
        override fun areItemsTheSame(oldItem: Template, newItem: Template) =
            oldItem.id == newItem.id

        /**
         * Relies on Template's equals to decide whether a bound card must be redrawn.
         */
        override fun areContentsTheSame(oldItem: Template, newItem: Template) = oldItem == newItem
    }


}
