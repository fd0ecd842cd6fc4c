package dialogs;

import android.content.DialogInterface;

import com.velnonor.permission_controller.PermissionCheckerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * A back press or a tap outside the permission dialog closes the activity, and so does its CANCEL
 * button (CancelDialogClickListener's action 0 does the same).
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
    public final PermissionCheckerActivity activity;

    public DialogCancelListener(PermissionCheckerActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        onCancel(dialog);
    }
}
