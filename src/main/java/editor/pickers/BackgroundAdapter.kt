/*
 * Lists background image URLs in a RecyclerView, loading each with Glide into the row's ImageView.
 * A tap on a row records it in selectedPosition and previousPosition, refreshes the old and new
 * rows, and passes that row's URL to the listener.
 */
package editor.pickers

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.HeaderBinding
import app.charu.photo_frame_collage_maker.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.card.MaterialCardView

class BackgroundAdapter :
    RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder>() {

    /**
     * The adapter does not announce changes to this list; whoever fills it must call a notify
     * method.
     */
    val backgrounds = ArrayList<String>()
    /**
     * -1 means no row is selected yet.
     */
    var selectedPosition = -1
    var previousPosition = -1

    var listener: OnBackgroundSelectedListener? = null

    override fun getItemCount(): Int = backgrounds.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BackgroundViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.feature_text_background_item_view, parent, false)
        // findChildViewById returns null when the inflated layout lacks R.id.background; that case
        // is turned into an exception naming the resource.
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.background)
        if (imageView == null) {
            val resourceName = view.resources.getResourceName(R.id.background)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The layout root is cast to MaterialCardView, so a different root type throws
        // ClassCastException.
        val binding = HeaderBinding(view as MaterialCardView, imageView, 0)
        return BackgroundViewHolder(binding, this)
    }

    override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int) {
        val backgroundUrl = backgrounds[position]
        // The content view goes through the into extension, which casts it to ImageView.
        Glide.with(holder.binding.content).load(backgroundUrl).into(holder.binding.content)
    }

    /** The row's content is the layout's ImageView. */
    private fun RequestBuilder<Drawable>.into(view: View) = into(view as ImageView)

    class BackgroundViewHolder(
        val binding:  HeaderBinding,
        adapter: BackgroundAdapter
    ) : RecyclerView.ViewHolder(binding.rootGroup) {

        init {
            binding.content.setOnClickListener {
                val currentPosition = bindingAdapterPosition
                // NO_POSITION appears while the row is being removed or rebound, so such taps are
                // dropped.
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                if (adapter.selectedPosition != currentPosition) {
                    adapter.selectedPosition = currentPosition
                    val oldPosition = adapter.previousPosition
                    adapter.previousPosition = adapter.selectedPosition

                    // The previously selected row is refreshed first, then the new one.
                    adapter.notifyItemChanged(oldPosition)
                    adapter.notifyItemChanged(adapter.selectedPosition)
                }

                // The listener fires on every tap, including a repeat tap on the row that is
                // already selected.
                adapter.listener?.onBackgroundSelected(adapter.backgrounds[currentPosition])
            }
        }
    }

    fun interface OnBackgroundSelectedListener {
        fun onBackgroundSelected(background: String)
    }
}

/** The row's image view (the binding holds it as a View). */
private fun com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable>.into(view: android.view.View) = into(view as ImageView)
