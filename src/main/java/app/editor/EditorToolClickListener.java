/*
 * Fourth editor click handler, chosen by an action code. Code 0 opens the resource sheet in the
 * fragment container, 1 redoes the next canvas edit, and any other value opens the save dialog.
 * Each branch logs an analytics event with the template and category ids, and branches 0 and 1
 * throw if binding is null. Redo mirrors the undo in EditorEditClickListener: historyIndex marks
 * the last applied action, and the canUndo and canRedo flows are kept in step with it.
 */
package app.editor;

import android.os.Bundle;
import android.view.View;

import action.EditAction;

import com.melbera.presentation.screen.editor.CanvasView;
import com.melbera.presentation.screen.editor.EditorActivity;

import app.binding2.EditorActivityBinding;

import app.dialog.SaveImageDialogFragment;

import java.util.ArrayList;

import app.editor.resource.ResourceSheetFragment;

public final class EditorToolClickListener implements View.OnClickListener {
    public final int action;
    public final EditorActivity activity;

    public EditorToolClickListener(EditorActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        EditorActivity editorActivity = this.activity;
        switch (i) {
            case 0: {
                int classInit = EditorActivity.CLASS_INIT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                EditorActivityBinding binding = editorActivity.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The fab keeps its layout space while the sheet is open.
                binding.fab.setVisibility(View.INVISIBLE);
                Bundle bundle = new Bundle();
                bundle.putString("template_id", String.valueOf(editorActivity.templateId));
                bundle.putString("category_id", String.valueOf(editorActivity.categoryId));
                editorActivity.getAnalytics().logEvent(bundle, "editor_fab");
                // The sheet gets four callbacks bound to this activity and is stored in
                // resourceSheet before the transaction is committed.
                ResourceSheetFragment resourceSheetFragment = new ResourceSheetFragment(new ActivitySizeListener(editorActivity), new ActivityIndexCallback(editorActivity), new CachePathHandler(editorActivity), new CachePathLoader(editorActivity));
                editorActivity.resourceSheet = resourceSheetFragment;
                String categoryId = editorActivity.categoryId;
                Bundle arguments = new Bundle();
                // The category id is stored as text under "CATEGORY_ID"; a null id would be stored
                // as "null".
                arguments.putString("CATEGORY_ID", String.valueOf(categoryId));
                resourceSheetFragment.setArguments(arguments);
                androidx.fragment.app.FragmentTransaction transaction = editorActivity.getSupportFragmentManager().beginTransaction();
                binding = editorActivity.binding;
                if (binding != null) {
                    // replace removes whatever fragments the container held, so only this sheet
                    // stays attached there. commit schedules the change rather than running it at
                    // once.
                    transaction.replace(binding.fragmentContainer.getId(), resourceSheetFragment);
                    transaction.commit();
                    binding = editorActivity.binding;
                    if (binding != null) {
                        // The bar is hidden only after the commit is issued; nothing in this
                        // handler shows the fab or the bar again.
                        binding.bottomBar.setVisibility(View.INVISIBLE);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 1: {
                int classInit = EditorActivity.CLASS_INIT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                Bundle bundle = new Bundle();
                bundle.putString("template_id", String.valueOf(editorActivity.templateId));
                bundle.putString("category_id", String.valueOf(editorActivity.categoryId));
                editorActivity.getAnalytics().logEvent(bundle, "editor_redo");
                EditorActivityBinding binding = editorActivity.binding;
                if (binding != null) {
                    CanvasView canvasView = binding.canvasView;
                    if (((Boolean) canvasView.canRedo.getValue()).booleanValue()) {
                        ArrayList<EditAction> actions = canvasView.getCommandHistory();
                        // The action after historyIndex is redone. With three actions and index 0,
                        // actions[1] is redone and the index becomes 1.
                        int index = canvasView.historyIndex + 1;
                        canvasView.historyIndex = index;
                        actions.get(index).redo();
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                        canvasView.invalidate();
                        canvasView.canUndo.setValue(Boolean.TRUE);
                        // Redo stays possible while another action follows. At index 1 the check
                        // is 2 <= 2, so it stays true; at index 2 the check is 3 <= 2, so it turns
                        // false.
                        canvasView.canRedo.setValue(Boolean.valueOf((actions.isEmpty() ^ true) && canvasView.historyIndex + 1 <= kotlin.collections.CollectionsKt.getLastIndex(actions)));
                    }
                    // Runs even when canRedo was false, refreshing the buttons from the flags.
                    editorActivity.updateHistoryButtons();
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                int classInit = EditorActivity.CLASS_INIT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                Bundle bundle = new Bundle();
                bundle.putString("template_id", String.valueOf(editorActivity.templateId));
                bundle.putString("category_id", String.valueOf(editorActivity.categoryId));
                editorActivity.getAnalytics().logEvent(bundle, "editor_toolbar_download");
                // The save dialog gets a TemplateSaveHandler bound to this activity and uses the
                // same "DownloadDialog" tag as the purchase dialogs.
                new SaveImageDialogFragment(new TemplateSaveHandler(editorActivity)).show(editorActivity.getSupportFragmentManager(), "DownloadDialog");
                return;
            }
        }
    }
}
