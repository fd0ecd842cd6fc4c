/*
 * Shows each collage template, a list of PointList groups, as one row drawn by a CollageView, and
 * reports taps on a row to an optional listener by adapter position. Rows are built in
 * onCreateViewHolder and filled in onBindViewHolder. The owner replaces mCollageList and must then
 * notify the adapter itself.
 */
package collage.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import com.example.collageview.CollageView
import databinding.FeatureItemBinding
import points.PointList
import androidx.viewbinding.ViewBindings

class CollageAdapter : RecyclerView.Adapter<CollageAdapter.CollageViewHolder>() {
    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Each entry is one template, indexed by adapter position; getItemCount follows its size, so
     * an empty list shows no rows.
     */
    var mCollageList = ArrayList<ArrayList<PointList>>()
    var clickListener: ItemClickListener? = null

    override fun getItemCount(): Int {
        return mCollageList.size
    }

    override fun onBindViewHolder(holder: CollageViewHolder, position: Int) {
        (holder.binding.collageView as CollageView).setCollageForAdapter(mCollageList[position])
        // The listener is read at tap time, so setting clickListener to null stops reporting
        // without a rebind.
        holder.binding.collageLayout.setOnClickListener {
            clickListener?.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_collage, parent, false)
        // Id reported if a required child view is missing
        var missingId = R.id.collage_layout
        // Views are looked up in order, and missingId moves forward before each lookup, so the
        // exception names the first view not found.
        val collage: View? = ViewBindings.findChildViewById<View>(view, R.id.collage_layout)
        if (collage != null) {
            missingId = R.id.item_collage_view
            val collageView = ViewBindings.findChildViewById<CollageView>(view, R.id.item_collage_view)
            if (collageView != null) {
                val collageViewHolder = CollageViewHolder(FeatureItemBinding(view as ConstraintLayout, collage, collageView, 0))
                return collageViewHolder
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    inner class CollageViewHolder(val binding: FeatureItemBinding) : RecyclerView.ViewHolder(binding.root)
}
