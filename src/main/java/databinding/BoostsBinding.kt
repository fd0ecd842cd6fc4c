/*
 * Wraps a fragment_boost view that is already inflated. bind passes the view to the constructor,
 * whose property initializers look up eleven children by id in declaration order.
 */
package databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.charu.photo_frame_collage_maker.R

/** View binding of fragment_boost (as the Android build would generate it). */
class BoostsBinding(private val rootView: View) : ViewBinding {
    /**
     * Each lookup is asserted with !!. A view missing any of these ids makes construction throw
     * NullPointerException at the first missing one, so no field is left null.
     */
    val textInputEditText: EditText = rootView.findViewById(R.id.text_input_edit_text)!!
    val textBoost: TextView = rootView.findViewById(R.id.text_boost)!!
    val textBooster: TextView = rootView.findViewById(R.id.text_booster)!!
    val userBoosts: TextView = rootView.findViewById(R.id.user_boosts)!!
    val login: View = rootView.findViewById(R.id.login)!!
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)!!
    val popularCard: View = rootView.findViewById(R.id.popular_card)!!
    val cardBoost: View = rootView.findViewById(R.id.card_boost)!!
    val imageView: ImageView = rootView.findViewById(R.id.image_view)!!
    val loader: View = rootView.findViewById(R.id.loader)!!
    val progressIndicator: View = rootView.findViewById(R.id.progress_indicator)!!

    override fun getRoot() = rootView

    companion object {
        /**
         * bind does no inflating, so the view given must already hold every id above.
         */
        fun bind(view: View) = BoostsBinding(view)
    }
}
