/*
 * Shows colour strings as solid swatches in a RecyclerView and reports the tapped string through
 * onColorClick. Callers fill the public colors list directly and must notify the adapter
 * themselves after changing it.
 */
package app.palette

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemImageVerticalMatchBinding
import selrevio.NoOpStringCallback

class ColorAdapter(val onColorClick: (String) -> Unit = NoOpStringCallback) : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {

    val colors: ArrayList<String> = ArrayList<String>()

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val color = colors[position]
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // entry must be a valid hex form such as "#FF0000" or a recognised colour name.
        val parsedColor = Color.parseColor(color)
        with(holder.binding) {
            image.setImageDrawable(ColorDrawable(parsedColor))
            // The listener is reset on every bind because holders are recycled across positions.
            image.setOnClickListener {
                // Reports the original string, not the parsed int.
                onColorClick(color)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val binding = ItemImageVerticalMatchBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
        )
        return ColorViewHolder(binding)
    }

    inner class ColorViewHolder(val binding: ItemImageVerticalMatchBinding) :
        RecyclerView.ViewHolder(binding.rootCard)

}
