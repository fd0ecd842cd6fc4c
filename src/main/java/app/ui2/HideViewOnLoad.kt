/*
 * Glide request listener that sets the given view to GONE as soon as a drawable request finishes,
 * whether the load succeeded or failed.
 */
package app.ui2

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class HideViewOnLoad(private val view: View) : RequestListener<Drawable> {

    /**
     * Hides the view both on load and when the load fails.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        view.visibility = View.GONE
        // Returning false lets Glide carry on and update the target itself.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        this.view.visibility = View.GONE
        return false
    }
}
