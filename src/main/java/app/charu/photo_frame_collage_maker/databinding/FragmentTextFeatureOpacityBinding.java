/*
 * Binds fragment_text_feature_opacity. Here the constructor takes finished views, and inflate does
 * the work: it inflates the layout, optionally adds it to the parent, casts the root and looks up
 * the sheet layout, close view and seek bar.
 */
package app.charu.photo_frame_collage_maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import app.charu.photo_frame_collage_maker.R;
import android.widget.SeekBar;

/** View binding of layout fragment_text_feature_opacity. */
public final class FragmentTextFeatureOpacityBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final ConstraintLayout bottomSheetConstraintLayout;
    public final View close;
    public final SeekBar inputSeekBar;

    /**
     * Being public, this constructor lets callers build a binding from any views. It stores its
     * arguments without checks, so nulls pass straight into the fields.
     */
    public FragmentTextFeatureOpacityBinding(CoordinatorLayout rootView, ConstraintLayout bottomSheetConstraintLayout, View close, SeekBar inputSeekBar) {
        this.rootView = rootView;
        this.bottomSheetConstraintLayout = bottomSheetConstraintLayout;
        this.close = close;
        this.inputSeekBar = inputSeekBar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentTextFeatureOpacityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.fragment_text_feature_opacity, parent, false);
        // This needs a non-null parent whenever attach is true.
        if (attach) parent.addView(root);
        // The root must be a CoordinatorLayout. Each findViewById result takes its type from the
        // matching constructor parameter.
        return new FragmentTextFeatureOpacityBinding((CoordinatorLayout) root,
                root.findViewById(R.id.bottom_sheet_constraint_layout),
                root.findViewById(R.id.close),
                root.findViewById(R.id.input_seek_bar));
    }
}
