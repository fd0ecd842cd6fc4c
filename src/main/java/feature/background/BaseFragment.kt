/*
 * Injects BackgroundFragment's fields from the Hilt fragment component on its first attach. The
 * component manager is built lazily, and the injected flag stops a later re-attach from injecting
 * again.
 */
package feature.background

import android.content.Context
import androidx.fragment.app.Fragment
import background.BackgroundFragmentInjector
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** Hilt base of the canvas Background tool (BackgroundFragment): injects it once, from the fragment component, when it attaches. */
abstract class BaseFragment : Fragment(), GeneratedComponentManagerHolder {
    /**
     * Built on first use, not when the fragment is constructed.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The flag lives on the instance, so a detached and re-attached fragment keeps its first
        // injection.
        if (!injected) {
            injected = true
            (generatedComponent() as BackgroundFragmentInjector).injectBackgroundToolFragment(this as BackgroundFragment)
        }
    }
}
