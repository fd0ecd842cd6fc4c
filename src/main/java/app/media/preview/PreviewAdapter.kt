/*
 * Shows MediaData rows in a RecyclerView as a grid or a list, chosen by one adapter-wide viewType
 * rather than per item. Binding fills in the title, a Glide thumbnail shaped by the activity's
 * aspect ratio and scale type, the duration as hh:mm:ss, the size in KB or MB, an optional date
 * and selection marks taken from the UriEventListener. Click and long-click listeners receive the
 * adapter and the position. sortItems swaps items for a sorted copy and redraws every row.
 */
package app.media.preview

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import com.bumptech.glide.Glide
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.MediaData
import media.callbacks.UriEventListener
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import java.util.Locale

class PreviewAdapter(@JvmField val selectionManager: UriEventListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole rather than changed in place, so any direct assignment also needs a
     * notifyDataSetChanged call, as sortItems makes.
     */
    @JvmField
    var items: List<MediaData> = emptyList()
    inner class PreviewViewHolder(view: View) : RecyclerView.ViewHolder(view)
    /**
     * 0 selects the grid layout with the date hidden, and any other value selects the list layout
     * with the date shown.
     */
    @JvmField
    var viewType: Int = 0

    override fun getItemCount(): Int = items.size

    /**
     * Returning the same value for every position means onCreateViewHolder picks the layout from
     * this field alone.
     */
    override fun getItemViewType(position: Int): Int {
        return this.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val media = items.get(position)
        val view = holder.itemView
        val txtName = view.findViewById<TextView>(R.id.txt_name)
        txtName.text = media.title

        val imgThumb = view.findViewById<ImageView>(R.id.img_thumbnail)
        // Posted to the main dispatcher, this block runs after binding returns, when items may
        // already have been replaced, so the size check below keeps items.get from throwing on a
        // shorter list.
        CoroutineScope(Dispatchers.Main).launch {
            // Sets the view's current bounds to zero size, and the next layout pass sizes it again
            // from the updated params.
            imgThumb.layout(0, 0, 0, 0)
            val aspectRatio = MediaPickerActivity.aspectRatio
            val params = imgThumb.layoutParams as ConstraintLayout.LayoutParams
            // The "h," prefix makes ConstraintLayout derive the height from the width, so a 16:9
            // ratio gives "h,16:9".
            params.dimensionRatio = "h,${aspectRatio.width}:${aspectRatio.height}"
            imgThumb.scaleType = MediaPickerActivity.scaleType
            // Skip loading into views whose activity has already been destroyed
            val context: Context? = imgThumb.context
            // A null context blocks the load, and any context that is neither an activity nor null
            // allows it.
            val canLoad = when (context) {
                null -> false
                is Application -> true
                is FragmentActivity -> !context.isDestroyed
                is Activity -> !context.isDestroyed
                else -> true
            }
            if (canLoad) {
                if (position < items.size)
                    // Glide decodes at 400 by 400 pixels whatever the view's measured size.
                    Glide.with(imgThumb)
                        .asDrawable()
                        .load(items.get(position).uri)
                        .clone()
                        .override(400, 400)
                        .into(imgThumb)

            }
        }
        val duration = if (media.duration != null) {
            media.duration!!.let {
                // Divides by 1000 first, so the variable holds whole seconds from here on. For
                // example, 3,725,000 gives 3725, which splits into hours 1, minutes 2 and seconds
                // 5, shown as "01:02:05".
                var milliseconds = it / 1000
                // Each step takes the remainder for the current unit, then divides to move on to
                // the next unit.
                val seconds = (milliseconds % 60).formatTwoDigits()
                milliseconds /= 60
                val minutes = (milliseconds % 60).formatTwoDigits()
                milliseconds /= 60
                val hour = (milliseconds % 60).formatTwoDigits()
                milliseconds /= 60
                "${hour}:${minutes}:$seconds"
            }
        } else {
            ""
        }
        // Media with no duration shows an empty string.
        view.findViewById<TextView>(R.id.txt_duration).text = duration

        // Bytes divided by 1024 give kilobytes, and from 1024 KB up the value is divided again and
        // labelled MB, so 3,145,728 bytes gives 3072 KB and then 3.0 MB.
        var size = (media.byteSize) / 1024.0f
        var unit = "KB"
        if (size >= 1024) {
            size /= 1024.0f
            unit = "MB"
        }

        val txtSize = view.findViewById<TextView>(R.id.txt_size_value_with_mb)


        // Computes 10 times 10, giving 100.0 as the scale for two decimal places.
        val scale: Double = run {
            var result = 1.0
            for (i in 0 until 2) {
                result *= 10
            }
            result
        }
        // Rounds size times 100 to an integer, then divides back, so 1.23456 becomes 123 and then
        // 1.23, shown as "1.23MB" with no space.
        txtSize.text = "${(kotlin.math.round(size * scale).toInt() / scale).toDouble()}$unit"

        val txtDate = view.findViewById<TextView>(R.id.txt_date)
        // Grid rows, viewType 0, hide the date.
        if (this.viewType == 0) {
            txtDate.visibility = View.GONE
        } else {
            // Convert seconds to milliseconds
            val timestampInSeconds = media.lastModified ?: (System.currentTimeMillis() / 1000)
            val timestampInMillis = timestampInSeconds * 1000

            // Create a SimpleDateFormat instance for the desired format
            val dateFormat = SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.getDefault())

            // Convert the timestamp to a formatted date string
            val formattedDate = dateFormat.format(Date(timestampInMillis))

            txtDate.text = "$formattedDate "
        }

        val checkMark = view.findViewById<ImageView>(R.id.ic_check_mark)
        val viewMarking = view.findViewById<View>(R.id.view_marking_mask)

        // With multi-select off, the check mark and the mask are both hidden, and otherwise
        // isMarked picks either the checked icon with a visible mask or the unchecked icon with
        // the mask gone.
        if (MediaPickerActivity.multiSelect) {
            if (selectionManager.isMarked(items.get(position).uri)) {
                checkMark.setImageResource(R.drawable.ic_checked)
                viewMarking.visibility = View.VISIBLE
            } else {
                checkMark.setImageResource(R.drawable.ic_unchecked)
                viewMarking.visibility = View.GONE
            }
        } else {
            checkMark.visibility = View.GONE
            viewMarking.visibility = View.GONE
        }

        // Each bind sets a new listener carrying the current position, which replaces the one left
        // on this reused view by its previous item.
        view.setOnClickListener(PreviewItemClickListener(this@PreviewAdapter, position, viewMarking))

        // The cast holds because onCreateViewHolder creates only PreviewViewHolder.
        view.setOnLongClickListener(PreviewLongClickListener(holder as PreviewViewHolder, this@PreviewAdapter, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false for attachToRoot leaves adding the inflated view to RecyclerView.
        val layoutResId = if (viewType == 0) R.layout.item_preview_grid else R.layout.item_preview_list
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        return PreviewViewHolder(view)
    }

    class NameAscComparator : Comparator<MediaData> {
        override fun compare(o1: MediaData, o2: MediaData): Int =
            compareValues(o1.title, o2.title)

    }

    class NameDescComparator : Comparator<MediaData> {
        override fun compare(o1: MediaData, o2: MediaData): Int =
            compareValues(o2.title, o1.title)

    }

    /**
     * compareValues ranks a null before any value, so items without lastModified or duration come
     * first in the ascending comparators and last in the descending ones.
     */
    class DateAscComparator : Comparator<MediaData> {
        override fun compare(o1: MediaData, o2: MediaData): Int =
            compareValues(o1.lastModified, o2.lastModified)

    }

    class DateDescComparator : Comparator<MediaData> {
        override fun compare(o1: MediaData, o2: MediaData): Int =
            compareValues(o2.lastModified, o1.lastModified)

    }

    class SizeAscComparator : Comparator<MediaData> {
        override fun compare(o1: MediaData, o2: MediaData): Int =
            compareValues(o1.byteSize, o2.byteSize)

    }

    class SizeDescComparator : Comparator<MediaData> {
        override fun compare(o1: MediaData, o2: MediaData): Int =
            compareValues(o2.byteSize, o1.byteSize)

    }

    class DurationAscComparator : Comparator<MediaData> {
        override fun compare(o1: MediaData, o2: MediaData): Int =
            compareValues(o1.duration, o2.duration)

    }

    class DurationDescComparator : Comparator<MediaData> {
        override fun compare(o1: MediaData, o2: MediaData): Int =
            compareValues(o2.duration, o1.duration)

    }

    fun sortItems(byType: Int, orderType: Int) {
        // Any orderType other than sort_by_asc counts as descending, and an unrecognised byType
        // keeps the current order.
        items = if (orderType == R.id.sort_by_asc) {
            when (byType) {
                R.id.sort_by_name ->
                    items.sortedWith(NameAscComparator())

                // For dates the pairing is crossed: sort_by_asc applies DateDescComparator, which
                // puts the largest lastModified first, while the other order applies
                // DateAscComparator.
                R.id.sort_by_date ->
                    items.sortedWith(DateDescComparator())

                R.id.sort_by_size ->
                    items.sortedWith(SizeAscComparator())

                R.id.sort_by_duration ->
                    items.sortedWith(DurationAscComparator())

                else -> items
            }
        } else {
            when (byType) {
                R.id.sort_by_name ->
                    items.sortedWith(NameDescComparator())

                R.id.sort_by_date ->
                    items.sortedWith(DateAscComparator())

                R.id.sort_by_size ->
                    items.sortedWith(SizeDescComparator())

                R.id.sort_by_duration ->
                    items.sortedWith(DurationDescComparator())

                else -> items
            }

        }
        // Redraws every row because any item may have changed position.
        notifyDataSetChanged()
    }


}

// Two-digit form of a clock part: 5 gives "05" (moved here from CommonUtils' companion).
fun kotlin.Long.formatTwoDigits(): String {
    // %02d pads to at least two digits but never truncates, so 5 gives "05" and 123 stays "123".
    return "%02d".format(this)
}
