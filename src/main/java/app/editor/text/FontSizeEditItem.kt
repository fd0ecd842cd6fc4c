/*
 * Supplies a new FontSizeFragment to a panel with the format-size icon and "Font Size" label.
 */
package app.editor.text

import android.util.Log
import app.charu.photo_frame_collage_maker.R
import editor.sheet.FragmentPanel
import editor.text.widget.FontSizeFragment

class FontSizeEditItem : FragmentPanel(
    R.drawable.ic_format_size, "Font Size"
) {

    override fun getFragment() = FontSizeFragment()

    /**
     * Takes two Ints and only logs them under the textFontBottomSheet tag.
     */
    object FontSizeLogger : Function2<Int, Int, Unit> {
        override fun invoke(p1: Int, p2: Int) {
            Log.d("textFontBottomSheet", "$: $p1 $p2")
        }
    }
}
