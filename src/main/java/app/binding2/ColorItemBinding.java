/*
 * Binds one colour swatch from feature_color_item_view: inflate finds the colour card and the
 * selected-border card and returns a binding whose root is the inflated ConstraintLayout, or
 * throws naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.charu.photo_frame_collage_maker.R;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class ColorItemBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final MaterialCardView colorCard;

    public final MaterialCardView selectedBorder;

    public ColorItemBinding(ConstraintLayout rootLayout, MaterialCardView colorCard, MaterialCardView selectedBorder) {
        this.rootLayout = rootLayout;
        this.colorCard = colorCard;
        this.selectedBorder = selectedBorder;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static ColorItemBinding inflate(LayoutInflater inflater, android.view.ViewGroup parentViewGroup) {
        View rootView = inflater.inflate(R.layout.feature_color_item_view, parentViewGroup, false);
        // Tracks the id being looked up so the exception at the end reports the first view that
        // was missing, e.g. R.id.selected_border when only the colour card exists.
        int id = R.id.color;
        MaterialCardView colorCard = ViewBindings.findChildViewById(rootView, R.id.color);
        if (colorCard != null) {
            id = R.id.selected_border;
            MaterialCardView selectedBorder = ViewBindings.findChildViewById(rootView, R.id.selected_border);
            if (selectedBorder != null) {
                // Reached only when both cards were found; the root itself is cast, not looked up.
                return new ColorItemBinding((ConstraintLayout) rootView, colorCard, selectedBorder);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
