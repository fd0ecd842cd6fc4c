/*
 * Binds fragment_text_feature_stroke. inflate creates the layout, optionally adds it to the parent
 * and passes the root to the constructor. The constructor casts the root and looks up the sheet
 * layout, close view, seek bar, colour picker card, colours list and progress bar once each.
 */
package app.charu.photo_frame_collage_maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.charu.photo_frame_collage_maker.R;

/** View binding of layout fragment_text_feature_stroke. */
public final class FragmentTextFeatureStrokeBinding implements ViewBinding {
    /**
     * The root itself is kept in this public field, and getRoot returns the same object.
     */
    public final CoordinatorLayout container;
    public final ConstraintLayout bottomSheetConstraintLayout;
    public final View close;
    public final SeekBar inputSeekBar;
    public final CardView btnColorPicker;
    public final RecyclerView colorsView;
    public final ProgressBar progressBar;

    private FragmentTextFeatureStrokeBinding(View root) {
        // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
        container = (CoordinatorLayout) root;
        bottomSheetConstraintLayout = root.findViewById(R.id.bottom_sheet_constraint_layout);
        close = root.findViewById(R.id.close);
        // findViewById returns null for an id the layout lacks, leaving that field null.
        inputSeekBar = root.findViewById(R.id.input_seek_bar);
        btnColorPicker = root.findViewById(R.id.btn_color_picker);
        colorsView = root.findViewById(R.id.colors_view);
        progressBar = root.findViewById(R.id.progress_bar);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return container;
    }

    public static FragmentTextFeatureStrokeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflating against the parent without attaching keeps its layout params. The attach flag
        // decides below whether to add the view.
        View root = inflater.inflate(R.layout.fragment_text_feature_stroke, parent, false);
        // This throws NullPointerException if attach is true and parent is null.
        if (attach) parent.addView(root);
        return new FragmentTextFeatureStrokeBinding(root);
    }
}
