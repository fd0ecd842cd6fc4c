package dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.velnonor.permission_controller.PermissionCheckerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * SETTINGS on the "Permissions Required" dialog: opens this app's settings page and closes the
 * permission screen (moved here from ActionDialogClickListener, whose action 0 it was).
 */
public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final PermissionCheckerActivity target;

    public SettingsDialogClickListener(PermissionCheckerActivity target) {
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionCheckerActivity activity = target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The package URI points the settings screen at this app, so the user can grant
        // the permission by hand there.
        Uri fromParts = Uri.fromParts("package", activity.getPackageName(), null);
        activity.startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", fromParts), 1122);
        activity.finish();
    }
}
