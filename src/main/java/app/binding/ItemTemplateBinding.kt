package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.charu.photo_frame_collage_maker.R
import com.google.android.material.card.MaterialCardView

/** View binding of R.layout.item_template: a photo in a card, with its loading mark (the background sheet's lists). */
class ItemTemplateBinding private constructor(private val rootView: MaterialCardView) : ViewBinding {
    @JvmField val image: ImageView = rootView.findViewById(R.id.image)
    @JvmField val progressBar: ImageView = rootView.findViewById(R.id.progress_bar)

    override fun getRoot(): MaterialCardView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            ItemTemplateBinding(inflater.inflate(R.layout.item_template, parent, false) as MaterialCardView)
    }
}
