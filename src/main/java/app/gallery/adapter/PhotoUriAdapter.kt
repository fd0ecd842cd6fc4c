/*
 * Shows photos from a list of URIs in a RecyclerView, loading them through a Glide request manager
 * supplied by the caller, and passes the tapped photo's URI to a callback. Each bind first shows
 * the row's progress bar. It then starts a cross-fading drawable load whose listener is given that
 * progress bar.
 */
package app.gallery.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ui2.HideViewOnLoad
import app.binding.PhotoBinding

class PhotoUriAdapter(
    private val requestManager: RequestManager,
    private val onPhotoClick: (Uri) -> Unit
) : RecyclerView.Adapter<PhotoUriAdapter.PhotoViewHolder>() {

    val images = ArrayList<Uri>()

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val binding = PhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val binding = holder.binding
        // This is reset on every bind because a recycled holder may still have it hidden from an
        // earlier load.
        binding.progressBar.visibility = View.VISIBLE

        val image = images[position]
        requestManager
            .asDrawable()
            .listener(HideViewOnLoad(binding.progressBar))
            .load(image)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.photo)

        binding.root.setOnClickListener {
            onPhotoClick(images[position])
        }
    }

    inner class PhotoViewHolder(val binding: PhotoBinding) : RecyclerView.ViewHolder(binding.root)
}
