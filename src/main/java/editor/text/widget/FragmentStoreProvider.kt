/*
 * Hands out the host activity's ViewModelStore, throwing if the fragment is not attached to one.
 */
package editor.text.widget

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
