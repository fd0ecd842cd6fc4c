/*
 * Gives BackgroundImagePickerFragment its fields from Hilt's fragment component. A lazily built
 * FragmentComponentManager supplies the component; onAttach casts it to BackgroundFragmentInjector
 * and injects the fragment once. The default view-model factory is wrapped so Hilt view models
 * resolve. The cast of this to BackgroundImagePickerFragment means only that subclass may extend
 * this base.
 */
package backgroundpicker

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import background.BackgroundFragmentInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** Hilt base of BackgroundImagePickerFragment: injects it once, from the fragment component, when it attaches. */
abstract class BackgroundImagePickerFragmentBase : Fragment(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * Set before injecting, so a later attach of the same instance skips the injection.
     */
    private var injected = false

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Hilt's factory creates Hilt view models and hands any other view model to the framework's
     * default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as BackgroundFragmentInjector).injectBackgroundImagePickerFragment(this as BackgroundImagePickerFragment)
        }
    }
}
