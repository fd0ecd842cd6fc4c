package app.blur

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder

/**
 * Shows the photo's blurred picture in the view, then starts the photo's load with that picture as its
 * placeholder (through load, which puts the request into the view).
 */
class BlurLoadTask(
    private val request: RequestBuilder<Drawable>,
    private val blurHash: String,
    private val imageView: ImageView,
    private val blurHelper: BlurHelper,
    private val load: (RequestBuilder<Drawable>) -> Unit,
) : Runnable {
    override fun run() {
        val blurred = blurHelper.decode(blurHash)
        if (blurred != null) imageView.setImageDrawable(blurred)
        load(if (blurred != null) request.placeholder(blurred) else request)
    }
}
