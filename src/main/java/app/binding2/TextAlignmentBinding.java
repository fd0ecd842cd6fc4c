/*
 * One class binds two layouts. inflate builds fragment_text_alignment and goes through the public
 * constructor, while bind wraps an already-inflated view through the private one. Both paths fill
 * the same alignment fields, but only the bind path looks up recyclerView and searchView; the
 * constructor path sets them to null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import app.charu.photo_frame_collage_maker.R;

/** View binding of layout fragment_text_alignment. */
public final class TextAlignmentBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final ConstraintLayout bottomSheetConstraintLayout;
    public final View close;
    public final View leftAlign;
    public final View centerAlign;
    public final View rightAlign;
    /** The font list and its search field (fragment_text_font, which this binding also stands for). */
    public final RecyclerView recyclerView;
    public final SearchView searchView;

    public TextAlignmentBinding(CoordinatorLayout rootView, ConstraintLayout bottomSheetConstraintLayout, View close, View leftAlign, View centerAlign, View rightAlign) {
        this.rootView = rootView;
        this.bottomSheetConstraintLayout = bottomSheetConstraintLayout;
        this.close = close;
        this.leftAlign = leftAlign;
        this.centerAlign = centerAlign;
        this.rightAlign = rightAlign;
        // In this form the list and the search field are null, and that includes each binding that
        // inflate creates.
        this.recyclerView = null;
        this.searchView = null;
    }

    /**
     * Looks up all eight views by id; a layout without the font list or search ids gives null for
     * those fields, and one without the alignment ids gives null for those.
     */
    private TextAlignmentBinding(View root) {
        this.rootView = (CoordinatorLayout) root;
        this.bottomSheetConstraintLayout = root.findViewById(R.id.bottom_sheet_constraint_layout);
        this.close = root.findViewById(R.id.close);
        this.leftAlign = root.findViewById(R.id.left_align);
        this.centerAlign = root.findViewById(R.id.center_align);
        this.rightAlign = root.findViewById(R.id.right_align);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.searchView = root.findViewById(R.id.search_view);
    }

    /** Binds an inflated fragment_text_font (or fragment_text_alignment). */
    public static TextAlignmentBinding bind(View root) {
        // root must be a CoordinatorLayout, or the cast in the constructor throws
        // ClassCastException.
        return new TextAlignmentBinding(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static TextAlignmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.fragment_text_alignment, parent, false);
        if (attach) parent.addView(root);
        // Because this goes through the public constructor, recyclerView and searchView stay null
        // even if the inflated layout holds views with those ids; bind on the same root would find
        // them.
        return new TextAlignmentBinding((CoordinatorLayout) root,
                root.findViewById(R.id.bottom_sheet_constraint_layout),
                root.findViewById(R.id.close),
                root.findViewById(R.id.left_align),
                root.findViewById(R.id.center_align),
                root.findViewById(R.id.right_align));
    }
}
