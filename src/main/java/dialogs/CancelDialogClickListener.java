/*
 * Handles the cancel button of two dialogs. Action 0 finishes the permission-checker activity. Any
 * other action only logs boost_purchase_login_cancel for the purchase screen.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import com.velnonor.permission_controller.PermissionCheckerActivity;
import com.velnonor.youtube_booster.presentation.purchase.PurchaseFragment;

import analytics.AnalyticsUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog's cancel behaviour this listener runs
    public final int action;
    /**
     * Cast in onClick to PermissionCheckerActivity for action 0 and to PurchaseFragment otherwise;
     * a mismatched pair throws ClassCastException.
     */
    public final Object target;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                Activity activity = (PermissionCheckerActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            // Any action besides 0 lands here, so the target must be a PurchaseFragment.
            default:
                PurchaseFragment purchaseFragment = (PurchaseFragment) target;
                int fragmentInitMarker = PurchaseFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(purchaseFragment, "this$0");
                AnalyticsUtils analyticsUtils = purchaseFragment.analyticUtils;
                // An unset analyticUtils throws UninitializedPropertyAccessException instead of
                // skipping the log.
                if (analyticsUtils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticUtils");
                    throw null;
                }
                // No parameters accompany this event, so the bundle passed is null.
                analyticsUtils.logEvent(null, "boost_purchase_login_cancel");
                return;
        }
    }

    public CancelDialogClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }
}
