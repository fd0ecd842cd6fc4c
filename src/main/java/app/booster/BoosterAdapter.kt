/*
 * Shows boost packages as cards in a RecyclerView and reports which one the user taps. setProducts
 * replaces the list, onCreateViewHolder inflates item_booster and checks that every expected view
 * is present, and onBindViewHolder fills a card from the package at its position. The first row is
 * styled as the featured one, with no top margin, a popular badge and the primary stroke colour.
 * Every later row gets an 8sp top gap and the plain stroke.
 */
package app.booster

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.billing2.BoostPackage
import app.charu.photo_frame_collage_maker.R
import com.google.android.material.card.MaterialCardView
import itembindings.ItemBoosterBinding

class BoosterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface BoosterClickListener {
        fun onBoosterClicked(item: BoostPackage)
    }

    /**
     * This list backs getItemCount and onBindViewHolder. setProducts keeps it in step with the
     * adapter's change notifications.
     */
    val items = arrayListOf<BoostPackage>()
    /**
     * Taps are ignored while this is null. The value is read when the tap happens, so it can be
     * set after rows are bound.
     */
    var listener: BoosterClickListener? = null

    inner class BoosterViewHolder(val binding : ItemBoosterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    /**
     * Copies the products instead of keeping the caller's list, then redraws every row, because no
     * per-item diff is computed.
     */
    fun setProducts(products: List<BoostPackage>) {
        items.clear()
        items.addAll(products)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_booster, parent, false)
        // Reports the first required view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // These lookups only check that the views exist. The barriers, discount card, guideline
        // and icon are not stored in the binding.
        ViewBindings.findChildViewById<Barrier>(view, R.id.barrier_1) ?: missingView(R.id.barrier_1)
        ViewBindings.findChildViewById<Barrier>(view, R.id.barrier_2) ?: missingView(R.id.barrier_2)
        ViewBindings.findChildViewById<Barrier>(view, R.id.barrier_3) ?: missingView(R.id.barrier_3)
        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card_discount) ?: missingView(R.id.card_discount)
        val cardPackage = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card_package)
            ?: missingView(R.id.card_package)
        val cardPopular = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card_popular)
            ?: missingView(R.id.card_popular)
        ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_start) ?: missingView(R.id.guideline_start)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.next_icon) ?: missingView(R.id.next_icon)
        val textDiscount = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text_discount)
            ?: missingView(R.id.text_discount)
        val textDiscountedPrice = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text_discounted_price)
            ?: missingView(R.id.text_discounted_price)
        val textOriginalPrice = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text_original_price)
            ?: missingView(R.id.text_original_price)
        val textTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text_title)
            ?: missingView(R.id.text_title)
        // The cast throws ClassCastException if item_booster's root is not a ConstraintLayout.
        val binding = ItemBoosterBinding(
            view as ConstraintLayout,
            cardPackage,
            cardPopular,
            textDiscount,
            textDiscountedPrice,
            textOriginalPrice,
            textTitle
        )
        return BoosterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val booster = holder as BoosterViewHolder
        val item = items[position]
        booster.binding.let { binding ->
            val scale = binding.root.resources.displayMetrics.scaledDensity
            // Both branches set the margin because holders are reused. A card first bound at
            // position 0 can later show another row, and the reverse, so a stale margin must be
            // overwritten.
            binding.cardPackage.let { card ->
                if (position != 0) {
                    val lp = card.layoutParams as ViewGroup.MarginLayoutParams
                    // Multiplying 8 by scaledDensity converts 8sp to pixels, and toInt truncates
                    // the result; at 1.33 that is 10.64, which becomes 10 px.
                    lp.setMargins(lp.leftMargin, (8 * scale).toInt(), lp.rightMargin, lp.bottomMargin)
                    card.layoutParams = lp
                } else {
                    val lp = card.layoutParams as ViewGroup.MarginLayoutParams
                    lp.setMargins(lp.leftMargin, 0, lp.rightMargin, lp.bottomMargin)
                    card.layoutParams = lp
                }
            }
            binding.textTitle.text = item.title
            binding.textOriginalPrice.text = item.originalPrice
            binding.textDiscount.text = item.discount
            binding.textDiscountedPrice.text = item.discountedPrice
            binding.cardPopular.isVisible = position == 0
            binding.cardPackage.let { card ->
                val color = ContextCompat.getColor(binding.root.context, if (position == 0) R.color.primary_color else R.color.stroke)
                card.setStrokeColor(color)
                // The click listener is replaced on every bind with that row's item, so a recycled
                // card never reports the package it showed before.
                card.setOnClickListener { listener?.onBoosterClicked(item) }
            }
        }
    }
}
