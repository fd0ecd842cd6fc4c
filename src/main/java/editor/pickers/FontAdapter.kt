/*
 * Lists FontPath entries in a RecyclerView and, on bind, derives a value from the path with helper
 * calls. It then builds a Typeface from app assets or from a file, depending on the entry's
 * pathType. A tap on the row's container passes that entry to listener.
 */
package editor.pickers

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.font.FontPath
import com.melbera.data.app.binding.ColorPickerBinding
import gg.m_2
import gg.n

class FontAdapter : RecyclerView.Adapter<FontAdapter.FontViewHolder>() {

    val fonts = ArrayList<FontPath>()
    var selectedPosition = -1
    var previousPosition = -1
    var listener: OnFontSelectedListener? = null
    /**
     * Delegates to listener, so both names read and write the same field.
     */
    var onFontSelectedListener: OnFontSelectedListener? by this::listener

    override fun getItemCount(): Int = fonts.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FontViewHolder {
        val binding = ColorPickerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        return FontViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        val fontPath = fonts[position].path
        // When slashIndex is -1 the whole path is passed on; otherwise the result of m_2.Z over 0
        // to slashIndex is used.
        val slashIndex = m_2.S(fontPath, '/')
        n.i0(
            1,
            n.j0(
                1,
                m_2.Y(
                    if (slashIndex == -1) fontPath else m_2.Z(fontPath, 0, slashIndex).toString(),
                    "."
                )
            )
        )

        val typeface = Typeface.DEFAULT

        // Ordinal 0 loads from the app's assets and ordinal 1 from a file path; any other ordinal
        // creates nothing.
        when (fonts[position].pathType.ordinal) {
            0 -> Typeface.createFromAsset(holder.binding.container.context.assets, fontPath)
            1 -> Typeface.createFromFile(fontPath)
        }
        holder.binding.container.setOnClickListener {
            // The click reads fonts at the position given to this bind.
            listener?.onFontSelected(fonts[position])
        }
    }


   class FontViewHolder(val binding:  ColorPickerBinding) :
        RecyclerView.ViewHolder(binding.container)


    fun interface OnFontSelectedListener {
        fun onFontSelected(font: FontPath)
    }
}
