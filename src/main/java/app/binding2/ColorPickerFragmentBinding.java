/*
 * Binds the inflated fragment_feature_color layout to typed fields: the coordinator root, the
 * color-picker image, the close card, the colors RecyclerView and the progress bar. The
 * three-argument inflate delegates to the two-argument one and then attaches the root if asked.
 * The two-argument inflate checks each required child in a fixed order, including several it does
 * not keep, and throws NullPointerException naming the first one missing. getRoot hands back the
 * coordinator.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.charu.photo_frame_collage_maker.R;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class ColorPickerFragmentBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final ImageView colorPickerButton;
    public final CardView closeButton;
    public final RecyclerView colorsList;
    public final ProgressBar progressBar;

    public ColorPickerFragmentBinding(CoordinatorLayout coordinatorLayout, ImageView imageView, CardView cardView, RecyclerView recyclerView, ProgressBar progressBar) {
        this.root = coordinatorLayout;
        this.colorPickerButton = imageView;
        this.closeButton = cardView;
        this.colorsList = recyclerView;
        this.progressBar = progressBar;
    }

    public static ColorPickerFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        ColorPickerFragmentBinding binding = inflate(layoutInflater, viewGroup);
        // The binding is built before the root is added, so if a required child is missing the
        // exception is thrown and nothing is attached to the parent.
        if (attachToParent) viewGroup.addView(binding.getRoot());
        return binding;
    }

    public static ColorPickerFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with attachToParent false, so the call returns the layout's own root rather
        // than the parent, which the cast to CoordinatorLayout below relies on.
        View inflate = layoutInflater.inflate(R.layout.fragment_feature_color, viewGroup, false);
        // missingId is set before each lookup, so when a check fails it still holds that view's ID
        // for the throw at the end; for example, if btn_color_picker is absent, the message names
        // btn_color_picker.
        int missingId = R.id.barrier;
        // The barrier, bottom_sheet_constraint_layout, dragView, line and view_label are only
        // checked for presence; none of them is stored in the binding.
        if (((Barrier) ViewBindings.findChildViewById(inflate, missingId)) != null) {
            missingId = R.id.bottom_sheet_constraint_layout;
            if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, missingId)) != null) {
                missingId = R.id.btn_color_picker;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, missingId);
                if (imageView != null) {
                    missingId = R.id.close;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, missingId);
                    if (cardView != null) {
                        missingId = R.id.colors_view;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, missingId);
                        if (recyclerView != null) {
                            missingId = R.id.dragView;
                            if (((MaterialCardView) ViewBindings.findChildViewById(inflate, missingId)) != null) {
                                missingId = R.id.line;
                                if (ViewBindings.findChildViewById(inflate, missingId) != null) {
                                    missingId = R.id.progress_bar;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, missingId);
                                    if (progressBar != null) {
                                        missingId = R.id.view_label;
                                        if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, missingId)) != null) {
                                            // Reached only when every listed child was found; the
                                            // root must be a CoordinatorLayout or the cast throws
                                            // ClassCastException.
                                            return new ColorPickerFragmentBinding((CoordinatorLayout) inflate, imageView, cardView, recyclerView, progressBar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
