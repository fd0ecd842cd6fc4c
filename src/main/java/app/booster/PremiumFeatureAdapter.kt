/*
 * Lists premium features as cards, each with an icon, title and subtitle. onCreateViewHolder
 * inflates item_premium_feature, checks that its three required children exist and wraps them in a
 * DialogBinding. onBindViewHolder copies one feature into those views. The items list has no
 * setter here, so the code that changes it must also send the matching notifications.
 */
package app.booster

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.billing2.BoostFeature
import app.charu.photo_frame_collage_maker.R
import bindings.DialogBinding
import com.google.android.material.card.MaterialCardView

class PremiumFeatureAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class PremiumFeatureViewHolder(val binding : DialogBinding) : RecyclerView.ViewHolder(binding.root)

    val items = arrayListOf<BoostFeature>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_premium_feature, parent, false)
        // Reports the first required view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon_feature)
            ?: missingView(R.id.icon_feature)
        val subtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text_sub_title)
            ?: missingView(R.id.text_sub_title)
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.text_title)
            ?: missingView(R.id.text_title)
        // The cast throws ClassCastException if the layout's root is not a MaterialCardView.
        val binding = DialogBinding(view as MaterialCardView, icon, subtitle, title, 2)
        return PremiumFeatureViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feature = holder as PremiumFeatureViewHolder
        val item = items[position]
        feature.binding.let { binding ->
            binding.title.text = item.title
            binding.subtitle.text = item.subTitle
            // item.icon is used as a drawable resource ID.
            binding.icon.setImageResource(item.icon)
        }
    }
}
