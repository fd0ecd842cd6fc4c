/*
 * Wraps an inflated dialog_text_picker view. The constructor looks up the text field and the
 * cancel and okay views once, and bind only calls the constructor.
 */
package app.charu.photo_frame_collage_maker.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import app.charu.photo_frame_collage_maker.R;

/** View binding of layout dialog_text_picker. */
public final class DialogTextPickerBinding implements ViewBinding {
    private final View rootView;
    public final EditText editTextId;
    public final View btnCancel;
    public final View btnOkay;

    private DialogTextPickerBinding(View rootView) {
        this.rootView = rootView;
        // An id absent from the layout leaves its field null, because findViewById returns null.
        editTextId = rootView.findViewById(R.id.edit_text_id);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        btnOkay = rootView.findViewById(R.id.btn_okay);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogTextPickerBinding bind(View view) {
        return new DialogTextPickerBinding(view);
    }
}
