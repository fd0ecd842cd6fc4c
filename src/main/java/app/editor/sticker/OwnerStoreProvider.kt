/*
 * Returns the ViewModelStore of the owner resolved from ownerLazy. The owner is asked for again on
 * every call.
 */
package app.editor.sticker

import androidx.lifecycle.ViewModelStore
import app.util.ViewModelLazyFactory
import kotlin.Lazy

class OwnerStoreProvider(private val ownerLazy: Lazy<*>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ViewModelLazyFactory.storeOwner(ownerLazy).viewModelStore
}
