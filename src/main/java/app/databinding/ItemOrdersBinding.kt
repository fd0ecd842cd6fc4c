/*
 * Binds one item_orders row from an existing view. bind calls the constructor, which looks up the
 * label, counters, status, images, progress bar and menu view once each.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.charu.photo_frame_collage_maker.R

/** View binding of item_orders, one order row (as the Android build would generate it). */
class ItemOrdersBinding(private val rootView: View) : ViewBinding {
    /**
     * Each lookup uses !!, so binding a view that lacks any one of these ids throws
     * NullPointerException.
     */
    val textLabel: TextView = rootView.findViewById(R.id.text_label)!!
    val countViews: TextView = rootView.findViewById(R.id.count_views)!!
    val countSubscribes: TextView = rootView.findViewById(R.id.count_subscribes)!!
    val countLikes: TextView = rootView.findViewById(R.id.count_likes)!!
    val countTotal: TextView = rootView.findViewById(R.id.count_total)!!
    val textStatus: TextView = rootView.findViewById(R.id.text_status)!!
    val thumbnail: ImageView = rootView.findViewById(R.id.thumbnail)!!
    val imgBoost: ImageView = rootView.findViewById(R.id.img_boost)!!
    val totalProgress: ProgressBar = rootView.findViewById(R.id.total_progress)!!
    val more: View = rootView.findViewById(R.id.more)!!

    override fun getRoot() = rootView

    companion object {
        fun bind(view: View) = ItemOrdersBinding(view)
    }
}
