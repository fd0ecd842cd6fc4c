/*
 * Shows paged FontInfo items, each loading its preview with Glide and calling the handler when
 * tapped. diffCallback lets the paging adapter match items by id and detect changes by equality.
 */
package editor.pickers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.font.FontInfo
import com.bumptech.glide.Glide
import com.melbera.data.app.binding.ColorPickerBinding
import editor.text.widget.FontSelectedHandler

class ImageAdapter( handler: FontSelectedHandler) :
    PagingDataAdapter<FontInfo, ImageAdapter.ImageViewHolder>(diffCallback) {

    /**
     * The handler is stored as a function type, so calling listener invokes it with the tapped
     * item.
     */
    val listener: (FontInfo) -> Unit = handler

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // getItem returns null for placeholders; such rows are left unbound.
        val fontItem = getItem(position) ?: return
        val binding = holder.binding

        Glide.with(binding.image).load(fontItem.preview).into(binding.image)

        binding.container.setOnClickListener {
            listener(fontItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ColorPickerBinding.inflate(
            LayoutInflater.from(parent.context), parent)

        return ImageViewHolder(binding)
    }

    class ImageViewHolder(val binding: ColorPickerBinding) : RecyclerView.ViewHolder(binding.container)

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<FontInfo>() {
            override fun areItemsTheSame(oldItem: FontInfo, newItem: FontInfo): Boolean {
                // Same id means the same item, even if other fields changed.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: FontInfo, newItem: FontInfo): Boolean {
                // Contents match only when the two items are equal by equals.
                return oldItem == newItem
            }
        }
    }


}
