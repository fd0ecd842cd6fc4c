/*
 * Starts a new image search when a query is submitted: the adapter is cleared, the progress
 * indicator is shown and selectionPending is reset before the view model searches, while text
 * changes are ignored.
 */
package app.background2

import androidx.activity.m_2
import androidx.appcompat.widget.SearchView
import android.view.View

internal class SearchQueryListener(
    private val fragment: BackgroundSheetFragment,
) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        val binding = fragment.binding!!
        m_2.t(binding.searchView)
        // A null query returns here after m_2.t has run, leaving the list unchanged.
        if(query == null) return true
        val adapter = fragment.backgroundsAdapter
        adapter.setItems(emptyList())
        val binding2 = fragment.binding!!
        binding2.progressCircular.visibility = View.VISIBLE
        fragment.selectionPending = false
        fragment.backgroundViewModel.searchImages(query)
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }
}
