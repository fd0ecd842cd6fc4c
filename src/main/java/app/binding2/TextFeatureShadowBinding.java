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

import binding.Binding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import views.ViewUtils;

/**
 * Holds the views of fragment_text_feature_shadow. inflate checks each required child in turn and
 * stops at the first missing one.
 */
public final class TextFeatureShadowBinding implements Binding {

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
        int id = R.id_2.bottom_sheet_constraint_layout;
        ConstraintLayout bottomSheetConstraintLayout = ViewUtils.findChildViewById(rootView, R.id_2.bottom_sheet_constraint_layout);
        if (bottomSheetConstraintLayout != null) {
            id = R.id_2.btn_blur;
            MaterialTextView btnBlur = ViewUtils.findChildViewById(rootView, R.id_2.btn_blur);
            if (btnBlur != null) {
                id = R.id_2.btn_color_picker;
                MaterialCardView btnColorPicker = ViewUtils.findChildViewById(rootView, R.id_2.btn_color_picker);
                if (btnColorPicker != null) {
                    id = R.id_2.btn_horizontal;
                    MaterialTextView btnHorizontal = ViewUtils.findChildViewById(rootView, R.id_2.btn_horizontal);
                    if (btnHorizontal != null) {
                        id = R.id_2.btn_opacity;
                        MaterialTextView btnOpacity = ViewUtils.findChildViewById(rootView, R.id_2.btn_opacity);
                        if (btnOpacity != null) {
                            id = R.id_2.btn_vertical;
                            MaterialTextView btnVertical = ViewUtils.findChildViewById(rootView, R.id_2.btn_vertical);
                            if (btnVertical != null) {
                                id = R.id_2.close;
                                CardView closeButton = ViewUtils.findChildViewById(rootView, R.id_2.close);
                                if (closeButton != null) {
                                    id = R.id_2.constraintLayout;
                                    ConstraintLayout constraintLayout = ViewUtils.findChildViewById(rootView, R.id_2.constraintLayout);
                                    if (constraintLayout != null) {
                                        // constraintLayout, dragView, shadow_layout and view_label
                                        // must be present, but only their presence is checked;
                                        // none of them is stored in the binding.
                                        id = R.id_2.dragView;
                                        MaterialCardView materialCardView = ViewUtils.findChildViewById(rootView, R.id_2.dragView);
                                        if (materialCardView != null) {
                                            id = R.id_2.seek_bar_id;
                                            SeekBar seekBar = ViewUtils.findChildViewById(rootView, R.id_2.seek_bar_id);
                                            if (seekBar != null) {
                                                id = R.id_2.shadow_layout;
                                                LinearLayout linearLayout = ViewUtils.findChildViewById(rootView, R.id_2.shadow_layout);
                                                if (linearLayout != null) {
                                                    // The root is kept twice, as rootView and as
                                                    // coordinatorLayout, and both refer to the same
                                                    // object.
                                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                                                    id = R.id_2.text_seek_bar_value;
                                                    MaterialTextView textSeekBarValue = ViewUtils.findChildViewById(rootView, R.id_2.text_seek_bar_value);
                                                    if (textSeekBarValue != null) {
                                                        id = R.id_2.view_label;
                                                        AppCompatTextView viewLabel = ViewUtils.findChildViewById(rootView, R.id_2.view_label);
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
