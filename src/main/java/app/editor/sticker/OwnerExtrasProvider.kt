/*
 * Supplies the CreationExtras for building a ViewModel. It takes them from the owner that
 * ViewModelLazyFactory.storeOwner resolves from ownerLazy. If that owner has no default factory,
 * it gives CreationExtras.Empty.
 */
package app.editor.sticker

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.util.ViewModelLazyFactory

class OwnerExtrasProvider(private val ownerLazy: Lazy<*>) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        (ViewModelLazyFactory.storeOwner(ownerLazy) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
