package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import app.charu.photo_frame_collage_maker.R;

/** View binding of layout fragment_text_alignment. */
public final class TextAlignmentBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final ConstraintLayout bottomSheetConstraintLayout;
    public final View close;
    public final View leftAlign;
    public final View centerAlign;
    public final View rightAlign;

    public TextAlignmentBinding(CoordinatorLayout rootView, ConstraintLayout bottomSheetConstraintLayout, View close, View leftAlign, View centerAlign, View rightAlign) {
        this.rootView = rootView;
        this.bottomSheetConstraintLayout = bottomSheetConstraintLayout;
        this.close = close;
        this.leftAlign = leftAlign;
        this.centerAlign = centerAlign;
        this.rightAlign = rightAlign;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static TextAlignmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.fragment_text_alignment, parent, attach);
        return new TextAlignmentBinding((CoordinatorLayout) root,
                root.findViewById(R.id.bottom_sheet_constraint_layout),
                root.findViewById(R.id.close),
                root.findViewById(R.id.left_align),
                root.findViewById(R.id.center_align),
                root.findViewById(R.id.right_align));
    }
}
