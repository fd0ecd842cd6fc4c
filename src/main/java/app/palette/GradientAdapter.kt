/*
 * Renders each GradientColor as a left-to-right two-colour swatch and passes the tapped item to
 * onItemClick. Callers fill the public items list directly and must notify the adapter themselves
 * after changing it.
 */
package app.palette

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemImageVerticalMatchBinding
import template.model.GradientColor

class GradientAdapter(val onItemClick: (GradientColor) -> Unit) : RecyclerView.Adapter<GradientAdapter.GradientViewHolder>() {

    val items: ArrayList<GradientColor> = ArrayList<GradientColor>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: GradientViewHolder, position: Int) {
        val gradientColor = items[position]

        // startColor and endColor are used as packed ARGB ints, so 0xFFFF0000 to 0xFF0000FF draws
        // red fading into blue.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(gradientColor.startColor, gradientColor.endColor)
        )

        with(holder.binding) {
            image.setImageDrawable(gradientDrawable)
            // The listener captures this position's item and is reset on every bind because
            // holders are recycled.
            image.setOnClickListener {
                onItemClick(gradientColor)
            }
            // Sets the card's stroke width to 0 on each bind so the swatch has no outline.
            rootCard.strokeWidth = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradientViewHolder {
        val binding = ItemImageVerticalMatchBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
        )
        return GradientViewHolder(binding)
    }

    inner class GradientViewHolder(val binding: ItemImageVerticalMatchBinding) :
        RecyclerView.ViewHolder(binding.rootCard)

}
