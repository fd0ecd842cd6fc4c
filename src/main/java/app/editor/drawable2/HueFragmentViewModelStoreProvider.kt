/*
 * Returns the activity's default creation extras; requireActivity throws if the fragment is not
 * attached when this runs.
 */
package app.editor.drawable2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import app.util2.AbstractArityFunction

class HueFragmentViewModelStoreProvider(private val fragment: Fragment) :
        AbstractArityFunction<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
