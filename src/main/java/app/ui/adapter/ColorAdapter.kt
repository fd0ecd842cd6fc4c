/*
 * Shows color strings as swatches in a RecyclerView and passes the tapped string to onClick. The
 * adapter owns its mutable list. Callers replace the whole list through updateColors or
 * submitList, which send a removal notice and then an insertion notice rather than a diff.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemImageVerticalMatchBinding

class ColorAdapter(
    private val onClick: (String) -> Unit,
) : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {

    private val colors = mutableListOf<String>()

    inner class ColorViewHolder(val binding: ItemImageVerticalMatchBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        return ColorViewHolder(
            ItemImageVerticalMatchBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
            ),
        )
    }

    /**
     * color is captured once per bind, so the click hands over the string this row was bound with.
     */
    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) = with(holder.binding) {
        val color = colors[position]
        image.run {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
            // every entry must be a valid color such as a #RRGGBB value.
            setImageDrawable(ColorDrawable(Color.parseColor(colors[position])))
            setOnClickListener {
                onClick(color)
            }
        }
    }

    fun updateColors(newColors: List<String>) {
        // The old size is read before clearing, so with 8 old and 5 new colors the adapter reports
        // rows 0–7 removed, then rows 0–4 inserted.
        val size = colors.size
        colors.clear()
        notifyItemRangeRemoved(0, size)
        colors.addAll(newColors)
        notifyItemRangeInserted(0, newColors.size)
    }

    fun submitList(newColors: List<String>) = updateColors(newColors)

    override fun getItemCount(): Int = colors.size
}
