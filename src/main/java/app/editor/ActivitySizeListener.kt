/*
 * Casts both arguments to Number and passes them as integer width and height to updateSize.
 */
package app.editor

import com.melbera.presentation.screen.editor.EditorActivity

class ActivitySizeListener(
    private val activity: EditorActivity
) : (Any, Any) -> Unit {
    override fun invoke(width: Any, height: Any) {
        activity.updateSize(
            (width as Number).toInt(),
            (height as Number).toInt()
        )
    }
}
