package favorites

import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener as f_2
import com.bumptech.glide.request.target.Target
import databinding.StickerItemBinding

/**
 * A target which callback can be handled after the thumbnail is loaded. Thumbnail must be loaded
 * first before showing the actions of the item.
 *
 * @property binding Binding reference to the target view of thumbnail image of each item.
 */
class ThumbnailTarget(val binding: StickerItemBinding) :
    f_2<Drawable> {

    /**
     * This runs for the holder's own binding, so only the row whose thumbnail finished shows its
     * actions.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // Show item's actions when thumbnail for that item is displayed.
        binding.actionsContainer.isVisible = true
        return false
    }

    /**
     * The actions container is left as it is.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Nothing to do
        return false
    }
}
