/*
 * Holds the designs tab's views once the caller has found them. The caller builds the layout,
 * finds each view and passes all eight to the constructor, then reads the three lists, the search
 * field, the retry button, the error text and the loading row from the public fields.
 */
package app.binding2;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of the designs tab (fragment_design). */
public final class DesignFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView allResultsView;
    public final TextView errorMessage;
    public final RecyclerView recentlyUsedView;
    public final Button retryButton;
    public final SearchView searchView;
    public final LinearLayout shimmerEffect;
    public final RecyclerView tagsView;

    /**
     * Each argument is stored as given, with no null or type check, so the caller decides which
     * view fills each slot; getRoot returns the first argument.
     */
    public DesignFragmentBinding(ConstraintLayout root, RecyclerView allResultsView, TextView errorMessage,
            RecyclerView recentlyUsedView, Button retryButton, SearchView searchView, LinearLayout shimmerEffect,
            RecyclerView tagsView) {
        this.root = root;
        this.allResultsView = allResultsView;
        this.errorMessage = errorMessage;
        this.recentlyUsedView = recentlyUsedView;
        this.retryButton = retryButton;
        this.searchView = searchView;
        this.shimmerEffect = shimmerEffect;
        this.tagsView = tagsView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
