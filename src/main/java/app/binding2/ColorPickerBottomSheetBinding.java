/*
 * Binds the colour picker bottom sheet: inflate inflates bottom_sheet_color_picker with no parent,
 * checks six child views in a fixed order and builds a variant-0 binding rooted at a
 * CoordinatorLayout, throwing with the first missing id otherwise. Three constructors share the
 * same six fields and each sets its own variant (0, 1 or 2), which getRoot reads to choose between
 * the coordinator and the inner ConstraintLayout as root. The fields are declared as View or
 * ViewGroup so each constructor can store different widget types under the same name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.charu.photo_frame_collage_maker.R;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class ColorPickerBottomSheetBinding implements ViewBinding {

    /**
     * Declared as ViewGroup; getCoordinatorLayout casts it back to CoordinatorLayout.
     */
    public final ViewGroup coordinatorLayout;

    // Tells which of the layouts sharing this class was bound.
    public final int variant;

    public final ConstraintLayout rootLayout;

    public final View backButton;

    public final View closeButton;

    public final View frameLayout;

    public final View titleText;

    public ColorPickerBottomSheetBinding(ConstraintLayout rootLayout, RecyclerView coordinatorLayout, TextView backButton, FloatingActionButton closeButton, AppCompatButton frameLayout, LinearLayout titleText) {
        // Variant 1 is the only one whose getRoot returns rootLayout instead of the coordinator.
        variant =1;
        this.rootLayout = rootLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
    }

    public ColorPickerBottomSheetBinding(CoordinatorLayout coordinatorLayout, ConstraintLayout rootLayout, ImageView backButton, CardView closeButton, FragmentContainerView frameLayout, AppCompatTextView titleText) {
        this.variant = 0;
        this.coordinatorLayout = coordinatorLayout;
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
    }

    /**
     * Variant 2: backButton holds a list and frameLayout a progress bar, so callers must cast by
     * variant.
     */
    public ColorPickerBottomSheetBinding(CoordinatorLayout coordinatorLayout, RecyclerView backButton, ConstraintLayout rootLayout, CardView closeButton, ProgressBar frameLayout, AppCompatTextView titleText) {
        this.variant = 2;
        this.coordinatorLayout = coordinatorLayout;
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return getCoordinatorLayout();
            case 1:
                return rootLayout;
            default:
                return getCoordinatorLayout();
        }
    }

    public static ColorPickerBottomSheetBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout attributes are not turned into layout params, and
        // the returned view is not attached anywhere.
        View rootView = inflater.inflate(R.layout.bottom_sheet_color_picker, null, false);
        // Holds the id being looked up so the final exception names the first missing view; if
        // btn_back is absent, for example, the message ends with its resource name.
        int id = R.id.bottom_sheet_constraint_layout;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_sheet_constraint_layout);
        if (constraintLayout != null) {
            id = R.id.btn_back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.btn_back);
            if (backButton != null) {
                id = R.id.close;
                CardView closeButton = ViewBindings.findChildViewById(rootView, R.id.close);
                if (closeButton != null) {
                    id = R.id.dragView;
                    // The drag handle card must be present for the binding to be built but is not
                    // stored in it.
                    MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, R.id.dragView);
                    if (materialCardView != null) {
                        id = R.id.frame_layout;
                        FragmentContainerView frameLayout = ViewBindings.findChildViewById(rootView, R.id.frame_layout);
                        if (frameLayout != null) {
                            id = R.id.title;
                            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, R.id.title);
                            if (titleText != null) {
                                // All six lookups succeeded; the root itself is cast to
                                // CoordinatorLayout.
                                return new ColorPickerBottomSheetBinding((CoordinatorLayout) rootView, constraintLayout, backButton, closeButton, frameLayout, titleText);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only meaningful for variants 0 and 2, whose constructors take a CoordinatorLayout; for
     * variant 1 the field holds a RecyclerView and this cast would throw ClassCastException.
     */
    public CoordinatorLayout getCoordinatorLayout() {
        switch (variant) {
            case 0:
                return (CoordinatorLayout) coordinatorLayout;
            default:
                return (CoordinatorLayout) coordinatorLayout;
        }
    }
}
