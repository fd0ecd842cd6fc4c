package app.sticker

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Hand-written view binding shared by layouts of one shape; fragment_collage_corner fills it with
 * its root (twice), the arrow image, the seek bar, the title and the percentage.
 */
class StickerItemBinding(
    private val rootView: ViewGroup,
    @JvmField val image: View,
    @JvmField val layout: View,
    @JvmField val seekBarOrSubTitle: View,
    @JvmField val title: TextView,
    @JvmField val percentageOrCountType: View,
) : ViewBinding {
    /** item_benefit's form: the count, the icon, the subtitle, the title and the count's type; [variant] names the layout. */
    constructor(rootView: ViewGroup, count: View, icon: View, subTitle: View, title: TextView, countType: View, variant: Int) :
        this(rootView, count, icon, subTitle, title, countType)

    val count: View get() = image
    val icon: View get() = layout

    override fun getRoot(): ViewGroup = rootView
}
