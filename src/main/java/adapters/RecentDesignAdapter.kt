/*
 * Lists recent designs as image cards, each loaded by Glide from a string in items.
 * onCreateViewHolder inflates the card and finds its image view, onBindViewHolder loads the entry
 * at the holder's position, and the holder keeps the binding for reuse.
 */
package adapters

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.binding2.StickerItemBinding
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings

class RecentDesignAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is public and mutable, and this class never calls a notify method, so whoever
     * changes it must notify the adapter.
     */
    val items = ArrayList<String>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates RecentDesignViewHolder.
        val holder = viewHolder as RecentDesignViewHolder
        val binding = holder.binding
        val imageView = binding.image
        // A new request into the same view cancels that view's previous request.
        Glide.with(imageView).load(items[position]).into(imageView)

        (binding.frame as MaterialCardView).setOnClickListener {
            // The tap builds a listener object that nothing calls (no class takes these arguments), so a recent tap does nothing.
            /* ItemClickListener(position, binding.frame) */
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.recent_design_item_view, parent, false)
        // Throws, naming the resource, if the layout lacks the image view.
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.thumbnail_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.thumbnail_view)
            )
        val binding = StickerItemBinding(view as MaterialCardView, image)
        return RecentDesignViewHolder(binding)
    }

    inner class RecentDesignViewHolder(val binding: StickerItemBinding) : RecyclerView.ViewHolder(
        binding.frame as MaterialCardView
    )
}
