/*
 * Wraps a dialog_search view that is already inflated: bind resolves its five child views once by
 * id and keeps them together with the root.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.charu.photo_frame_collage_maker.R;

/** View binding of dialog_search: the search field, cancel, results grid, loading and empty views. */
public final class DialogSearchBinding implements ViewBinding {
    private final View root;
    public final TextView cancel;
    public final SearchView searchView;
    public final RecyclerView templatesView;
    /**
     * Typed as a plain View, so a view of any class under shimmer_effect can fill it.
     */
    public final View shimmerEffect;
    public final TextView txtNoContent;

    /**
     * If the layout lacks one of these ids, findViewById returns null and that value is stored
     * unchanged, so the field stays null.
     */
    private DialogSearchBinding(View root) {
        this.root = root;
        cancel = root.findViewById(R.id.cancel);
        searchView = root.findViewById(R.id.search_view);
        templatesView = root.findViewById(R.id.templates_view);
        shimmerEffect = root.findViewById(R.id.shimmer_effect);
        txtNoContent = root.findViewById(R.id.txt_no_content);
    }

    public static DialogSearchBinding bind(View root) {
        return new DialogSearchBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
