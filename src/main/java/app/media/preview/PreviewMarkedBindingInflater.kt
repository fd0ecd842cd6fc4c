/*
 * Inflates the marked-preview item and wraps it in a PreviewMarkedBinding. If a required view
 * cannot be found, it throws a NullPointerException that names the first missing one.
 */
package app.media.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.charu.photo_frame_collage_maker.R
import databinding.PreviewMarkedBinding

object PreviewMarkedBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, PreviewMarkedBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): PreviewMarkedBinding {
        // The view is added to the parent only when the third argument is true, and that case
        // requires a non-null parent.
        val view = p1.inflate(
            R.layout.item_preview_marked,
            p2,
            false,
        )
        if (p3) {
            p2!!.addView(view)
        }
        var id = R.id.img_close
        // img_close must exist for inflation to succeed, but the binding keeps only img_preview.
        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
            id = R.id.img_preview
            val imgPreview = ViewBindings.findChildViewById<ImageView>(view, id)
            if (imgPreview != null) {
                return PreviewMarkedBinding(view as ConstraintLayout, imgPreview)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
