/*
 * Shows a list of Panel items as icon-and-title rows in a RecyclerView and passes taps to an
 * optional listener. onCreateViewHolder inflates the row and builds its binding by hand, throwing
 * if the icon or title view is absent. onBindViewHolder fills each row from the Panel at its
 * position. The list changes only through setItems, which replaces all of it.
 */
package app.editor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.charu.photo_frame_collage_maker.R
import app.binding2.ImageTextRowBinding
import editor.sheet.Panel

class FeatureAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: OnFeatureSelectedListener? = null
    private val items = ArrayList<Panel>()

    internal inner class FeatureViewHolder(
        val binding: ImageTextRowBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    interface OnFeatureSelectedListener {
        fun onItemSelected(panel: Panel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.feature_item_view, parent, false)

        // Look up the row's child views and report the first one that is missing
        var missingId = R.id.icon
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon)
        if (icon != null) {
            // missingId moves to the title only after the icon is found, so the exception names
            // whichever lookup failed.
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
            if (title != null) {
                val binding = ImageTextRowBinding(view as LinearLayout, icon, title, 0)
                return FeatureViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a FeatureViewHolder.
        val featureVH = holder as FeatureViewHolder

        with(featureVH.binding) {
            title.text = items[position].tag
            // The Panel's id is used directly as a drawable resource id.
            icon.setImageResource(items[position].id)
            root.setOnClickListener {
                // The lambda keeps the position from bind time and looks the item up when the row
                // is clicked.
                listener?.onItemSelected(items[position])
            }
        }
    }

    override fun getItemCount() = items.size

    fun setItems(panels: List<Panel>) {
        val size = items.size
        items.clear()
        // Removal is reported with the old size before insertion with the new one: 3 old items and
        // 5 new ones give a removal of 0..2, then an insertion of 0..4.
        notifyItemRangeRemoved(0, size)

        items.addAll(panels)
        notifyItemRangeInserted(0, panels.size)
    }
}
