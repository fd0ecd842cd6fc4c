package collage.list

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.util.ViewModelLazyFactory

class DefaultExtrasProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> h1.a_2 {
    override fun invoke(): h1.a_2 {
        // Owners without a default factory get the fallback extras instead of their own.
        return (ViewModelLazyFactory.storeOwner(owner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: h1.a_2.a_3.b
    }
}
