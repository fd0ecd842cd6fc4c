package app.sticker

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/** The views of item_benefit that BenefitAdapter binds (filled by the adapter); [variant] names the layout. */
class StickerItemBinding(
    private val rootView: MaterialCardView,
    val count: View,
    val icon: View,
    val seekBarOrSubTitle: View,
    val title: TextView,
    val percentageOrCountType: View,
    val variant: Int,
) : ViewBinding {
    override fun getRoot() = rootView
}
