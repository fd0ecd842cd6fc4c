package search;

import app.ui.search.SearchDialog;

/** The fragment component's injection of SearchDialog. */
public interface SearchFragmentInjector {
    void injectSearchDialog(SearchDialog fragment);
}
