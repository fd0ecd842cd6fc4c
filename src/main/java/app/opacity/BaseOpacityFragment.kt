package app.opacity

import app.ui.hilt.EntryPointFragment

/** Hilt base of OpacityFragment. */
abstract class BaseOpacityFragment : EntryPointFragment() {
    override fun inject(component: Any) = (component as OpacityFragmentInjector).injectOpacityFragment(this as OpacityFragment)
}

/** The fragment component's injection of OpacityFragment. */
interface OpacityFragmentInjector {
    fun injectOpacityFragment(fragment: OpacityFragment)
}
