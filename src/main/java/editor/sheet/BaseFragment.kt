package editor.sheet

import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt base of the editor's bottom-sheet panels: holds the fragment component (g()) that each
 * subclass's inject() casts to its injector.
 */
abstract class BaseFragment : Fragment(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    fun g(): Any = generatedComponent()

    open fun inject() {}

    fun myApp(): BaseFragment = this

    /** A sheet dragged out of sight closes its panel. */
    fun onSheetHidden() {
        if (isAdded) parentFragmentManager.popBackStack()
    }
}
