/*
 * Third editor click handler, chosen by an action code. Code 0 opens a purchase dialog for the
 * activity's selected price and step, 1 toggles the layer panel through the view model, and any
 * other value opens a plain purchase dialog. Branches 1 and 2 log events tagged with the template
 * and category ids, while branch 0 logs without a bundle.
 */
package app.editor;

import android.os.Bundle;
import android.view.View;

import com.melbera.presentation.screen.editor.EditorActivity;

import app.binding2.EditorActivityBinding;

import app.dialog.PurchaseDialog;
import app.dialog.PurchaseDialogFragment;

import app.common.helpers.CommonUtils;


import kotlinx.coroutines.flow.MutableStateFlow;

public final class EditorPanelClickListener implements View.OnClickListener {
    public final int action;
    public final EditorActivity activity;

    public EditorPanelClickListener(EditorActivity activity, int i) {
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
                editorActivity.getAnalytics().logEvent(null, "editor_banner");
                // selectedPrice and priceStep are read at click time, so the dialog gets their
                // current values.
                PurchaseDialogFragment purchaseDialogFragment = new PurchaseDialogFragment(editorActivity.selectedPrice, editorActivity.priceStep);
                // Set before show, so the listener is already in place when the dialog appears.
                purchaseDialogFragment.listener = editorActivity;
                purchaseDialogFragment.show(editorActivity.getSupportFragmentManager(), "DownloadDialog");
                return;
            }
            case 1: {
                int classInit = EditorActivity.CLASS_INIT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                Bundle bundle = new Bundle();
                bundle.putString("template_id", String.valueOf(editorActivity.templateId));
                bundle.putString("category_id", String.valueOf(editorActivity.categoryId));
                editorActivity.getAnalytics().logEvent(bundle, "editor_layer");
                // The panel is shown or hidden by writing this flow, not by changing the view
                // here.
                MutableStateFlow<Boolean> layerVisible = editorActivity.getViewModel().layerVisible;
                boolean visible = false;
                // With no layers, a toast is shown and the flow is set to false.
                if (editorActivity.layers.isEmpty()) {
                    CommonUtils.showToast(editorActivity, "Layer list is empty");
                } else {
                    EditorActivityBinding binding = editorActivity.binding;
                    if (binding != null) {
                        View layerView = binding.layerView;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layerView, "binding.layerView");
                        // 0 is View.VISIBLE, so a visible panel gets false and a hidden or gone
                        // one gets true; each click flips it.
                        if (layerView.getVisibility() != 0) {
                            visible = true;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                layerVisible.setValue(Boolean.valueOf(visible));
                return;
            }
            default: {
                int classInit = EditorActivity.CLASS_INIT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                Bundle bundle = new Bundle();
                bundle.putString("template_id", String.valueOf(editorActivity.templateId));
                bundle.putString("category_id", String.valueOf(editorActivity.categoryId));
                editorActivity.getAnalytics().logEvent(bundle, "editor_premium");
                // Uses the same "DownloadDialog" tag as branch 0.
                new PurchaseDialog().show(editorActivity.getSupportFragmentManager(), "DownloadDialog");
                return;
            }
        }
    }
}
