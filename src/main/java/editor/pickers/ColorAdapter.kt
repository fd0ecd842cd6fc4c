/*
 * Shows colour strings as coloured cards, with a border visible only on the selected row. A tap
 * updates selectedPosition and previousPosition and refreshes the old and new rows. It then tells
 * listener the position and onItemSelectedListener the parsed colour int. addData appends rows and
 * announces the inserted range.
 */
package editor.pickers

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ColorItemBinding

class ColorAdapter : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {

    /**
     * Each entry must be parseable by Color.parseColor, or binding and tapping throw
     * IllegalArgumentException.
     */
    val colors = ArrayList<String>()
    var selectedPosition = -1
    var previousPosition = -1
    var listener: OnColorSelectedListener? = null
    /** Told the colour of the tapped row. */
    var onItemSelectedListener: OnItemSelectedListener? = null

    override fun getItemCount(): Int = colors.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ColorViewHolder {
        return ColorViewHolder(
             ColorItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
            ),
            this
        )
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val color = Color.parseColor(colors[position])

        holder.binding.colorCard.apply {
            setCardBackgroundColor(color)
        }

        // INVISIBLE hides the border but keeps its space, so selected and unselected rows keep the
        // same size.
        holder.binding.selectedBorder.visibility =
            if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
    }

    class ColorViewHolder(
        val binding:  ColorItemBinding,
        colorAdapter: ColorAdapter
    ) : RecyclerView.ViewHolder(binding.rootLayout) {
        init {
            binding.colorCard.setOnClickListener { view ->
                val position = bindingAdapterPosition
                // -1 is RecyclerView.NO_POSITION, seen while the row is being removed or rebound.
                val i = if (position != -1) position else null
                if (i == null) {
                    return@setOnClickListener
                }
                val position2 = i.toInt()
                if (colorAdapter.selectedPosition != position2) {
                    colorAdapter.selectedPosition = position2
                    val content = colorAdapter.previousPosition
                    colorAdapter.previousPosition = colorAdapter.selectedPosition
                    // Refreshing both rows moves the border: the old row rebinds as INVISIBLE and
                    // the new one as VISIBLE.
                    colorAdapter.notifyItemChanged(content)
                    colorAdapter.notifyItemChanged(colorAdapter.selectedPosition)
                }
                val colorAdapter2 = colorAdapter
                colorAdapter2.listener?.let {
                    it.onColorSelected(position2)
                }
                // The colour is parsed again from the string rather than read from the card.
                colorAdapter.onItemSelectedListener?.onItemSelected(Color.parseColor(colorAdapter.colors[position2]))
            }
        }
    }

    fun interface OnColorSelectedListener {
        fun onColorSelected(position: Int)
    }

    fun interface OnItemSelectedListener {
        fun onItemSelected(color: Int)
    }

    /** Appends colours (#RRGGBB strings) to the rows. */
    fun addData(data: List<String>) {
        // Example: with 5 colours, adding 3 gives start 5 and announces rows 5 to 7.
        val start = colors.size
        colors.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }
}
