/*
 * Returns the default ViewModel factory of the fragment's activity on each call; requireActivity
 * throws when the fragment is detached.
 */
package app.editor.drawable

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
