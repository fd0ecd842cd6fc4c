/*
 * Gives the eraser's bottom sheet Hilt field injection. The first attach wraps the host context
 * and injects through the fragment component. After that, getContext and the layout inflater hand
 * out component-aware contexts, so the sheet's views and view models can reach its bindings.
 */
package app.eraser

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of EraserDialogFragment (what Hilt generates for an @AndroidEntryPoint bottom sheet):
 * the fragment component from the host activity, injection once on attach, the Hilt view-model factory.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {
    /**
     * Built on the first attach and kept across later attaches.
     */
    private var componentContext: ContextWrapper? = null
    private var disableGetContextFix = false
    /**
     * The by-lazy delegate creates one manager on the first generatedComponent call, which the
     * first attach makes.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * Set before injection runs, so a re-attach never injects the fields twice.
     */
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
        if (!injected) {
            injected = true
            (generatedComponent() as EraserDialogFragmentInjector).injectEraserDialogFragment(this as EraserDialogFragment)
        }
    }

    /**
     * While detached, super.getContext() is null and null is returned, unless the fix is disabled;
     * the kept wrapper is returned then.
     */
    override fun getContext(): Context? =
        if (super.getContext() == null && !disableGetContextFix) null else componentContext

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned around a component-aware wrapper, so views inflated by this sheet
        // can reach the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** The sheet's theme, applied when its dialog is built. */
    fun setTheme(theme: Int) = setStyle(STYLE_NORMAL, theme)
}
