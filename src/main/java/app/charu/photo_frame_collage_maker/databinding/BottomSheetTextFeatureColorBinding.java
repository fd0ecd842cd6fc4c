/*
 * Wraps an already inflated bottom_sheet_text_feature_color view. bind calls the constructor,
 * which looks up the sheet layout, the close view and the frame layout once each and keeps them as
 * fields. The caller must inflate the layout and pass its root.
 */
package app.charu.photo_frame_collage_maker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import app.charu.photo_frame_collage_maker.R;

/** View binding of layout bottom_sheet_text_feature_color: the sheet that holds the colour picker. */
public final class BottomSheetTextFeatureColorBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final ConstraintLayout bottomSheetConstraintLayout;
    public final View close;
    public final FrameLayout frameLayout;

    private BottomSheetTextFeatureColorBinding(View root) {
        // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
        rootView = (CoordinatorLayout) root;
        // findViewById returns null for an id the layout lacks, so these fields may be null.
        bottomSheetConstraintLayout = root.findViewById(R.id.bottom_sheet_constraint_layout);
        close = root.findViewById(R.id.close);
        frameLayout = root.findViewById(R.id.frame_layout);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static BottomSheetTextFeatureColorBinding bind(View root) {
        return new BottomSheetTextFeatureColorBinding(root);
    }
}
