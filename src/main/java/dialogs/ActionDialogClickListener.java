/*
 * Handles the affirmative button of two dialogs. Action 1 dismisses the no-boosts dialog. Any
 * other action logs a sign-in event from the purchase screen and launches Google sign-in through
 * that fragment's result launcher.
 */
package dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.velnonor.permission_controller.PermissionCheckerActivity;
import com.velnonor.youtube_booster.presentation.purchase.PurchaseFragment;

import app.dialog2.NoBoostsDialogFragment;

import analytics.AnalyticsUtils;

import kotlin.jvm.internal.Intrinsics;

import signin.SignInIntentFactory;

/**
 * One listener class serves two dialogs (its action 0, the permission dialog, is now
 * SettingsDialogClickListener). The action picks the branch, and the target must be the
 * type that branch casts it to, or onClick throws ClassCastException.
 */
public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog's button behaviour this listener runs
    public final int action;
    public final Object target;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 1:
                DialogFragment dialogFragment = (NoBoostsDialogFragment) target;
                int dialogInitMarker = NoBoostsDialogFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // Both flags are false, so the dismissal does not allow state loss and is not
                // treated as coming from the dialog's own onDismiss.
                dialogFragment.dismissInternal(false, false);
                return;
            // Every action other than 1, including 0, takes this sign-in branch.
            default:
                PurchaseFragment purchaseFragment = (PurchaseFragment) target;
                int fragmentInitMarker = PurchaseFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(purchaseFragment, "this$0");
                // The bundle records the source screen under clicked_from before boost_signin is
                // logged.
                Bundle bundle = new Bundle();
                bundle.putString("clicked_from", "PurchaseFragment");
                AnalyticsUtils analyticsUtils = purchaseFragment.analyticUtils;
                // Each field checked here throws UninitializedPropertyAccessException if the
                // fragment has not set it yet, and the throw null after it is never reached.
                if (analyticsUtils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticUtils");
                    throw null;
                }
                analyticsUtils.logEvent(bundle, "boost_signin");
                ActivityResultLauncher<Intent> signInLauncher = purchaseFragment.mSignInIntent;
                if (signInLauncher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSignInIntent");
                    throw null;
                }
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so the click must arrive while the purchase screen is attached.
                FragmentActivity requireActivity = purchaseFragment.requireActivity();
                GoogleSignInOptions googleSignInOptions = purchaseFragment.signInOptions;
                if (googleSignInOptions == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("signInOptions");
                    throw null;
                }
                // The sign-in intent is built from the host activity and the fragment's sign-in
                // options; its result goes to the callback registered with this launcher.
                signInLauncher.launch(new SignInIntentFactory(requireActivity, googleSignInOptions).createIntent());
                return;
        }
    }

    public ActionDialogClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }
}
