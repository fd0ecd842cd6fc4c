/*
 * Returns the fragment from the given FragmentActivity supplier as its ViewModelStoreOwner.
 */
package app.editor.sticker

import androidx.lifecycle.ViewModelStoreOwner

class ActivityStoreSupplier(private val fragmentSupplier: ActivitySupplier) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragmentSupplier()
}
