/*
 * Shows a list of Benefit entries in a RecyclerView. Each row is inflated from item_benefit, and
 * its five child views are looked up and wrapped in a StickerItemBinding. Binding then copies one
 * Benefit's title, subtitle, icon, count and count type into those views. The list is swapped from
 * outside through items, and the caller must then notify the adapter, as CreatedFlowCollector
 * does.
 */
package app.home.async

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.sticker.StickerItemBinding
import benefit.Benefit
import com.google.android.material.card.MaterialCardView
import androidx.viewbinding.ViewBindings

class BenefitAdapter : RecyclerView.Adapter<BenefitAdapter.BenefitViewHolder>() {
    /**
     * Callers replace this as a whole list, and setting it does not refresh the rows by itself.
     */
    var items: List<Benefit> = ArrayList()

    inner class BenefitViewHolder(val binding: StickerItemBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        // position comes from RecyclerView and stays below getItemCount, so the index is in range
        // as long as items has not been swapped in between.
        val currentItem = items[position]
        with(holder.binding) {

            title.setText(currentItem.title)
            (seekBarOrSubTitle as TextView).setText(currentItem.subTitle)
            (icon as AppCompatImageView).setImageResource(currentItem.icon)
            (count as TextView).setText(currentItem.count)
            (percentageOrCountType as TextView).setText(currentItem.countType)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): BenefitViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = layoutInflater.inflate(R.layout.item_benefit, parent, false)
        // missingId is moved to each id just before that id is looked up, so a failed lookup
        // leaves it naming the view that is absent. For example, if img_view is absent, the chain
        // stops with missingId equal to img_view and the exception names it.
        var missingId = R.id.count_view
        val countView = ViewBindings.findChildViewById<View>(view, R.id.count_view) as TextView?
        if (countView != null) {
            missingId = R.id.img_view
            val imgView = ViewBindings.findChildViewById<View>(view, R.id.img_view) as AppCompatImageView?
            if (imgView != null) {
                missingId = R.id.subtitle_view
                val subtitleView = ViewBindings.findChildViewById<View>(view, R.id.subtitle_view) as TextView?
                if (subtitleView != null) {
                    missingId = R.id.title_view
                    val titleView = ViewBindings.findChildViewById<View>(view, R.id.title_view) as TextView?
                    if (titleView != null) {
                        missingId = R.id.type_view
                        val typeView = ViewBindings.findChildViewById<View>(view, R.id.type_view) as TextView?
                        if (typeView != null) {
                            // The root of item_benefit must be a MaterialCardView, or this cast
                            // throws.
                            val binding = StickerItemBinding(view as MaterialCardView, countView,
                                imgView, subtitleView, titleView, typeView, 1)
                            return BenefitViewHolder(binding)
                        }
                    }
                }
            }
        }
        // a required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
