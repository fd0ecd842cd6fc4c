/*
 * Shows a list of colour strings as tinted cards, and reports the tapped string through
 * onItemClick. Callers fill the public items list; this adapter never notifies RecyclerView
 * itself, so changes to items need a notify call from outside.
 */
package app.gradient

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ColorItemBinding

class ColorAdapter(
    onItemClick: (String) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val onItemClick: (String) -> Unit = onItemClick

    /**
     * Each entry must be a string that Color.parseColor accepts, otherwise binding that row throws
     * IllegalArgumentException.
     */
    val items = ArrayList<String>()


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =

        ColorViewHolder(
            ColorItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        )


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ColorViewHolder).apply {
            val item = items[position]
            binding.colorCard.apply {
                // The card is re-tinted on every bind, so a recycled holder never keeps an old
                // row's colour.
                setCardBackgroundColor(Color.parseColor(items[position]))
                // The click captures item, not position, so the callback receives the string that
                // was bound to this row.
                setOnClickListener { onItemClick(item) }
            }
        }
    }

    class ColorViewHolder(val binding: ColorItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

}
