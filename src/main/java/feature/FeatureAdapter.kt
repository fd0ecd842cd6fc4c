/*
 * Renders TabProperty items as icon-and-label tabs and highlights the one at selectedPosition.
 * Views are inflated and bound by hand into ImageTextRowBinding. Each row gets a click listener
 * that holds its own position. A click reports the item to listener, moves selectedPosition and
 * rebinds every row, so only the new choice keeps the highlight. Nothing here notifies the adapter
 * when callers change items directly.
 */
package feature

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.charu.photo_frame_collage_maker.R
import app.binding2.ImageTextRowBinding
import ui.model.TabProperty

class FeatureAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<TabProperty>()

    var listener: OnItemClickListener? = null
    /**
     * Starts at 0, so the first item shows as selected before any click; it is never checked
     * against the size of items.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.resource_feature_item_view, parent, false)
        // id reported when a required child view is missing
        var missingId = R.id.icon
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon)
        // missingId advances from icon to title as each lookup succeeds, so the exception names
        // the first child that was not found.
        if (icon != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
            if (title != null) {
                // The cast requires the layout's root to be a LinearLayout.
                val binding = ImageTextRowBinding(view as LinearLayout, icon, title, 1)
                return FeatureViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FeatureViewHolder
        viewHolder.binding.run {
            title.text = items[position].label
            val iconRes = items[position].icon
            icon.setImageResource(iconRes)
            // A new listener is created on each bind and captures that bind's position.
            root.setOnClickListener(FeatureClickListener(position))

            // Both branches set the background, text colour and icon tint, because a recycled view
            // keeps whatever its previous bind applied.
            if (selectedPosition == position) {
                root.setBackgroundResource(R.drawable.rect_rounded_background_dark)
                title.setTextColor(ContextCompat.getColor(root.context, R.color.tabs_selected))
                icon.setColorFilter(ContextCompat.getColor(root.context, R.color.tabs_selected))
            } else {
                root.background = ColorDrawable(ContextCompat.getColor(root.context, R.color.tabs_sheet))
                title.setTextColor(ContextCompat.getColor(root.context, R.color.tabs_unselected))
                icon.setColorFilter(ContextCompat.getColor(root.context, R.color.tabs_unselected))
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class FeatureViewHolder(
        val binding: ImageTextRowBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class FeatureClickListener(val position: Int) : View.OnClickListener {

        override fun onClick(view: View) {
            // The listener runs before selectedPosition changes, so during the callback it still
            // reads the previous selection.
            listener?.onItemClick(items[position])
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: TabProperty)
    }
}
