/*
 * Supplies the activity's default ViewModel factory, so EditorViewModel is built the same way as
 * the activity's own.
 */
package app.editor.drawable2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.util2.AbstractArityFunction

class HueFragmentViewModelFactory(private val fragment: Fragment) :
        AbstractArityFunction<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
