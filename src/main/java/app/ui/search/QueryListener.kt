package app.ui.search

import androidx.appcompat.widget.SearchView

/** Searches the templates for the text typed in the dialog's search field. */
class QueryListener(private val dialog: SearchDialog) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        dialog.viewModel.search(query.orEmpty())
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        dialog.viewModel.search(newText.orEmpty())
        return true
    }
}
