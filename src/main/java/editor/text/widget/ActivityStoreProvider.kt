/*
 * Supplies the fragment's hosting activity ViewModelStore through a function call.
 */
package editor.text.widget

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * Throws when the fragment is detached from an activity.
     */
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
