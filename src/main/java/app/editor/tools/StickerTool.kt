/*
 * Provides a sticker category fragment for a panel and hands it a callback that does nothing.
 */
package app.editor.tools

import androidx.fragment.app.Fragment
import app.charu.photo_frame_collage_maker.R
import editor.sheet.FragmentPanel
import sticker.StickerCategoriesFragment
import app.util2.AbstractArityFunction

class StickerTool : FragmentPanel(
    R.drawable.ic_sticker,
    "Sticker",
) {

    override fun getFragment(): Fragment {
        return StickerCategoriesFragment(UnitProvider)
    }

    /**
     * Zero-arity callback whose invoke does nothing; being an object, every getFragment call
     * passes this same instance.
     */
    object UnitProvider : AbstractArityFunction<Unit>(0), () -> Unit {
        override fun invoke() = Unit
    }
}
