package bindings

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/** The views of item_premium_feature that the booster's PremiumFeatureAdapter binds; [variant] names the layout. */
class DialogBinding(
    private val rootView: MaterialCardView,
    val icon: AppCompatImageView,
    val subtitle: AppCompatTextView,
    val title: TextView,
    val variant: Int,
) : ViewBinding {
    override fun getRoot() = rootView
}
