package app.melbera.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

open class SheetDialog:DialogFragment() {
    var valueListener: ValueChangeListener? = null
    var selectionListener: CollageSelectionListener?=null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = onViewCreated(view)

    /** The view is ready; subclasses set it up here. */
    open fun onViewCreated(view: View) {}

    /** The dialog's theme, applied when its dialog is built. */
    fun setThemeRes(theme: Int) = setStyle(STYLE_NORMAL, theme)

    // Define an interface to receive the value from the fragment
    interface ValueChangeListener {
        fun onValueChanged(value: Int)
    }

    /**
     * Both callbacks hand back the CollageDialog; the keyed one also passes a collage path.
     */
    interface CollageSelectionListener{
        fun onCollageSelected(fragment:CollageDialog)
        fun onCollageSelectedByKey(collagePath: String,fragment:CollageDialog)
    }


}
