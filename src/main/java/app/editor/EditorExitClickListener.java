/*
 * Second click handler for editor buttons, chosen by an action code. Code 0 zooms out, 1 logs a
 * home event and opens the exit confirmation sheet, and any other value logs a "more" event and
 * shows a toast. It shares zoomScale with the zoom-in handler, so the two work against the bounds
 * 50 and 200 and clear each other's grey filter.
 */
package app.editor;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.charu.photo_frame_collage_maker.R;

import com.melbera.presentation.screen.editor.EditorActivity;

import app.binding2.EditorActivityBinding;

import app.dialog3.ExitDialogFragment;


public final class EditorExitClickListener implements View.OnClickListener {
    public final int action;
    public final EditorActivity activity;

    public EditorExitClickListener(EditorActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The activity is read once for all branches, and each branch still checks it for null
        // before use.
        int i = this.action;
        EditorActivity editorActivity = this.activity;
        switch (i) {
            case 0: {
                int classInit = EditorActivity.CLASS_INIT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                editorActivity.getAnalytics().logEvent(null, "zoom_out");
                // Shrinks by 10 only while above 50. At 60 it becomes 50, the canvas is rescaled,
                // and the check below greys the zoom-out button.
                if (editorActivity.zoomScale > 50) {
                    int scale = editorActivity.zoomScale - 10;
                    editorActivity.zoomScale = scale;
                    EditorActivityBinding binding = editorActivity.binding;
                    if (binding != null) {
                        binding.canvasView.setScale(scale);
                        // Above the lower limit again, zooming in is possible.
                        binding.zoomIn.clearColorFilter();
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Checked after the step so the button greys in the same click that reaches 50.
                if (editorActivity.zoomScale <= 50) {
                    EditorActivityBinding binding = editorActivity.binding;
                    if (binding != null) {
                        binding.zoomOut.setColorFilter(ContextCompat.getColor(editorActivity, R.color.inactiveColor));
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            }
            case 1: {
                int classInit = EditorActivity.CLASS_INIT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                Bundle bundle = new Bundle();
                bundle.putString("template_id", String.valueOf(editorActivity.templateId));
                bundle.putString("category_id", String.valueOf(editorActivity.categoryId));
                editorActivity.getAnalytics().logEvent(bundle, "editor_home");
                // The dialog is stored in exitDialog before it is shown under the tag
                // "ExitBottomSheetDialog", with an ExitListener bound to this activity.
                ExitDialogFragment exitDialogFragment = new ExitDialogFragment(editorActivity.new ExitListener());
                editorActivity.exitDialog = exitDialogFragment;
                exitDialogFragment.show(editorActivity.getSupportFragmentManager(), "ExitBottomSheetDialog");
                return;
            }
            default: {
                int classInit = EditorActivity.CLASS_INIT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                Bundle bundle = new Bundle();
                bundle.putString("template_id", String.valueOf(editorActivity.templateId));
                bundle.putString("category_id", String.valueOf(editorActivity.categoryId));
                editorActivity.getAnalytics().logEvent(bundle, "editor_more");
                // This branch has no effect beyond the analytics event and the toast.
                editorActivity.showToast("Coming soon...");
                return;
            }
        }
    }
}
