/*
 * Shows subscription packages as clickable cards and forwards a tap on a card to the
 * OnPackageClickListener given at construction. submitList replaces the whole list.
 * onBindViewHolder fills each card from its SubscriptionPackage: the spacing depends on position,
 * featured packages get a badge and the primary stroke colour, and base packages hide their
 * description and discount.
 */
package premium.ui

import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.content.ContextCompat
import androidx.core.view.updateMargins
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.charu.photo_frame_collage_maker.databinding.PremiumPackageItemViewBinding
import app.store.SubscriptionPackage

class PackageAdapter(private val listener: OnPackageClickListener) : RecyclerView.Adapter<PackageAdapter.PackageViewHolder>() {
    private val packages = mutableListOf<SubscriptionPackage>()

    class PackageViewHolder(val binding: PremiumPackageItemViewBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_TYPE = 0
        }
    }

    interface OnPackageClickListener {
        fun onPackageClick(packageData: SubscriptionPackage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        return PackageViewHolder(PremiumPackageItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        val item = packages[position]
        val binding = holder.binding
        val resources: Resources = binding.root.resources
        val displays: DisplayMetrics = resources.displayMetrics

        // Every item except the first gets an 8sp gap above it
        binding.container.apply {
            // Only rows after the first get the gap. A holder rebound at position 0 has its top
            // margin reset to zero.
            if (position != 0) {
                layoutParams = (layoutParams as MarginLayoutParams).apply {
                    // With a scaledDensity of 2.0 the gap is 16 pixels, and toInt drops any
                    // fraction.
                    updateMargins(top = (displays.scaledDensity * 8f).toInt())
                }
            } else {
                layoutParams = (layoutParams as MarginLayoutParams).apply {
                    updateMargins(top = 0)
                }
            }
        }

        binding.title.text = item.title
        binding.description.text = item.description
        binding.price.text = item.formattedRelativePrice
        binding.perSpan.text = item.formattedRelativeBillingPeriod
        binding.discount.text = item.formattedSavePercentage
        // Each visibility and colour is set in both cases, so a recycled card never keeps the
        // previous package's look.
        binding.popularCard.visibility = if (item.isFeatured) VISIBLE else GONE
        binding.container.strokeColor = ContextCompat.getColor(binding.root.context,
            if (item.isFeatured) { R.color.primary } else { R.color.stroke })
        binding.description.visibility = if (!item.isBase) VISIBLE else GONE
        binding.discountCard.visibility = if (!item.isBase) VISIBLE else GONE

        // The click lambda captures this bind's item, so rebinding the holder replaces it with the
        // package now shown.
        holder.binding.container.setOnClickListener { listener.onPackageClick(item) }
    }

    override fun getItemCount(): Int = packages.size

    /**
     * Removal is reported after clearing and insertion after refilling, so the item count matches
     * each notification. For example, going from 3 packages to 2 reports 3 rows removed, then 2
     * inserted.
     */
    fun submitList(packages: List<SubscriptionPackage>) {
        val prevSize = this.packages.size
        this.packages.clear()
        notifyItemRangeRemoved(0, prevSize)
        this.packages.addAll(packages)
        notifyItemRangeInserted(0, packages.size)
    }
}
