/*
 * Inflates the folder list item and binds its three text views into a FolderItemBinding. If a
 * required view cannot be found, it fails with a NullPointerException that names the first missing
 * one.
 */
package app.media.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.charu.photo_frame_collage_maker.R
import databinding.FolderItemBinding

object FolderBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FolderItemBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FolderItemBinding {
        // The view is inflated without attaching, so it joins the parent only when the third
        // argument is true; a null parent together with true fails at the non-null assertion.
        val view = p1.inflate(
            R.layout.item_folder,
            p2,
            false
        )
        if (p3) {
            p2!!.addView(view)
        }
        // id always holds the last ID looked up, so if txt_folder_name is missing the message
        // names txt_folder_name.
        var id = R.id.txt_file_size_value
        val txtFileSizeValue = ViewBindings.findChildViewById<TextView>(view, id)
        if (txtFileSizeValue != null) {
            id = R.id.txt_folder_name
            val txtFolderName = ViewBindings.findChildViewById<TextView>(view, id)
            if (txtFolderName != null) {
                id = R.id.txt_folder_path
                val txtFolderPath = ViewBindings.findChildViewById<TextView>(view, id)
                if (txtFolderPath != null) {
                    return FolderItemBinding(view as ConstraintLayout, txtFileSizeValue, txtFolderName, txtFolderPath)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
