/*
 * Returns the ViewModelStore of the fragment's activity, so ViewModels resolved through it are
 * shared activity-wide; throws when detached.
 */
package app.editor.drawable

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
