package sticker.adapter

import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import databinding.StickerItemBinding
import l3.f_2

class StickerThumbnailCallback(
    val binding: StickerItemBinding
) : f_2<Drawable> {
    override fun a() {

    }

    /**
     * Actions become visible only when b delivers a Drawable. a leaves them hidden.
     */
    override fun b(resource: Drawable) {
        binding.actionsContainer.isVisible = true
    }
}
