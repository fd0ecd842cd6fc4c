/*
 * Binds each Uri in a private list to an image row loaded through Glide. A tap on a row is
 * forwarded to onSelected, a fixed val that holds UriIgnoredAction.
 */
package app.ui.adapter

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.background2.UriIgnoredAction
import app.binding.ItemTemplateBinding
import android.view.ViewGroup
import com.bumptech.glide.Glide

class UriAdapter : RecyclerView.Adapter<UriAdapter.UriViewHolder>() {

    private val uris = mutableListOf<Uri>()
    val onSelected: (Uri) -> Unit = UriIgnoredAction

    inner class UriViewHolder(val binding: ItemTemplateBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UriViewHolder {
        return UriViewHolder(ItemTemplateBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(holder: UriViewHolder, position: Int) {
        val binding = holder.binding
        // Glide.with on a view ties the request to the lifecycle of the fragment or activity
        // holding that view.
        val requestManager = Glide.with(binding.image as ImageView)
        requestManager.asDrawable()
            .F(uris[position])
            .j()
            .C(binding.image as ImageView)

        binding.root.setOnClickListener {
            // The lambda reads uris[position] at click time using the bind-time position, so the
            // list must still hold that index when the row is tapped.
            onSelected(uris[position])
        }
    }

    override fun getItemCount(): Int = uris.size
}
