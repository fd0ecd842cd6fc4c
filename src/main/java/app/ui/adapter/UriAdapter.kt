package app.ui.adapter

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.background2.UriIgnoredAction
import app.binding.ItemTemplateBinding
import com.bumptech.glide.b_2
import com.bumptech.glide.m_2

class UriAdapter : RecyclerView.e_2<UriAdapter.UriViewHolder>() {

    private val uris = mutableListOf<Uri>()
    /**
     * onSelected is a val fixed to UriIgnoredAction, so it cannot be swapped after construction.
     */
    val onSelected: (Uri) -> Unit = UriIgnoredAction

    inner class UriViewHolder(val binding: ItemTemplateBinding) : RecyclerView.b0_2(binding.root)

    override fun n(parent: RecyclerView, viewType: Int): UriViewHolder {
        return UriViewHolder(ItemTemplateBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun m(holder: UriViewHolder, position: Int) {
        val binding = holder.binding
        val requestManager = b_2.e(binding.image as ImageView)
        // Builds a Drawable request for the holder's image and loads the Uri at this position into
        // it.
        m_2<Drawable>(requestManager.a, requestManager, Drawable::class.java, requestManager.b)
            .F(uris[position])
            .j()
            .C(binding.image as ImageView)

        binding.root.setOnClickListener {
            // The click reads uris at the position bound here, so the list must still hold that
            // index when tapped.
            onSelected(uris[position])
        }
    }

    override fun c(): Int = uris.size
}
