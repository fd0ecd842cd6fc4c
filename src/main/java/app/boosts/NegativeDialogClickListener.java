/*
 * Handles the negative button of several dialogs, with option choosing which type the stored
 * fragment is cast to and what happens. Codes 0 and 2 only log a cancel analytics event, for the
 * boosts and home screens. Code 1 tells a NoBoostsDialogFragment's listener that it was dismissed.
 * Any other value runs an AlertDialogFragment's negative callback and then dismisses it.
 */
package app.boosts;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.dialog.AlertDialogFragment;
import app.dialog2.DismissableDialogFragment;
import app.dialog2.NoBoostsDialogFragment;
import app.util2.Intrinsics;

import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment;
import com.velnonor.youtube_booster.presentation.home.HomeFragment;

import java.util.List;

public final class NegativeDialogClickListener implements DialogInterface.OnClickListener {
    public final int option;
    /**
     * Dialog owner; its real type must match what option expects.
     */
    public final Fragment fragment;

    public NegativeDialogClickListener(int option, Fragment fragment) {
        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Fragment fragment = this.fragment;
        // An option that does not match the fragment's real type makes the cast throw
        // ClassCastException.
        switch (option) {
            case 0:
                BoostsFragment owner = (BoostsFragment) fragment;
                int noRequest = BoostsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.getAnalyticUtils().logEvent(null, "boost_booster_login_cancel");
                return;
            case 1:
                NoBoostsDialogFragment owner2 = (NoBoostsDialogFragment) fragment;
                int defaultResultCode = NoBoostsDialogFragment.DEFAULT_RESULT_CODE;
                Intrinsics.checkNotNullParameter(owner2, "this$0");

                DismissableDialogFragment.DismissListener dismissListener = owner2.listener;
                // With no listener set, the click does nothing further.
                if (dismissListener != null) {
                    dismissListener.onDismissed(owner2);
                }
                return;
            case 2:
                HomeFragment owner3 = (HomeFragment) fragment;
                List<String> productIds = HomeFragment.boosterProductIds;
                Intrinsics.checkNotNullParameter(owner3, "this$0");
                owner3.getAnalyticUtil().logEvent(null, "home_login_cancel");

                return;
            default:
                AlertDialogFragment owner4 = (AlertDialogFragment) fragment;
                int defaultValue = AlertDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(owner4, "this$0");
                // The owner's callback runs before the dialog is dismissed.
                owner4.onNegativeClick.invoke();
                owner4.dismissInternal(false, false);
                return;
        }
    }
}
