package collage.list

import app.ui.hilt.EntryPointFragment

/** Hilt base of CollageListFragment: it injects no fields, its view model comes from Hilt's factory. */
abstract class BaseCollageListFragment : EntryPointFragment() {
    override fun inject(component: Any) {}
}
