/*
 * Pages Element items into cards that show a YouTube thumbnail, a title and tags, and reports
 * play-button taps to a listener. onCreateViewHolder inflates each card, verifies its required
 * child views one by one, builds the binding and sizes the thumbnail from the screen width and the
 * aspect ratio fixed in init. onBindViewHolder then fills that binding for each position.
 * DIFF_CALLBACK lets the paging adapter match items by id and detect changed contents by equality.
 */
package app.tutorial2

import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.m_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.viewbinding.ViewBindings
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import layoutbinding.LaunchBinding
import template.model.Element
import template.model.Specification

class TutorialAdapter(private val listener: OnTutorialClickListener) :
    PagingDataAdapter<Element, TutorialAdapter.TutorialViewHolder>(DIFF_CALLBACK) {
    /**
     * Declared as a fun interface so callers can pass a lambda; the item parameter is nullable.
     */
    fun interface OnTutorialClickListener {
        fun onTutorialClick(item: Element?)
    }

    inner class TutorialViewHolder(val binding: LaunchBinding) :
        RecyclerView.ViewHolder(binding.card as MaterialCardView)

    /**
     * Assigned once in init and read only when view holders are created, so every card shares one
     * thumbnail shape.
     */
    private val aspectRatio: Specification

    override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
        val viewHolder = holder
        val element = getItem(position)
        // A paging adapter returns null for positions not yet loaded; binding is then skipped and
        // the views are left as they are.
        if (element == null) {
            return
        }
        val videoId = AppUtils.extractYoutubeId(element.fileUrl)

        viewHolder.binding.apply {
            // The thumbnail request is made only when an id was extracted from the element's file
            // URL.
            videoId?.let {
                val placeHolder =
                    ColorDrawable(ContextCompat.getColor((thumbnail as AppCompatImageView).context, R.color.placeholder))
                // Glide is tied to the card view's lifecycle; the placeholder color shows until
                // the image loads, and the image then cross-fades in.
                Glide.with(card as MaterialCardView).load(
                    "https://i.ytimg.com/vi/" + videoId + "/hqdefault.jpg"
                ).placeholder(placeHolder).transition(DrawableTransitionOptions.withCrossFade()).into(thumbnail as AppCompatImageView)
            }
            (title as AppCompatTextView).setText(element.title)
            // For tags crop and filters this gives "crop · filters".
            val tagsText = element.tags.joinToString(" · ")
            tags.setText(tagsText)
            // The click handler captures the element bound here, so a tap reports the item
            // currently shown in this holder.
            playButton.setOnClickListener { v: View? ->
                listener.onTutorialClick(
                    element
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val itemView: View = inflater.inflate(R.layout.item_tutorial, parent, false)
        // missingId is advanced before each lookup so the exception below names the first missing
        // view.
        var missingId = R.id.play_button
        val playButton = ViewBindings.findChildViewById<View>(itemView, R.id.play_button) as AppCompatImageView?
        if (playButton != null) {
            missingId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<View>(itemView, R.id.progress_bar) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.tags
                val tags = ViewBindings.findChildViewById<View>(itemView, R.id.tags) as AppCompatTextView?
                if (tags != null) {
                    missingId = R.id.thumbnail_view
                    val thumbnail = ViewBindings.findChildViewById<View>(itemView, R.id.thumbnail_view) as AppCompatImageView?
                    if (thumbnail != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<View>(itemView, R.id.title) as AppCompatTextView?
                        if (title != null) {
                            val binding = LaunchBinding(
                                itemView as MaterialCardView,
                                playButton,
                                progressBar,
                                tags,
                                thumbnail,
                                title
                            )

                            // Sizing is done once per holder at creation, not on every bind.
                            val displayMetrics: DisplayMetrics = itemView.getResources().getDisplayMetrics()
                            // Thumbnail width follows the screen width; its height keeps the spec's aspect ratio
                            val outerCardWidth = m_2.k(
                                displayMetrics.widthPixels,
                                displayMetrics.scaledDensity,
                                8.0f,
                                8.0f,
                                true,
                                1.0f
                            )

                            // Multiplying by 1.0f forces floating-point division; for a 16 by 9
                            // spec this gives about 1.778.
                            val aspectRatioValue = aspectRatio.width * 1.0f / aspectRatio.height
                            val thumbnailLayoutParams: ViewGroup.LayoutParams =
                                thumbnail.getLayoutParams()
                            thumbnailLayoutParams.width = outerCardWidth
                            // With a card width of 1000 px and a ratio of about 1.778, the height
                            // is 562.5, truncated to 562.
                            thumbnailLayoutParams.height =
                                (outerCardWidth.toFloat() / aspectRatioValue).toInt()
                            // Setting the params again applies the new size to the view.
                            thumbnail.setLayoutParams(thumbnailLayoutParams)

                            return TutorialViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when one of the five required views is absent from the inflated item.
        throw NullPointerException(
            "Missing required view with ID: " + itemView.getResources().getResourceName(missingId)
        )
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Element> =
            object : DiffUtil.ItemCallback<Element>() {
                override fun areContentsTheSame(
                    oldItem: Element, newItem: Element
                ): Boolean {
                    // Relies on Element's equals to decide whether a row must be rebound.
                    return oldItem == newItem
                }

                override fun areItemsTheSame(
                    oldItem: Element, newItem: Element
                ): Boolean {
                    // Items with the same id are treated as the same row, even if their contents
                    // differ.
                    return oldItem.id == newItem.id
                }
            }
    }

    init {
        // Fixed to the default specification; no constructor parameter changes it.
        this.aspectRatio = Specification.DEFAULT
    }
}
