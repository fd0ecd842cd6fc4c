/*
 * Turns text typed into the sticker SearchView into searches. Both typing and submitting launch
 * EmitSearchedStickersJob on the fragment's StickersViewModel, with the query made non-null. A
 * submit also logs an analytics event that carries the query. Each job runs in viewModelScope on
 * Dispatchers.Default, so it belongs to the view model rather than the view.
 */
package app.editor.sticker

import android.os.Bundle
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import app.editor.drawable.EmitSearchedStickersJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StickerSearchListener(private val fragment: SearchedStickersFragment) :
    SearchView.OnQueryTextListener {
    override fun onQueryTextChange(query: String?): Boolean {
        val viewModel = fragment.stickersViewModel
        // A null query becomes the empty string, and any non-null text passes through unchanged.
        val query: String = query?.ifEmpty { "" } ?: ""
        viewModel.viewModelScope.launch(Dispatchers.Default) { EmitSearchedStickersJob(viewModel, query).run() }
        // Returning true tells SearchView this listener has handled the text change.
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        val bundle = Bundle()
        // The raw query, which may be null, is logged before it is made non-null.
        bundle.putString("element_search_query", query)
        fragment.analyticUtil.logEvent(bundle, "search_sticker_fragment_search")
        val viewModel = fragment.stickersViewModel
        val query: String = query?.ifEmpty { "" } ?: ""
        viewModel.viewModelScope.launch(Dispatchers.Default) { EmitSearchedStickersJob(viewModel, query).run() }
        // Returning true stops SearchView's own submit handling.
        return true
    }
}
