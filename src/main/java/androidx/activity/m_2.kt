package androidx.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import app.util.showMessage

/**
 * The app's own list and screen helpers (grid cell width, opening the editor, the keyboard).
 */
object m_2 {
    /** Class name of the editor screen that a template tap opens. */
    const val EDITOR_ACTIVITY = "com.melbera.presentation.screen.editor.EditorActivity"

    /** Extra under which the editor gets the template id. */
    const val TEMPLATE_ID = "TEMPLATE_ID"

    /**
     * Width in pixels of one cell when [columns] cells share the screen width, each with
     * [startDp] and [endDp] of margin; [outerEdge] also keeps the margin on the screen's edges.
     */
    @JvmStatic
    fun k(widthPx: Int, density: Float, startDp: Float, endDp: Float, outerEdge: Boolean, columns: Float): Int {
        val margins = (startDp + endDp) * density
        val usable = widthPx - (if (outerEdge) margins else 0f)
        return (usable / columns - margins).toInt().coerceAtLeast(1)
    }

    /** Opens the editor with the template [templateId] (a Long extra, as the editor reads it). */
    @JvmStatic
    fun E(activity: Activity, templateId: Int) {
        activity.startActivity(Intent().setClassName(activity, EDITOR_ACTIVITY).putExtra(TEMPLATE_ID, templateId.toLong()))
    }

    /** Hides the soft keyboard shown for [view]. */
    @JvmStatic
    fun B(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shows [message] as a short toast. */
    @JvmStatic
    fun C(context: Context, message: String) = context.showMessage(message)

    /** Cells of the list keep their size whatever the adapter holds. */
    @JvmStatic
    fun o(list: RecyclerView) {
        list.setHasFixedSize(true)
    }
}
