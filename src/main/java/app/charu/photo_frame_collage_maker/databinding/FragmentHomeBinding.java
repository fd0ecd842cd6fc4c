/*
 * Binds fragment_home. inflate creates the layout, adds it to the parent only when attach is true
 * and then looks up the shimmer, error message, retry button, categories list and add button once
 * each.
 */
package app.charu.photo_frame_collage_maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.charu.photo_frame_collage_maker.R;

/** View binding of fragment_home. */
public final class FragmentHomeBinding implements ViewBinding {
    private final View root;
    public final View shimmerEffect;
    public final TextView errorMessage;
    public final Button retryButton;
    public final RecyclerView categoriesView;
    public final View fabAdd;

    private FragmentHomeBinding(View root) {
        this.root = root;
        // The shimmer and add button are kept as plain View, so callers cast them if they need a
        // more specific type.
        shimmerEffect = root.findViewById(R.id.shimmer_effect);
        errorMessage = root.findViewById(R.id.error_message);
        retryButton = root.findViewById(R.id.retry_button);
        categoriesView = root.findViewById(R.id.categories_view);
        fabAdd = root.findViewById(R.id.fab_add);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflating with attach false and adding afterwards lets the root take its layout params
        // from the parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // This needs a non-null parent whenever attach is true.
        if (attach) parent.addView(root);
        return new FragmentHomeBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
