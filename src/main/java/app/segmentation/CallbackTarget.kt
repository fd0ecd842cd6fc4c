/*
 * Adapts a Glide CustomTarget to a plain lambda: each ready resource is handed to it, and clearing
 * the load does nothing.
 */
package app.segmentation

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class CallbackTarget(private val target: (Any) -> Unit) : CustomTarget<Any>() {


    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        target.invoke(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
