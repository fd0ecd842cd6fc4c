package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Window

/** A plain dialog showing the given layout (a fragment's own view replaces it when it has one). */
class LayoutDialog(context: Context, layout: Int) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layout)
    }
}
