/*
 * Keeps the sticker search screen's six views as the caller passes them, for use through the
 * public fields.
 */
package app.binding2;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of the sticker search (fragment_searched_sticker_list). */
public final class SearchedStickerListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView errorMessage;
    public final Button retryButton;
    public final SearchView searchView;
    public final LinearLayout shimmerEffect;
    public final RecyclerView stickersView;

    /**
     * Nothing is looked up or checked here: each argument goes straight to its field, and getRoot
     * returns the first one, so the caller's choice of root is what users of this binding receive.
     */
    public SearchedStickerListBinding(ConstraintLayout root, TextView errorMessage, Button retryButton,
            SearchView searchView, LinearLayout shimmerEffect, RecyclerView stickersView) {
        this.root = root;
        this.errorMessage = errorMessage;
        this.retryButton = retryButton;
        this.searchView = searchView;
        this.shimmerEffect = shimmerEffect;
        this.stickersView = stickersView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
