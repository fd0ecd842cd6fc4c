package app.util

import androidx.lifecycle.ViewModelStoreOwner

/** The owner side of `by viewModels(ownerProducer)`, on fragment-ktx's public API. */
object ViewModelLazyFactory {
    /** The owner that [ownerLazy] resolves to, as a view-model store owner. */
    fun storeOwner(ownerLazy: Lazy<*>): ViewModelStoreOwner = ownerLazy.value as ViewModelStoreOwner
}
