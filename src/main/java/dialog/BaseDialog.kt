package dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * The app's own dialog over AlertDialog.Builder. A subclass fills [params] and adds its buttons in
 * its init block; the dialog is built on first use of [dialog] and shows itself once the subclass
 * has been constructed (its callers never call show()).
 */
open class BaseDialog(context: Context, themeResId: Int) {

    class Params {
        var title: CharSequence? = null
        var view: View? = null
    }

    val params = Params()
    private val builder = AlertDialog.Builder(context, themeResId)
    private var buttons = 0

    val dialog: AlertDialog by lazy { builder.setTitle(params.title).setView(params.view).create() }

    init {
        Handler(Looper.getMainLooper()).post { dialog.show() }
    }

    /** The first button is the positive one, the second the negative, any later one the neutral. */
    fun addButton(text: CharSequence, listener: DialogInterface.OnClickListener) {
        when (buttons++) {
            0 -> builder.setPositiveButton(text, listener)
            1 -> builder.setNegativeButton(text, listener)
            else -> builder.setNeutralButton(text, listener)
        }
    }

    inner class CloseListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface?, which: Int) = dialog.dismiss()
    }
}
