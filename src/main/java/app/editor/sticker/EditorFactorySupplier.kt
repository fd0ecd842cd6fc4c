/*
 * Picks the ViewModelProvider.Factory for building a ViewModel. It uses the default factory of the
 * owner resolved from ownerLazy when there is one.
 */
package app.editor.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import app.util.ViewModelLazyFactory

class EditorFactorySupplier(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<*>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ViewModelLazyFactory.storeOwner(ownerLazy) as? HasDefaultViewModelProviderFactory
        // If the resolved owner does not implement HasDefaultViewModelProviderFactory, the cast
        // yields null and the fragment's own default factory is used.
        return owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
