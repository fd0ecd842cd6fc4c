/*
 * Wraps fragment_purchase. The constructor finds its two lists, progress views, notes, feature
 * card and count label by id, and !! turns any missing id into an exception at construction.
 * Unlike the fields in HomeBinding, these properties carry no @JvmField, so Java callers reach
 * them through getters.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.charu.photo_frame_collage_maker.R

/** View binding of fragment_purchase, the booster's purchase screen (as the Android build would generate it). */
class ItemOrdersBinding(private val rootView: View) : ViewBinding {
    val recyclerViewFeatures: RecyclerView = rootView.findViewById(R.id.recycler_view_features)!!
    val recyclerViewPackages: RecyclerView = rootView.findViewById(R.id.recycler_view_packages)!!
    val progressIndicator: View = rootView.findViewById(R.id.progress_indicator)!!
    val progress: View = rootView.findViewById(R.id.progress)!!
    val progressBar: View = rootView.findViewById(R.id.progress_bar)!!
    val notes: View = rootView.findViewById(R.id.notes)!!
    val cardFeature: View = rootView.findViewById(R.id.card_feature)!!
    val tvBoosterCount: TextView = rootView.findViewById(R.id.tv_booster_count)!!

    override fun getRoot() = rootView

    companion object {
        /**
         * A null parent skips attaching even when attach is true.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemOrdersBinding(inflater.inflate(R.layout.fragment_purchase, parent, false).also { if (attach) parent?.addView(it) })
    }
}
