/*
 * Two layouts share this binding: the two-argument inflate gives variant 1 from footer_view with a
 * ConstraintLayout root and a required txt_end text view, and the three-argument inflate gives
 * variant 0 from item_gradient_color with a card root. getRoot switches on variant to decide which
 * field, and which cast, is the root; variant 2, set by the image-only constructor, returns txtEnd
 * itself.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.charu.photo_frame_collage_maker.R;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class FooterViewBinding implements ViewBinding {

    // Tells which of the layouts sharing this class was bound.
    public final int variant;

    public final View rootView;

    public final View txtEnd;

    /**
     * Variant 2 keeps two image views; getRoot returns txtEnd for it, not rootView.
     */
    public FooterViewBinding(AppCompatImageView txtEnd, AppCompatImageView rootView) {
        this.variant = 2;
        this.txtEnd = txtEnd;
        this.rootView = rootView;
    }

    public FooterViewBinding(int variant, View txtEnd, ViewGroup rootView) {
        this.variant = variant;
        this.rootView = rootView;
        this.txtEnd = txtEnd;
    }
    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return getRootCard();
            case 1:
                return (ConstraintLayout) rootView;
            case 2:
                return (AppCompatImageView) txtEnd;
            default:
                return getRootCard();
        }
    }

    /**
     * Casts whatever rootView holds, so it only succeeds when the root is a MaterialCardView, as
     * in variant 0.
     */
    public MaterialCardView getRootCard() {
        switch (variant) {
            case 0:
                return (MaterialCardView) rootView;
            default:
                return (MaterialCardView) rootView;
        }
    }

    /** A gradient swatch: a card (variant 0) holding the image the gradient is drawn in. */
    public static FooterViewBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_gradient_color, parent, false);
        // The view was inflated unattached, so it is added to the parent by hand when
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // txt_end is looked up without a presence check, so txtEnd is null if the layout has no
        // such id.
        return new FooterViewBinding(0, rootView.findViewById(R.id.txt_end), (ViewGroup) rootView);
    }

    public static FooterViewBinding inflate(LayoutInflater inflater, android.view.ViewGroup parentViewGroup) {
        View rootView = inflater.inflate(R.layout.footer_view, parentViewGroup, false);
        TextView txtEnd = ViewBindings.findChildViewById(rootView, R.id.txt_end);
        if (txtEnd == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.txt_end);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new FooterViewBinding(1, txtEnd, (ConstraintLayout) rootView);
    }
}
