/*
 * Holds the controls of one row in a layer list: bind walks an already inflated row, requires
 * seven child views in a fixed order, and builds a variant-1 binding whose root is a
 * MaterialCardView. A second constructor stores the same eight fields with different widget types
 * and sets variant 0, which getRoot reads to cast rootLayout to a ConstraintLayout instead. The
 * button fields are typed as View so both shapes fit.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.charu.photo_frame_collage_maker.R;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class LayerItemBinding implements ViewBinding {

    // Tells which of the layouts sharing this class was bound.
    public final int variant;

    /**
     * ConstraintLayout for variant 0, MaterialCardView for variant 1; getRoot casts by variant.
     */
    public final ViewGroup rootLayout;

    public final View arrowDown;

    public final View arrowUp;

    public final View deleteButton;

    public final View hideButton;

    public final View previewImage;

    /**
     * The only child field typed concretely, since both constructors pass an AppCompatTextView for
     * it.
     */
    public final AppCompatTextView previewText;

    public final View swapButton;

    /**
     * Variant 0: the fields carry form widgets (a button, a text input, two radio buttons and text
     * views) rather than image views.
     */
    public LayerItemBinding(ConstraintLayout rootLayout, AppCompatButton arrowDown, TextInputLayout arrowUp, RadioButton deleteButton, RadioButton hideButton, AppCompatTextView previewText, AppCompatTextView previewImage, AppCompatTextView swapButton) {
        variant = 0;
        this.rootLayout = rootLayout;
        this.arrowDown = arrowDown;
        this.arrowUp = arrowUp;
        this.deleteButton = deleteButton;
        this.hideButton = hideButton;
        this.previewText = previewText;
        this.previewImage = previewImage;
        this.swapButton = swapButton;
    }

    public LayerItemBinding(MaterialCardView rootLayout, AppCompatImageView arrowDown, AppCompatImageView arrowUp, AppCompatImageView deleteButton, AppCompatImageView hideButton, AppCompatImageView previewImage, AppCompatTextView previewText, AppCompatImageView swapButton) {
        variant = 1;
        this.rootLayout = rootLayout;
        this.arrowDown = arrowDown;
        this.arrowUp = arrowUp;
        this.deleteButton = deleteButton;
        this.hideButton = hideButton;
        this.previewImage = previewImage;
        this.previewText = previewText;
        this.swapButton = swapButton;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootLayout;
            default:
                // Every variant but 0 takes this branch, so the root must be a MaterialCardView
                // there.
                return (MaterialCardView) rootLayout;
        }
    }

    /**
     * Works on a view inflated elsewhere; it only looks children up and never inflates or attaches
     * anything.
     */
    public static LayerItemBinding bind(View rootView) {
        // Holds the id currently being checked so the exception names the first missing child; if
        // arrow_up is absent the message ends with the resource name of R.id.arrow_up and no
        // binding is built.
        int id = R.id.arrow_down;
        AppCompatImageView arrowDown = ViewBindings.findChildViewById(rootView, R.id.arrow_down);
        if (arrowDown != null) {
            id = R.id.arrow_up;
            AppCompatImageView arrowUp = ViewBindings.findChildViewById(rootView, R.id.arrow_up);
            if (arrowUp != null) {
                id = R.id.delete;
                AppCompatImageView delete = ViewBindings.findChildViewById(rootView, R.id.delete);
                if (delete != null) {
                    id = R.id.hide;
                    AppCompatImageView hide = ViewBindings.findChildViewById(rootView, R.id.hide);
                    if (hide != null) {
                        id = R.id.preview_image;
                        AppCompatImageView previewImage = ViewBindings.findChildViewById(rootView, R.id.preview_image);
                        if (previewImage != null) {
                            id = R.id.preview_text;
                            AppCompatTextView previewText = ViewBindings.findChildViewById(rootView, R.id.preview_text);
                            if (previewText != null) {
                                id = R.id.swap;
                                AppCompatImageView swap = ViewBindings.findChildViewById(rootView, R.id.swap);
                                if (swap != null) {
                                    // All seven children were found; the root is cast and the
                                    // MaterialCardView overload sets variant 1.
                                    return new LayerItemBinding((MaterialCardView) rootView, arrowDown, arrowUp, delete, hide, previewImage, previewText, swap);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
