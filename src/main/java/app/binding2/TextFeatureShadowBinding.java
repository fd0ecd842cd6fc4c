package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.charu.photo_frame_collage_maker.R;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_text_feature_shadow. inflate checks each required child in turn and
 * stops at the first missing one.
 */
public final class TextFeatureShadowBinding implements ViewBinding {

    public final CoordinatorLayout rootView;

    public final ConstraintLayout bottomSheetConstraintLayout;

    public final MaterialTextView btnBlur;

    public final MaterialCardView btnColorPicker;

    public final MaterialTextView btnHorizontal;

    public final MaterialTextView btnOpacity;

    public final MaterialTextView btnVertical;

    public final CardView closeButton;

    public final SeekBar seekBar;

    public final CoordinatorLayout coordinatorLayout;

    public final MaterialTextView textSeekBarValue;

    public  TextFeatureShadowBinding(CoordinatorLayout rootView, ConstraintLayout bottomSheetConstraintLayout, MaterialTextView btnBlur, MaterialCardView btnColorPicker, MaterialTextView btnHorizontal, MaterialTextView btnOpacity, MaterialTextView btnVertical, CardView closeButton, SeekBar seekBar, CoordinatorLayout coordinatorLayout, MaterialTextView textSeekBarValue) {
        this.rootView = rootView;
        this.bottomSheetConstraintLayout = bottomSheetConstraintLayout;
        this.btnBlur = btnBlur;
        this.btnColorPicker = btnColorPicker;
        this.btnHorizontal = btnHorizontal;
        this.btnOpacity = btnOpacity;
        this.btnVertical = btnVertical;
        this.closeButton = closeButton;
        this.seekBar = seekBar;
        this.coordinatorLayout = coordinatorLayout;
        this.textSeekBarValue = textSeekBarValue;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching to viewGroup, so the caller adds the root itself. The root must
     * be a CoordinatorLayout, or a cast below throws ClassCastException.
     */
    public static TextFeatureShadowBinding inflate(LayoutInflater inflater, ViewGroup viewGroup) {
        View rootView = inflater.inflate(R.layout.fragment_text_feature_shadow, viewGroup, false);
        // id always names the view currently being looked up, so the exception after the chain
        // reports the first missing view, not the last.
        int id = R.id.bottom_sheet_constraint_layout;
        ConstraintLayout bottomSheetConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_sheet_constraint_layout);
        if (bottomSheetConstraintLayout != null) {
            id = R.id.btn_blur;
            MaterialTextView btnBlur = ViewBindings.findChildViewById(rootView, R.id.btn_blur);
            if (btnBlur != null) {
                id = R.id.btn_color_picker;
                MaterialCardView btnColorPicker = ViewBindings.findChildViewById(rootView, R.id.btn_color_picker);
                if (btnColorPicker != null) {
                    id = R.id.btn_horizontal;
                    MaterialTextView btnHorizontal = ViewBindings.findChildViewById(rootView, R.id.btn_horizontal);
                    if (btnHorizontal != null) {
                        id = R.id.btn_opacity;
                        MaterialTextView btnOpacity = ViewBindings.findChildViewById(rootView, R.id.btn_opacity);
                        if (btnOpacity != null) {
                            id = R.id.btn_vertical;
                            MaterialTextView btnVertical = ViewBindings.findChildViewById(rootView, R.id.btn_vertical);
                            if (btnVertical != null) {
                                id = R.id.close;
                                CardView closeButton = ViewBindings.findChildViewById(rootView, R.id.close);
                                if (closeButton != null) {
                                    id = R.id.constraintLayout;
                                    ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
                                    if (constraintLayout != null) {
                                        // constraintLayout, dragView, shadow_layout and view_label
                                        // must be present, but only their presence is checked;
                                        // none of them is stored in the binding.
                                        id = R.id.dragView;
                                        MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, R.id.dragView);
                                        if (materialCardView != null) {
                                            id = R.id.seek_bar_id;
                                            SeekBar seekBar = ViewBindings.findChildViewById(rootView, R.id.seek_bar_id);
                                            if (seekBar != null) {
                                                id = R.id.shadow_layout;
                                                LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.shadow_layout);
                                                if (linearLayout != null) {
                                                    // The root is kept twice, as rootView and as
                                                    // coordinatorLayout, and both refer to the same
                                                    // object.
                                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                                                    id = R.id.text_seek_bar_value;
                                                    MaterialTextView textSeekBarValue = ViewBindings.findChildViewById(rootView, R.id.text_seek_bar_value);
                                                    if (textSeekBarValue != null) {
                                                        id = R.id.view_label;
                                                        AppCompatTextView viewLabel = ViewBindings.findChildViewById(rootView, R.id.view_label);
                                                        if (viewLabel != null) {
                                                            return new TextFeatureShadowBinding((CoordinatorLayout) rootView, bottomSheetConstraintLayout, btnBlur, btnColorPicker, btnHorizontal, btnOpacity, btnVertical, closeButton, seekBar, coordinatorLayout, textSeekBarValue);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. For example, if btn_blur is absent,
        // the message names the btn_blur resource, even if later views are missing too.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
