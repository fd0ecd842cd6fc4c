package app.melbera.ui

import androidx.fragment.app.DialogFragment as n

open class SheetDialog:n() {
    var valueListener: ValueChangeListener? = null
    var selectionListener: CollageSelectionListener?=null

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
