/*
 * Binds a grid of UnsplashImage previews. Each row starts white with its progress bar shown. A
 * Glide request for the preview URL, carrying a HideViewOnLoad for that bar, is then posted to the
 * image view as a BlurLoadTask together with the image's blur hash. One BlurHelper is built lazily
 * and shared by later binds. The item list is public and mutable, and setItems or submitList
 * replace it whole.
 */
package app.ui.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTemplateBinding
import app.blur.BlurHelper
import app.blur.BlurLoadTask
import app.media.preview.ItemActionClickListener
import app.ui2.HideViewOnLoad
import app.unsplash.UnsplashImage
import com.bumptech.glide.RequestManager as n

class TemplateAdapter(
    private val requestManager: n,
    @JvmField
    val onItemBound: (Drawable, UnsplashImage) -> Unit,
    private val onNearEnd: () -> Unit,
) : RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder>() {

    private var blurHelper: BlurHelper? = null
    @JvmField
    val items = mutableListOf<UnsplashImage>()

    class TemplateViewHolder(val binding: ItemTemplateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            @JvmField val viewType = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        return TemplateViewHolder(
            ItemTemplateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
            ),
        )
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val binding = holder.binding
        val imageView = binding.image as ImageView

        // The adapter gets no Context in its constructor, so the helper is built from the first
        // bound view's context and reused after that.
        if (blurHelper == null) {
            blurHelper = BlurHelper(imageView.context)
        }

        (binding.image as ImageView).setImageResource(android.R.color.white)
        (binding.progressBar as ImageView).setVisibility(View.VISIBLE)

        val requestBuilder = requestManager
            .j(items[position].urls.preview)
            .y(HideViewOnLoad(binding.progressBar as ImageView))

        // Posting defers the task to the view's message queue, so it runs after onBindViewHolder
        // returns rather than inside it. blurHelper is non-null because it was set above.
        imageView.post(
            BlurLoadTask(
                requestBuilder,
                items[position].blurHash,
                imageView,
                blurHelper!!,
                ImageSetter(imageView),
            ),
        )

        // The listener keeps the bind-time position, so a click reports the position the row had
        // when it was last bound.
        imageView.setOnClickListener(
            ItemActionClickListener(position, 1, imageView, this),
        )

        // Ask for more items shortly before the end of the list is reached
        if (position == c() - 5) {
            onNearEnd()
        }

        binding.root.setRadius(0f)
    }

    fun submitList(newItems: List<UnsplashImage>) = setItems(newItems)

    /**
     * The old size is read before clearing, so with 20 old and 30 new items the calls receive k(0,
     * 20) and then j(0, 30).
     */
    fun setItems(newItems: List<UnsplashImage>) {
        val size = items.size
        items.clear()
        k(0, size)
        items.addAll(newItems)
        j(0, newItems.size)
    }

    override fun getItemCount(): Int = items.size
}
