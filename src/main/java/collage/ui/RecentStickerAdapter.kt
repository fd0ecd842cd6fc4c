/*
 * Shows a mutable list of image sources, one cell each, and drops an entry when its cell is
 * tapped. The binding is built by hand with the inflated image view in both slots, so the removal
 * listener sits on the image itself.
 */
package collage.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.binding2.FooterViewBinding
import com.bumptech.glide.Glide

class RecentStickerAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers edit this list directly, so changes made outside this adapter need their own notify
     * call.
     */
    val items = ArrayList<String>()


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as RecentStickerHolder).binding
        val imageView = binding.root as AppCompatImageView
        Glide.with(imageView)
            .load(items[position])
            .into(imageView)

        binding.txtEnd.setOnClickListener {

            // The position is the one captured at bind time, and notifyDataSetChanged then rebinds
            // every cell.
            items.removeAt(position)
            notifyDataSetChanged()

        }
    }


    override fun getItemCount() = items.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recent_sticker_item_view, parent, false)
            ?: throw NullPointerException("rootView")
        val imageView = view as AppCompatImageView
        // The same view fills both binding properties, so txtEnd and root are one view.
        val binding = FooterViewBinding(imageView, imageView)

        return RecentStickerHolder(binding)
    }



    class RecentStickerHolder(val binding: FooterViewBinding) : RecyclerView.ViewHolder(binding.txtEnd) {

        companion object {

            val viewType = 0
        }
    }
}
