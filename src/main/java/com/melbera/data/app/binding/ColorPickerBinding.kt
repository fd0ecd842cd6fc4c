package com.melbera.data.app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.charu.photo_frame_collage_maker.R
import com.google.android.material.card.MaterialCardView

/** View binding of R.layout.font_item_view: a font's preview image in a card (editor.pickers.ImageAdapter). */
class ColorPickerBinding private constructor(@JvmField val container: MaterialCardView) : ViewBinding {
    @JvmField val image: ImageView = container.findViewById(R.id.image)

    override fun getRoot(): MaterialCardView = container

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            ColorPickerBinding(inflater.inflate(R.layout.font_item_view, parent, false) as MaterialCardView)
    }
}
