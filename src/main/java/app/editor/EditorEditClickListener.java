/*
 * Click handler shared by several editor buttons, with the action code fixed at construction. Code
 * 0 zooms the canvas in, 1 opens the media picker for a single image, 2 undoes the last canvas
 * edit, and any other value logs a share event and starts a thumbnail share task. Each branch
 * reads and writes fields on the EditorActivity it holds, and a null binding makes the branch
 * throw. Analytics events carry the template and category ids as text.
 */
package app.editor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import action.EditAction;

import app.charu.photo_frame_collage_maker.R;

import com.velnonor.media_picker.ui.main.MediaPickerActivity;
import com.melbera.presentation.screen.editor.CanvasView;
import com.melbera.presentation.screen.editor.EditorActivity;

import app.binding2.EditorActivityBinding;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class EditorEditClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 takes the share branch.
     */
    public final int action;
    public final EditorActivity activity;

    public EditorEditClickListener(EditorActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int classInit = EditorActivity.CLASS_INIT;
                EditorActivity editorActivity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                editorActivity.getAnalytics().logEvent(null, "zoom_in");
                // Zoom grows in steps of 10 up to 200. At 190 it becomes 200 and is applied to the
                // canvas, and the check below then greys the zoom-in button.
                if (editorActivity.zoomScale < 200) {
                    int scale = editorActivity.zoomScale + 10;
                    editorActivity.zoomScale = scale;
                    EditorActivityBinding binding = editorActivity.binding;
                    if (binding != null) {
                        binding.canvasView.setScale(scale);
                        // Below the upper limit again, zooming out is possible.
                        binding.zoomOut.clearColorFilter();
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Checked again after the step so that reaching the limit greys the button in the
                // same click; later clicks at the limit only grey it again.
                if (editorActivity.zoomScale >= 200) {
                    EditorActivityBinding binding = editorActivity.binding;
                    if (binding != null) {
                        binding.zoomIn.setColorFilter(ContextCompat.getColor(editorActivity, R.color.inactiveColor));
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
                EditorActivity editorActivity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                // The picker is configured through its static fields, all set before
                // startActivity: one single image, a 16:9 crop with CENTER_CROP, and an
                // ImagePickedListener bound to this activity as the callback.
                MediaPickerActivity.mediaType = 1;
                MediaPickerActivity.multiSelect = false;
                MediaPickerActivity.aspectRatio = new Size(16, 9);
                ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scaleType, "scaleType");
                MediaPickerActivity.scaleType = scaleType;
                MediaPickerActivity.callback = new ImagePickedListener(editorActivity);
                editorActivity.startActivity(new Intent(editorActivity, MediaPickerActivity.class));
                return;
            }
            case 2: {
                int classInit = EditorActivity.CLASS_INIT;
                EditorActivity editorActivity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                Bundle bundle = new Bundle();
                // String.valueOf does not throw here; a null reference would be logged as the text
                // "null".
                bundle.putString("template_id", String.valueOf(editorActivity.templateId));
                bundle.putString("category_id", String.valueOf(editorActivity.categoryId));
                editorActivity.getAnalytics().logEvent(bundle, "editor_undo");
                EditorActivityBinding binding = editorActivity.binding;
                if (binding != null) {
                    CanvasView canvasView = binding.canvasView;
                    // historyIndex points at the last applied action. With three actions and index
                    // 2, actions[2] is undone and the index becomes 1; from index 0 the index
                    // becomes -1 and canUndo turns false.
                    if (((Boolean) canvasView.canUndo.getValue()).booleanValue()) {
                        ArrayList<EditAction> actions = canvasView.getCommandHistory();
                        int index = canvasView.historyIndex;
                        canvasView.historyIndex = index - 1;
                        actions.get(index).undo();
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                        canvasView.invalidate();
                        // Any undo that runs leaves something to redo.
                        canvasView.canRedo.setValue(Boolean.TRUE);
                        MutableStateFlow<Boolean> canUndo = canvasView.canUndo;
                        boolean undoable = false;
                        boolean exhausted = true;
                        // Undo stays possible only while the list is non-empty and the index has
                        // not dropped below 0.
                        if (!actions.isEmpty() && canvasView.historyIndex >= 0) {
                            exhausted = false;
                        }
                        if (!exhausted) {
                            undoable = true;
                        }
                        canUndo.setValue(Boolean.valueOf(undoable));
                    }
                    // Runs even when nothing was undone, so the buttons reflect the current flags.
                    editorActivity.updateHistoryButtons();
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                int classInit = EditorActivity.CLASS_INIT;
                EditorActivity editorActivity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                Bundle bundle = new Bundle();
                bundle.putString("template_id", String.valueOf(editorActivity.templateId));
                bundle.putString("category_id", String.valueOf(editorActivity.categoryId));
                editorActivity.getAnalytics().logEvent(bundle, "editor_share");
                new ShareThumbnailTask(editorActivity).start();
                return;
            }
        }
    }
}
