/*
 * Binds fragment_text_feature_background. inflate creates the layout, optionally adds it to the
 * parent and passes the root to the constructor. The constructor casts the root to
 * CoordinatorLayout and looks up the sheet layout, close view, backgrounds list and progress bar
 * once.
 */
package app.charu.photo_frame_collage_maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.charu.photo_frame_collage_maker.R;

/** View binding of layout fragment_text_feature_background. */
public final class FragmentTextFeatureBackgroundBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final ConstraintLayout bottomSheetConstraintLayout;
    public final View close;
    public final RecyclerView backgroundsView;
    public final ProgressBar progressBar;

    private FragmentTextFeatureBackgroundBinding(View root) {
        // The layout's root must be a CoordinatorLayout, or this cast throws ClassCastException.
        rootView = (CoordinatorLayout) root;
        // Any id missing from the layout leaves its field null.
        bottomSheetConstraintLayout = root.findViewById(R.id.bottom_sheet_constraint_layout);
        close = root.findViewById(R.id.close);
        backgroundsView = root.findViewById(R.id.backgrounds_view);
        progressBar = root.findViewById(R.id.progress_bar);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentTextFeatureBackgroundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // attach false here and a manual addView below keep the parent's layout params while
        // leaving attaching to the caller.
        View root = inflater.inflate(R.layout.fragment_text_feature_background, parent, false);
        // If attach is true and parent is null, this throws NullPointerException.
        if (attach) parent.addView(root);
        return new FragmentTextFeatureBackgroundBinding(root);
    }
}
