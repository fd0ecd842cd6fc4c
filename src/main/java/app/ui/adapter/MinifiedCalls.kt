package app.ui.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestListener

// The adapters here call RecyclerView's and Glide's API by their minified names; each stands for the
// real member it calls.

internal fun RecyclerView.Adapter<*>.c() = itemCount
internal fun RecyclerView.Adapter<*>.k(start: Int, count: Int) = notifyItemRangeRemoved(start, count)
internal fun RecyclerView.Adapter<*>.j(start: Int, count: Int) = notifyItemRangeInserted(start, count)

internal fun RequestManager.j(url: String) = load(url)
internal fun RequestBuilder<Drawable>.y(listener: RequestListener<Drawable>) = listener(listener)
internal fun RequestBuilder<Drawable>.F(model: Any?) = load(model)
internal fun RequestBuilder<Drawable>.j() = centerCrop()
internal fun RequestBuilder<Drawable>.C(view: ImageView) = into(view)
