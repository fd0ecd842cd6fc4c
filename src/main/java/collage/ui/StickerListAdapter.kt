package collage.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.binding2.HeaderBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.binding2.StickerItemBinding
import template.model.Element

/**
 * Shows the elements followed by one extra trailing cell. Sticker cells are square with side
 * imageSize.
 */
class StickerListAdapter(
    val imageSize: Int,
    val elements: List<Element>,
    val onAddClick: () -> Unit,
    @JvmField
    val onStickerClick: (Element, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // The extra cell is the trailing add button. Empty elements gives a list with only that
        // button.
        return elements.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // lastIndex + 1 equals elements.size, so only the final position is type 1. For example,
        // with 3 elements, positions 0–2 are stickers and 3 is the button.
        return if (position == elements.lastIndex + 1) 1 else StickerHolder.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is StickerHolder) {
            val binding = holder.binding
            binding.image.apply {
                val params: ViewGroup.LayoutParams = binding.image.layoutParams
                params.width = imageSize
                params.height = imageSize
                binding.image.layoutParams = params
            }
            // position is below elements.size here, because the last position always gets
            // AddButtonHolder.
            val element = elements[position]
            val root = binding.image as AppCompatImageView
            Glide.with(root)
                .load(element.thumbnail)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(root)

            binding.image.setOnClickListener {
                // The position passed is within this nested list. TemplateClickAction replaces it
                // with the row position.
                onStickerClick(element, position)
            }

        }else if (holder is AddButtonHolder) {

            val binding = holder.binding
            // The cast requires rootGroup to sit inside a LinearLayout. The 20 px top margin is
            // set on every bind.
            val params = binding.rootGroup.layoutParams as LinearLayout.LayoutParams
            params.setMargins(0,20,0,0)

            binding.rootGroup.layoutParams=params
            binding.root.apply {
                val params: ViewGroup.LayoutParams = layoutParams
                // Only the height follows imageSize, so the button lines up with the sticker
                // cells.
                params.height = imageSize
                layoutParams = params
            }
            binding.rootGroup.setOnClickListener {
                onAddClick()
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != 1) {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = StickerItemBinding.inflate(layoutInflater, parent)
            StickerHolder(binding)
        } else {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = HeaderBinding.inflateSeeAll(layoutInflater, parent)
            AddButtonHolder(binding)
        }
    }



    class AddButtonHolder(val binding: HeaderBinding) : RecyclerView.ViewHolder(binding.root)

    class StickerHolder(val binding: StickerItemBinding) : RecyclerView.ViewHolder(binding.image) {

        companion object {

            @JvmField
            val viewType = 0
        }
    }

}
