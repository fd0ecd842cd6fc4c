/*
 * Shows the selected URIs as a strip of previews, each bound to click and long-click handlers for
 * its position.
 */
package app.media.preview

import app.binding.BindingAdapter
import com.bumptech.glide.Glide
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import databinding.PreviewMarkedBinding

class MarkedListAdapter(
    val activity: MediaPickerActivity,
    itemCount: Int
) : BindingAdapter<PreviewMarkedBinding>(PreviewMarkedBindingInflater, itemCount) {
    override fun bind(binder: PreviewMarkedBinding, position: Int) {
        binder.imgPreview.apply {
            // position indexes activity.selectedUris directly, so itemCount must not exceed that
            // list's size; MediaSelectionListener sets itemCount equal to it after every change.
            Glide.with(this).load(activity.selectedUris[position]).into(this)

            setOnClickListener(MarkedItemClickListener(this@MarkedListAdapter, activity, position))
            setOnLongClickListener(MarkedItemLongClickListener(activity, position))
        }
    }
}
