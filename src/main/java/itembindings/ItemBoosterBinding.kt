/*
 * Holds the booster card's views by role, all found beforehand and passed in, with the
 * ConstraintLayout as root; it performs no lookup itself.
 */
package itembindings

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/** The views of item_booster that BoosterAdapter binds (filled by the adapter itself). */
class ItemBoosterBinding(
    private val rootView: ConstraintLayout,
    val cardPackage: MaterialCardView,
    val cardPopular: MaterialCardView,
    val textDiscount: AppCompatTextView,
    val textDiscountedPrice: AppCompatTextView,
    val textOriginalPrice: AppCompatTextView,
    val textTitle: AppCompatTextView,
) : ViewBinding {
    /**
     * ViewBinding's root: the ConstraintLayout given first to the constructor.
     */
    override fun getRoot() = rootView
}
