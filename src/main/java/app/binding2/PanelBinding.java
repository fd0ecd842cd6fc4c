/*
 * Serves two layouts in one class, told apart by type: panel_seek_bar, a slider sheet built by
 * inflate (type 0, with type 1 sharing its accessors), and dialog_gradient_custom, built by bind
 * (type 2). Several fields change meaning with the layout: for the sheet, leftButton holds the
 * coordinator root, rightButton the barrier, icon the drag card and subtitle the seek bar, while
 * for the dialog they hold the start and end color buttons, the preview image and the title text.
 * getRoot and the casting accessors read type or assume a sheet, so callers must use only the
 * accessors that fit the layout they built.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.charu.photo_frame_collage_maker.R;

import com.google.android.material.card.MaterialCardView;

public final class PanelBinding implements ViewBinding {
    public final int type;
    public final ConstraintLayout root;
    public final AppCompatTextView title;
    public final AppCompatTextView value;
    public final View leftButton;
    public final View rightButton;
    public final CardView card;
    public final View icon;
    public final View subtitle;

    /**
     * Sheet constructor: the coordinator goes into leftButton and the barrier into rightButton, so
     * those fields are not buttons for types 0 and 1.
     */
    public PanelBinding(CoordinatorLayout coordinatorLayout, Barrier barrier, ConstraintLayout constraintLayout, CardView cardView, MaterialCardView materialCardView, AppCompatTextView appCompatTextView, AppCompatSeekBar appCompatSeekBar, AppCompatTextView appCompatTextView2, int type) {
        this.type = type;
        this.leftButton = coordinatorLayout;
        this.rightButton = barrier;
        this.root = constraintLayout;
        this.card = cardView;
        this.icon = materialCardView;
        this.title = appCompatTextView;
        this.subtitle = appCompatSeekBar;
        this.value = appCompatTextView2;
    }

    public final CoordinatorLayout getCoordinatorLayout() {
        // Both branches cast leftButton; for type 2 it holds a Button, so calling this on the
        // dialog binding throws ClassCastException.
        switch (this.type) {
            case 0:
                return (CoordinatorLayout) this.leftButton;
            default:
                return (CoordinatorLayout) this.leftButton;
        }
    }

    @Override
    public final View getRoot() {
        // Types 0 and 1 report the coordinator as root; type 2 and any other value report the
        // ConstraintLayout held in root.
        switch (this.type) {
            case 0:
                return getCoordinatorLayout();
            case 1:
                return getCoordinatorLayout();
            default:
                return this.root;
        }
    }

    /** The sheet of types 0 and 1 (the BottomSheetBehavior's view). */
    public final ConstraintLayout getBottomSheetConstraintLayout() {
        // For type 2 this returns the dialog's root ConstraintLayout rather than a sheet.
        return this.root;
    }

    /** A one-slider sheet: title, value and seek bar (type 0). */
    public static PanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached first so the returned view is the layout root, which is then cast to
        // CoordinatorLayout.
        View view = inflater.inflate(app.charu.photo_frame_collage_maker.R.layout.panel_seek_bar, parent, false);
        if (attachToParent) parent.addView(view);
        // No presence check is made: findViewById yields null for an absent ID, so a missing child
        // leaves a null field instead of throwing, while a child of the wrong class throws
        // ClassCastException at the generic call.
        return new PanelBinding((CoordinatorLayout) view, view.findViewById(app.charu.photo_frame_collage_maker.R.id.barrier),
                view.findViewById(app.charu.photo_frame_collage_maker.R.id.bottom_sheet_constraint_layout),
                view.findViewById(app.charu.photo_frame_collage_maker.R.id.close), view.findViewById(app.charu.photo_frame_collage_maker.R.id.dragView),
                view.findViewById(app.charu.photo_frame_collage_maker.R.id.view_label), view.findViewById(app.charu.photo_frame_collage_maker.R.id.input_seek_bar),
                view.findViewById(app.charu.photo_frame_collage_maker.R.id.input_value), 0);
    }

    /**
     * Dialog constructor, always type 2; the text views go into title, value and subtitle and the
     * two color buttons into leftButton and rightButton.
     */
    public PanelBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, Button button, Button button2, CardView cardView, ImageView imageView, AppCompatTextView appCompatTextView3) {
        this.type = 2;
        this.root = constraintLayout;
        this.title = appCompatTextView;
        this.value = appCompatTextView2;
        this.leftButton = button;
        this.rightButton = button2;
        this.card = cardView;
        this.icon = imageView;
        this.subtitle = appCompatTextView3;
    }

    /** Type 2: the custom gradient dialog, layout dialog_gradient_custom. */
    public static PanelBinding bind(View view) {
        // Does not inflate: the caller passes an already inflated view whose root must be a
        // ConstraintLayout; absent IDs again give null fields.
        return new PanelBinding((ConstraintLayout) view, view.findViewById(R.id.txt_cancel), view.findViewById(R.id.txt_ok),
                view.findViewById(R.id.btn_start_color), view.findViewById(R.id.btn_end_color), view.findViewById(R.id.card_preview),
                view.findViewById(R.id.img_preview), view.findViewById(R.id.txt_title));
    }

    /** The sheet's slider (types 0 and 1). */
    public final AppCompatSeekBar getInputSeekBar() {
        // For type 2 subtitle holds a text view, so this cast throws ClassCastException there.
        return (AppCompatSeekBar) subtitle;
    }

    public final CardView getClose() {
        // Returns the close card for the sheet, but card_preview for the dialog binding.
        return card;
    }

    /** Types 0 and 1: layout panel_seek_bar, a slider sheet. */
}
