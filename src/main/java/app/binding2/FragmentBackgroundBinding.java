/*
 * Serves two layouts with one class. The public constructor takes the nudge sheet's views from the
 * caller, and inflate builds the background sheet and finds its views through the private
 * constructor. Each constructor fills only its own group of fields and sets the other group to
 * null, so code that uses the binding must know which way it was built before reading a field. The
 * nudge group is the sheet layout, the close card, the drag handle and the movement buttons; the
 * sheet group is the lists, the search field, the color button, the spinners, the error text and
 * the retry button.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.charu.photo_frame_collage_maker.R;

import com.google.android.material.card.MaterialCardView;

/** Views of fragment_drawable_nudge: the sheet, its close card, drag handle and the eight nudge buttons. */
public final class FragmentBackgroundBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final ConstraintLayout bottomSheetConstraintLayout;
    public final CardView close;
    public final MaterialCardView dragView, moveDown, moveLeft, moveRight, moveUp, rotateAntiClockwise, rotateClockwise, zoomIn, zoomOut;
    /** The background sheet's views (layout fragment_background_sheet); null in the nudge layout. */
    public final RecyclerView recyclerViewColors, recyclerViewRecentItems, recyclerViewBackgrounds;
    public final SearchView searchView;
    public final ImageView btnColorPicker;
    public final ProgressBar progressBar, progressCircular;
    public final TextView errorMessage;
    public final Button retryButton;

    /**
     * Arguments are stored without checks. Nine of them are MaterialCardView, so the compiler
     * cannot catch two that are swapped, and the caller must keep the parameter order.
     */
    public FragmentBackgroundBinding(CoordinatorLayout root, ConstraintLayout bottomSheetConstraintLayout, CardView close, MaterialCardView dragView,
                                     MaterialCardView moveDown, MaterialCardView moveLeft, MaterialCardView moveRight, MaterialCardView moveUp,
                                     MaterialCardView rotateAntiClockwise, MaterialCardView rotateClockwise, MaterialCardView zoomIn, MaterialCardView zoomOut) {
        this.root = root;
        this.bottomSheetConstraintLayout = bottomSheetConstraintLayout;
        this.close = close;
        this.dragView = dragView;
        this.moveDown = moveDown;
        this.moveLeft = moveLeft;
        this.moveRight = moveRight;
        this.moveUp = moveUp;
        this.rotateAntiClockwise = rotateAntiClockwise;
        this.rotateClockwise = rotateClockwise;
        this.zoomIn = zoomIn;
        this.zoomOut = zoomOut;
        // Every field is final, so Java requires each one to be assigned exactly once in every
        // constructor; these chained assignments set the sheet group to null for the nudge form.
        this.recyclerViewColors = this.recyclerViewRecentItems = this.recyclerViewBackgrounds = null;
        this.searchView = null;
        this.btnColorPicker = null;
        this.progressBar = this.progressCircular = null;
        this.errorMessage = null;
        this.retryButton = null;
    }

    /**
     * Called only by inflate. It leaves every nudge field null, including
     * bottomSheetConstraintLayout and close, and fills the sheet group from the inflated tree.
     */
    private FragmentBackgroundBinding(CoordinatorLayout root) {
        this.root = root;
        this.bottomSheetConstraintLayout = null;
        this.close = null;
        this.dragView = this.moveDown = this.moveLeft = this.moveRight = this.moveUp = null;
        this.rotateAntiClockwise = this.rotateClockwise = this.zoomIn = this.zoomOut = null;
        // Each lookup gives null when fragment_background_sheet lacks that id, and the result is
        // stored without a check.
        this.recyclerViewColors = root.findViewById(R.id.recycler_view_colors);
        this.recyclerViewRecentItems = root.findViewById(R.id.recycler_view_recent_items);
        this.recyclerViewBackgrounds = root.findViewById(R.id.recycler_view_backgrounds);
        this.searchView = root.findViewById(R.id.search_view);
        this.btnColorPicker = root.findViewById(R.id.btn_color_picker);
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.progressCircular = root.findViewById(R.id.progress_circular);
        this.errorMessage = root.findViewById(R.id.error_message);
        this.retryButton = root.findViewById(R.id.retry_button);
    }

    /** The background sheet (app.background2.BackgroundSheetFragment). */
    public static FragmentBackgroundBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a CoordinatorLayout for this cast to pass; with no parent, the
        // returned root is not attached anywhere, so the caller attaches it.
        return new FragmentBackgroundBinding((CoordinatorLayout) inflater.inflate(R.layout.fragment_background_sheet, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
