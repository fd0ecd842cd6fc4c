package app.media.preview

import androidx.viewbinding.ViewBinding
import app.binding.BindingAdapter
import app.databinding.FolderItemBinding
import com.velnonor.media_picker.ui.main.MediaPickerActivity

class MediaItemBinder(
    private val activity: MediaPickerActivity,
    itemCount: Int,
) : BindingAdapter(FolderBindingInflater, itemCount) {

    /**
     * Reads activity.folders at bind time, but the row count is fixed when this binder is built.
     * Any exception while filling a row is only printed.
     */
    override fun bind(viewBinding: ViewBinding, position: Int) {
        val item = viewBinding as FolderItemBinding
        val dataList = activity.folders
        try {
            item.folderText.text = dataList[position].name

            item.pathText.text = dataList[position].path

            item.countText.text = dataList[position].inTotal.toString()

            item.root.setOnClickListener(FolderItemClickListener(activity,position))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
