package editor.sheet

import androidx.fragment.app.Fragment

/** Base of the editor's tool sheets. */
abstract class BaseFragment : Fragment() {

    /** What hosts the sheet: the sheet itself, which leaves when it is slid away. */
    fun myApp(): BaseFragment = this

    /** A hidden sheet is popped from its manager's back stack. */
    fun onSheetHidden() {
        if (isAdded) parentFragmentManager.popBackStack()
    }
}
