/*
 * Binds folder rows by reading the activity's folder list at the given position. It fills in the
 * name, the path and the inTotal count, and attaches a click listener that carries the position.
 */
package app.media.preview

import app.binding.BindingAdapter
import databinding.FolderItemBinding
import com.velnonor.media_picker.ui.main.MediaPickerActivity

class MediaItemBinder(
    private val activity: MediaPickerActivity,
    itemCount: Int,
) : BindingAdapter<FolderItemBinding>(FolderBindingInflater, itemCount) {

    override fun bind(viewBinding: FolderItemBinding, position: Int) {
        val item = viewBinding
        val dataList = activity.folders
        // A position past the end of the folders, or any other exception, is only printed, so the
        // row keeps whatever the fields set before the failure show.
        try {
            item.txtFolderName.text = dataList[position].name

            item.txtFolderPath.text = dataList[position].path

            item.txtFileSizeValue.text = dataList[position].inTotal.toString()

            item.root.setOnClickListener(FolderItemClickListener(activity,position))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
