/*
 * Returns the activity's ViewModelStore, so view models obtained through it outlive the fragment
 * and are shared.
 */
package app.editor.drawable2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import app.util2.AbstractArityFunction

class HueFragmentViewModelStoreLambda(private val fragment: Fragment) :
    AbstractArityFunction<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
