/*
 * Returns the supplied fragment, which acts as its own ViewModelStoreOwner.
 */
package app.editor.sticker

import androidx.lifecycle.ViewModelStoreOwner

class FragmentStoreSupplier(private val fragmentSupplier: FragmentSupplier) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragmentSupplier()
}
