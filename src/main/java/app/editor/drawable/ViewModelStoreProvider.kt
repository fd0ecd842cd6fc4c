/*
 * Returns the activity's ViewModelStore for the fragment and throws when the fragment is detached.
 */
package app.editor.drawable

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
