/*
 * Footer adapter for paged lists that shows a spinner while loading and an error message with a
 * retry button in any other state. Each holder is built by inflating a layout and finding three
 * child views by ID. The retry button on every holder calls the retry function given to the
 * adapter.
 */
package app.ui.loadstate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import binding.DialogBinding
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.viewbinding.ViewBindings

class NetworkStateAdapter(val retry: () -> Unit) : LoadStateAdapter<NetworkStateAdapter.NetworkStateViewHolder>() {

    override fun onBindViewHolder(holder: NetworkStateViewHolder, loadState: LoadState) {
        val binding = holder.binding

        // Every state that is not Loading, NotLoading included, shows the retry and error views;
        // the message text is never set here.
        binding.progressBar.isVisible = loadState is LoadState.Loading
        binding.retryButton.isVisible = loadState !is LoadState.Loading
        binding.errorMessage.isVisible = loadState !is LoadState.Loading
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): NetworkStateViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.network_state_item, parent, false)
        // Tracks which child is being looked up so a missing one can be reported
        var id = R.id.error_message
        // Lookups run in the order error message, progress bar, retry button, and the first null
        // one stops the chain.
        val errorMessage = ViewBindings.findChildViewById<View>(view, R.id.error_message) as TextView?
        if (errorMessage != null) {
            id = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progress_bar) as ProgressBar?
            if (progressBar != null) {
                id = R.id.retry_button
                val retryButton = ViewBindings.findChildViewById<View>(view, R.id.retry_button) as Button?
                if (retryButton != null) {
                    // The layout's root must be a LinearLayout, or this cast throws.
                    return NetworkStateViewHolder(DialogBinding(view as LinearLayout, errorMessage, progressBar, retryButton, 5))
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getStateViewType(loadState: LoadState): Int {
        // Every load state shares one view type, so a holder can be reused across loading and
        // error states.
        return 101
    }

    inner class NetworkStateViewHolder(viewBinding: DialogBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        val binding: DialogBinding

        init {
            binding = viewBinding
            // The listener is set once per holder and calls the retry held by the enclosing
            // adapter.
            binding.retryButton.setOnClickListener {
                retry()
            }
        }
    }
}
