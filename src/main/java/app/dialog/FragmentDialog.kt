package app.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment whose subclasses set up their views in onViewCreated(view) and pick a style
 * with applyStyle.
 */
abstract class FragmentDialog : DialogFragment() {

    fun applyStyle(style: Int) {
        setStyle(STYLE_NORMAL, style)
    }

    open fun onViewCreated(view: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }
}
