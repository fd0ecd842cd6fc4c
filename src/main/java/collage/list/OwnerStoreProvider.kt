/*
 * Casts the provider's result to ViewModelStoreOwner; any other object makes the cast throw
 * ClassCastException.
 */
package collage.list

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(private val fragmentProvider: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return fragmentProvider.invoke() as ViewModelStoreOwner
    }
}
