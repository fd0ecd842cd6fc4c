package app.collage.thickness

import app.ui.hilt.EntryPointFragment

/** Hilt base of ThicknessFragment. */
abstract class BaseFragment : EntryPointFragment() {
    override fun inject(component: Any) = (component as ThicknessFragmentInjector).injectThicknessFragment(this as ThicknessFragment)
}

/** The fragment component's injection of ThicknessFragment. */
interface ThicknessFragmentInjector {
    fun injectThicknessFragment(fragment: ThicknessFragment)
}
