package app.sticker

import android.view.View
import android.view.ViewGroup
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
    @JvmField val title: View,
    @JvmField val percentageOrCountType: View,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView
}
