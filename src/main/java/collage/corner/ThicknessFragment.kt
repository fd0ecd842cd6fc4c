package collage.corner

import app.ui.hilt.EntryPointFragment

/** Hilt base of CornerThicknessFragment. */
abstract class ThicknessFragment : EntryPointFragment() {
    override fun inject(component: Any) =
        (component as CornerThicknessFragmentInjector).injectCornerThicknessFragment(this as CornerThicknessFragment)
}

/** The fragment component's injection of CornerThicknessFragment. */
interface CornerThicknessFragmentInjector {
    fun injectCornerThicknessFragment(fragment: CornerThicknessFragment)
}
