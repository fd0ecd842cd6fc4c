package collage.list

import androidx.activity.e_2
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Store source for the ViewModel lazy, built from the same owner as the extras and factory.
 */
class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> Any {
    override fun invoke(): Any {
        return e_2.b(owner, "owner.viewModelStore")
    }
}
