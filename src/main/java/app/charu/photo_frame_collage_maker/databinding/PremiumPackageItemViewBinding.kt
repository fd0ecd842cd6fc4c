/*
 * Binds premium_package_item_view. The constructor looks up the card, texts and badge views as
 * soon as it runs, and inflate optionally adds the new view to a nullable parent.
 */
package app.charu.photo_frame_collage_maker.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.charu.photo_frame_collage_maker.R
import com.google.android.material.card.MaterialCardView

/** View binding of premium_package_item_view (as the Android build would generate it). */
class PremiumPackageItemViewBinding(private val rootView: View) : ViewBinding {
    /**
     * Each lookup uses !!, so construction throws NullPointerException if any one of these ids is
     * missing.
     */
    val container: MaterialCardView = rootView.findViewById(R.id.container)!!
    val title: TextView = rootView.findViewById(R.id.title)!!
    val description: TextView = rootView.findViewById(R.id.description)!!
    val price: TextView = rootView.findViewById(R.id.price)!!
    val perSpan: TextView = rootView.findViewById(R.id.per_span)!!
    val discount: TextView = rootView.findViewById(R.id.discount)!!
    val popularCard: View = rootView.findViewById(R.id.popular_card)!!
    val discountCard: View = rootView.findViewById(R.id.discount_card)!!

    override fun getRoot() = rootView

    companion object {
        /**
         * With a null parent, attach true adds nothing, because addView is skipped through ?.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            PremiumPackageItemViewBinding(inflater.inflate(R.layout.premium_package_item_view, parent, false).also { if (attach) parent?.addView(it) })
    }
}
