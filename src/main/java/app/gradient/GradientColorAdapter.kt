/*
 * Shows gradient presets as image tiles, each a left-to-right blend of a GradientColor's two
 * colours, and reports the tapped preset. items is filled from outside, and the adapter does not
 * notify RecyclerView of changes.
 */
package app.gradient

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.FooterViewBinding
import android.widget.ImageView
import backgroundpicker.GradientColorPickListener
import template.model.GradientColor

class GradientColorAdapter(
    onItemClick: GradientColorPickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constructor's GradientColorPickListener is stored as a plain function of GradientColor;
     * the assignment compiles only because that type is such a function.
     */
    val onItemClick: (GradientColor) -> Unit = onItemClick

    val items = ArrayList<GradientColor>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * attachToParent is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GradientViewHolder(
            FooterViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GradientViewHolder).run {
            val item = items[position]

            (binding.txtEnd as ImageView).run {
                // A new drawable is built on each bind. For a preset with firstColor A and
                // secondColor B, the tile shows A at the left edge and B at the right.
                setImageDrawable(
                    GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                            item.firstColor,
                            item.secondColor
                        )
                    )
                )
                // The click captures the bound item, so a recycled holder reports whichever preset
                // it currently shows.
                setOnClickListener { onItemClick(item) }
            }
        }
    }

    class GradientViewHolder(val binding: FooterViewBinding) :
        RecyclerView.ViewHolder(binding.rootCard) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

}
