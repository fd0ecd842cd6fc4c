/*
 * Handles a picker selection: loads the first URI's string through EditorViewModel.loadImage with
 * the model's context and a SetDrawableLambda, then hides the image picker view.
 */
package app.editor

import android.net.Uri
import android.view.View
import com.melbera.presentation.screen.editor.EditorActivity
import com.melbera.presentation.screen.editor.EditorViewModel
import media.callbacks.UriListListener

class ImagePickedListener(
    private val activity: EditorActivity
) : UriListListener {

    override fun onUrisSelected(uriList: List<Uri>) {
        val model = activity.getModel()
        // Needs a non-empty list; later URIs are ignored.
        val uri = uriList[0]
        EditorViewModel.loadImage(
            model.context,
            uri.toString(),
            SetDrawableLambda(model)
        )
        activity.binding.imagePickerView.visibility = View.GONE
    }
}
