/*
 * Inflates fragment_text_feature_style, whose root must be a CoordinatorLayout. It gathers the
 * text-style toggles (bold, italic, underline, caps lock, bullets, numbering), the close control
 * and the sheet's inner ConstraintLayout. The public constructor takes every view ready-made,
 * while inflate() finds each one by id and passes them in parameter order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import app.charu.photo_frame_collage_maker.R;

/** View binding of layout fragment_text_feature_style. */
public final class TextFeatureStyleBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final View bold;
    public final ConstraintLayout bottomSheetConstraintLayout;
    public final View bullets;
    public final View capsLock;
    public final View close;
    public final View italic;
    public final View numbering;
    public final View underline;

    /**
     * No argument is checked, so a null passed here stays null in its field.
     */
    public TextFeatureStyleBinding(CoordinatorLayout rootView, View bold, ConstraintLayout bottomSheetConstraintLayout, View bullets, View capsLock, View close, View italic, View numbering, View underline) {
        this.rootView = rootView;
        this.bold = bold;
        this.bottomSheetConstraintLayout = bottomSheetConstraintLayout;
        this.bullets = bullets;
        this.capsLock = capsLock;
        this.close = close;
        this.italic = italic;
        this.numbering = numbering;
        this.underline = underline;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static TextFeatureStyleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated detached; parent must not be null when attach is true.
        View root = inflater.inflate(R.layout.fragment_text_feature_style, parent, false);
        if (attach) parent.addView(root);
        // Arguments must follow the constructor's order. Most parameters share the type View, so
        // swapping two lookups here would still compile but bind the wrong controls.
        return new TextFeatureStyleBinding((CoordinatorLayout) root,
                root.findViewById(R.id.bold),
                root.findViewById(R.id.bottom_sheet_constraint_layout),
                root.findViewById(R.id.bullets),
                root.findViewById(R.id.caps_lock),
                root.findViewById(R.id.close),
                root.findViewById(R.id.italic),
                root.findViewById(R.id.numbering),
                root.findViewById(R.id.underline));
    }
}
