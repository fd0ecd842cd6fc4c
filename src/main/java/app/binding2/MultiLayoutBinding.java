/*
 * Binds two layouts through one class: the first constructor, used by bind, fills the nine fields
 * from a screen with a toolbar, app bar, error message, progress bar, retry button and list, and
 * sets variant 0; the second fills them with buttons, a search view and text views and sets
 * variant 1. getRoot returns rootLayout for every variant. The field names do not follow the
 * widgets they hold, so callers must know the variant to cast them.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import app.charu.photo_frame_collage_maker.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class MultiLayoutBinding implements ViewBinding {

    // Tells which of the layouts sharing this class was bound.
    public final int variant;

    public final ConstraintLayout rootLayout;

    public final View firstView;

    public final View secondView;

    public final TextView thirdView;

    public final View secondaryLayout;

    public final View searchView;

    public final TextView titleText;

    public final View listView;

    public final TextView fourthView;

    public MultiLayoutBinding(ConstraintLayout rootLayout, MaterialToolbar firstView, AppBarLayout secondView, TextView thirdView, ConstraintLayout secondaryLayout, ProgressBar searchView, Button titleText, RecyclerView listView, TextView fourthView) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.secondaryLayout = secondaryLayout;
        this.searchView = searchView;
        this.titleText = titleText;
        this.listView = listView;
        this.fourthView = fourthView;
    }

    /**
     * Variant 1: searchView holds a SearchView and listView a MaterialTextView, while the buttons
     * land in firstView through fourthView and secondaryLayout.
     */
    public MultiLayoutBinding(ConstraintLayout rootLayout, MaterialButton secondaryLayout, MaterialButton firstView, MaterialButton secondView, MaterialButton thirdView, MaterialButton fourthView, SearchView searchView, MaterialTextView titleText, MaterialTextView listView) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.secondaryLayout = secondaryLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.searchView = searchView;
        this.titleText = titleText;
        this.listView = listView;
    }

    /** Binds variant 0, activity_templates. */
    public static MultiLayoutBinding bind(View root) {
        // Uses plain findViewById with no presence checks, so an id absent from the layout leaves
        // its field null rather than throwing; a cast fails only when a view of another type has
        // that id.
        return new MultiLayoutBinding((ConstraintLayout) root, (MaterialToolbar) root.findViewById(R.id.toolbar),
                (AppBarLayout) root.findViewById(R.id.app_bar), (TextView) root.findViewById(R.id.error_message),
                (ConstraintLayout) root.findViewById(R.id.end_layout), (ProgressBar) root.findViewById(R.id.progress_bar),
                (Button) root.findViewById(R.id.retry_button), (RecyclerView) root.findViewById(R.id.templates_view),
                (TextView) root.findViewById(R.id.txt_end));
    }

    @Override
    public View getRoot() {
        switch (variant) {
            default:
                return rootLayout;
        }
    }

    /**
     * Same view as getRoot, typed as ConstraintLayout.
     */
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }
}
