package favorites

import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import l3.f_2
import y3.StickerItemBinding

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
    override fun b(resource: Drawable) {
        // Show item's actions when thumbnail for that item is displayed.
        binding.actionsContainer.isVisible = true
    }

    /**
     * The actions container is left as it is.
     */
    override fun a() {
        // Nothing to do
    }
}
