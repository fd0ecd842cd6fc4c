package app.ui2

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import imageloader.Target

class HideViewOnLoad(private val view: ImageView) : Target<Drawable> {

    /**
     * Hides the view both on load and when the target is cleared.
     */
    override fun onResourceReady(resource: Drawable) {
        view.visibility = View.GONE
    }

    override fun clear() {
        this.view.visibility = View.GONE
    }
}
