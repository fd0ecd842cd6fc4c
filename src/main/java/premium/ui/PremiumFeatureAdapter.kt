/*
 * Lists subscription benefits, one row per SubscriptionBenefit showing only its title. submitList
 * swaps the stored list wholesale, reporting a full removal and then a full insertion.
 * onBindViewHolder then reads rows by position from that list.
 */
package premium.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.databinding.PremiumFeatureItemViewBinding
import app.store.SubscriptionBenefit

class PremiumFeatureAdapter : RecyclerView.Adapter<PremiumFeatureAdapter.FeatureViewHolder>() {
    class FeatureViewHolder(val binding: PremiumFeatureItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    private val items = mutableListOf<SubscriptionBenefit>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        return FeatureViewHolder(binding = PremiumFeatureItemViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ))
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding

        binding.label.text = item.title
    }

    override fun getItemCount(): Int = items.size

    fun submitList(items: List<SubscriptionBenefit>) {
        val prevSize = this.items.size
        this.items.clear()
        // An empty previous list reports zero rows removed.
        notifyItemRangeRemoved(0, prevSize)
        // The elements are copied into items, so later changes to the caller's list are not seen
        // until submitList is called again.
        this.items.addAll(items)
        notifyItemRangeInserted(0, items.size)
    }
}
