package dialogs;

import android.content.DialogInterface;

import com.velnonor.permission_controller.PermissionCheckerActivity;

import app.util2.Intrinsics;

/**
 * A back press or a tap outside the permission dialog closes the activity, the same as its cancel
 * button.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final PermissionCheckerActivity activity;

    public DialogCancelListener(PermissionCheckerActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        PermissionCheckerCompanion companion = PermissionCheckerActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
