/*
 * Shows orders as rows in a RecyclerView, one row per entry in items. Each bind turns
 * remaining-versus-total counts into "done / total" labels and one combined percentage that feeds
 * both a text and a progress bar. It then picks a status icon and loads the thumbnail with Glide.
 */
package app.boosts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing2.Order
import app.charu.photo_frame_collage_maker.R
import app.databinding.ItemOrdersBinding
import app.media.preview.SortOrPopupClickListener
import com.bumptech.glide.Glide
import java.util.Locale

class OrdersAdapter(
    @JvmField val onClick: (Order) -> Unit
) : RecyclerView.Adapter<OrdersAdapter.ViewHolder>() {

    /**
     * Plain mutable list whose setter sends no change notification, so rows only update when the
     * adapter is told to redraw.
     */
    var items = ArrayList<Order>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_orders, parent, false)
        return ViewHolder(ItemOrdersBinding.bind(view))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.textLabel.text = item.title

        // Completed count is total minus remaining; for example, 100 total with 60 remaining shows
        // "40 / 100".
        val vt = item.totalViews - item.remViews
        val vc = "$vt / ${item.totalViews}"
        holder.binding.countViews.text = vc

        val st = item.totalSubscribes - item.remSubscribes
        val sc = "$st / ${item.totalSubscribes}"
        holder.binding.countSubscribes.text = sc

        val lc = item.totalLikes - item.remLikes
        val lt = "$lc / ${item.totalLikes}"
        holder.binding.countLikes.text = lt

        // the sum of completed activities against the maximum of the given activities
        // translated into 0-100% format.
        val maximum = item.totalViews + item.totalSubscribes + item.totalLikes
        // Example: views 40/100, subscribes 5/10 and likes 5/40 give 50 of 150, which is 33.3 and
        // truncates to 33. If all totals are zero, 0f/0f is NaN and toInt() gives 0.
        val progress = (((vt + st + lc).toFloat() / maximum.toFloat()) * 100).toInt()

        val total = "$progress%"
        holder.binding.countTotal.text = total
        // Normalises the state for display; for example, "PAUSED" becomes "Paused".
        holder.binding.textStatus.text = item.state.lowercase(Locale.ENGLISH).capitalize(Locale.ENGLISH)

        Glide.with(holder.itemView)
            .load(item.thumbnail)
            .into(holder.binding.thumbnail)

        holder.binding.totalProgress.progress = progress
        // Exact lowercase matches pick the complete or pause icon, and any other state gets the
        // play icon.
        when {
            item.state == "completed" -> {
                holder.binding.imgBoost.setImageResource(R.drawable.ic_complete)
            }
            item.state == "paused" -> {
                holder.binding.imgBoost.setImageResource(R.drawable.ic_pause)
            }
            else -> {
                holder.binding.imgBoost.setImageResource(R.drawable.ic_play)
            }
        }
        holder.binding.more.setOnClickListener(SortOrPopupClickListener(this, holder, item))

    }

    class ViewHolder(val binding: ItemOrdersBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * Equals the default view type 0, because getItemViewType is not overridden.
             */
            const val VIEW_TYPE = 0
        }
    }

}
