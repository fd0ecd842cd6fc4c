package templates

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.HeaderBinding
import com.bumptech.glide.Glide

class BannerAdapter(
    bannerUrl: String,
    val onClick: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Starts out null; the constructor argument is not stored.
    var bannerUrl: String? = null
        private set

    fun setBannerUrl(url: String) {
        bannerUrl = url
    }

    /** The banner's action, as the remote config names it (HOME_BANNER_ACTION_PHOTO_FRAME). */
    var bannerType = ""

    /** Redraws the banner with the current URL. */
    fun refresh() = notifyDataSetChanged()

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BannerViewHolder
        Log.d("_bannerUrl", "DataViewHolderS: $bannerUrl")
        // A null URL or one not starting with "http" skips the image load; "https" still passes
        // this check.
        if (bannerUrl?.startsWith("http") == true) {
            holder.binding.apply {
                Glide.with(content)
                    .load(bannerUrl)
                    .into(content as ImageView)
            }
        }
        // The click listener is set on every bind, whether or not an image was loaded.
        holder.binding.content.setOnClickListener(DispatchClickListener(21, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = BannerViewHolder(HeaderBinding.inflateHeader(inflater, parent))
        return viewHolder
    }

    /** The banner tap (the melbera dispatcher's case 21): the listener gets the banner's type. */
    private fun DispatchClickListener(@Suppress("UNUSED_PARAMETER") case: Int, adapter: BannerAdapter) = View.OnClickListener { adapter.onClick(adapter.bannerType) }

    inner class BannerViewHolder(val binding: HeaderBinding) : RecyclerView.ViewHolder(binding.rootLayout)
}
