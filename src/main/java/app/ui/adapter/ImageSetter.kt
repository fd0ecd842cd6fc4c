/*
 * Callable that takes a Glide RequestBuilder and passes its stored ImageView to the builder's C
 * method.
 */
package app.ui.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder as m_2

class ImageSetter(private val imageView: ImageView) : (m_2<Drawable>) -> Unit {
    override fun invoke(requestManager: m_2<Drawable>) {
        requestManager.C(imageView)
    }
}
