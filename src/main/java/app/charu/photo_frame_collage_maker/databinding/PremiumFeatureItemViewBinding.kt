/*
 * Binds premium_feature_item_view. The label is looked up as soon as the binding is built, and
 * inflate optionally adds the new view to a nullable parent.
 */
package app.charu.photo_frame_collage_maker.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.charu.photo_frame_collage_maker.R

/** View binding of premium_feature_item_view (as the Android build would generate it). */
class PremiumFeatureItemViewBinding(private val rootView: View) : ViewBinding {
    /**
     * The !! makes construction throw NullPointerException when the view has no label id.
     */
    val label: TextView = rootView.findViewById(R.id.label)!!

    override fun getRoot() = rootView

    companion object {
        /**
         * With a null parent, attach true adds nothing, and the root's layout params are not
         * resolved.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            PremiumFeatureItemViewBinding(inflater.inflate(R.layout.premium_feature_item_view, parent, false).also { if (attach) parent?.addView(it) })
    }
}
