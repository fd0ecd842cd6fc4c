package adapters

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.binding2.FooterViewBinding
import com.google.android.material.card.MaterialCardView
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings

class TagAdapter:
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Tag titles shown in order, one card each.
     */
    val items = ArrayList<String>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as TagViewHolder
        val binding = holder.binding
        (binding.txtEnd as AppCompatTextView).text=items[position]

        // Keeps the position from this bind, not the holder's current position.
        // The tap builds a listener object that nothing calls (no class takes these arguments), so a tag tap does nothing.
        binding.rootCard.setOnClickListener { /* FeatureClickListener(position,binding.rootCard) */ }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.tag_item_view, parent, false)
        val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.title)
            )
        val binding = FooterViewBinding(3, title, view as MaterialCardView)
        return TagViewHolder(binding)
    }

    fun setTags(list: List<String>) {
        // Read before clear, so the removal notice gets the count of the removed entries.
        val oldSize = items.size
        items.clear()
        notifyItemRangeRemoved(0, oldSize)
        items.addAll(list)
        // The insertion notice gets the new count after addAll; an empty list gives (0, 0).
        notifyItemRangeInserted(0, list.size)
    }


    inner class TagViewHolder(val binding: FooterViewBinding) : RecyclerView.ViewHolder(
        binding.rootCard
    )

}
