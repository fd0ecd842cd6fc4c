/*
 * Glide listener for one sticker card that makes the card's actions row visible once its thumbnail
 * has loaded. Both callbacks return false, so Glide still sets the image or handles the failure
 * itself.
 */
package sticker.adapter

import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import databinding.StickerItemBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class StickerThumbnailCallback(
    val binding: StickerItemBinding
) : RequestListener<Drawable> {
    /**
     * On failure the actions row stays hidden as onBindViewHolder left it.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        return false

    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        binding.actionsContainer.isVisible = true
        return false
    }
}
