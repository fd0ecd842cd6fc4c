/*
 * Handles the positive button of several dialogs, with option choosing the owner type. Code 0
 * (BoostsFragment) and code 1 (HomeFragment) log a boost_signin event tagged with the screen it
 * came from. They then launch a Google sign-in intent through that fragment's launcher. Any other
 * value runs an AlertDialogFragment's positive callback and dismisses it. These codes differ from
 * NegativeDialogClickListener, where HomeFragment is 2.
 */
package app.boosts;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.AlertDialogFragment;
import app.util2.Intrinsics;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment;
import com.velnonor.youtube_booster.presentation.home.HomeFragment;

import java.util.List;

public final class PositiveDialogClickListener implements DialogInterface.OnClickListener {
    public final int option;
    public final Fragment fragment;

    public PositiveDialogClickListener(int option, Fragment fragment) {
        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Fragment fragment = this.fragment;
        // An option that does not match the stored fragment's type throws ClassCastException at
        // the cast.
        switch (option) {
            case 0:
                BoostsFragment owner = (BoostsFragment) fragment;
                int noRequest = BoostsFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The clicked_from entry tells the two sign-in sources apart under the same event
                // name.
                Bundle bundle = new Bundle();
                bundle.putString("clicked_from", "BoosterFragment");
                owner.getAnalyticUtils().logEvent(bundle, "boost_signin");
                ActivityResultLauncher<Intent> signInLauncher = owner.signInLauncher;
                // The launcher must be registered before this click. Otherwise the branch ends in
                // a throw, after the event above has already been logged, and nothing is launched.
                if (signInLauncher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSignInIntent");
                    throw null;
                }
                // requireActivity throws IllegalStateException if the fragment is not attached.
                FragmentActivity boostsActivity = owner.requireActivity();
                GoogleSignInOptions googleSignInOptions = owner.signInOptions;
                // The sign-in options must also be set; the intent is built from the activity and
                // these options.
                if (googleSignInOptions == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("signInOptions");
                    throw null;
                }
                signInLauncher.launch(new signin.SignInClient(boostsActivity, googleSignInOptions).getSignInIntent());
                return;
            case 1:
                HomeFragment owner2 = (HomeFragment) fragment;
                List<String> productIds = HomeFragment.boosterProductIds;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                Bundle bundle2 = new Bundle();
                bundle2.putString("clicked_from", "HomeFragment");
                owner2.getAnalyticUtil().logEvent(bundle2, "boost_signin");
                // Same sequence as code 0, but using the home screen's launcher and options.
                ActivityResultLauncher<Intent> boostLauncher = owner2.boostLauncher;
                if (boostLauncher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSignInIntent");
                    throw null;
                }
                FragmentActivity homeActivity = owner2.requireActivity();
                GoogleSignInOptions googleSignInOptions2 = owner2.signInOptions;
                if (googleSignInOptions2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("signInOptions");
                    throw null;
                }
                boostLauncher.launch(new signin.SignInClient(homeActivity, googleSignInOptions2).getSignInIntent());
                return;
            default:
                AlertDialogFragment owner3 = (AlertDialogFragment) fragment;
                int defaultValue = AlertDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(owner3, "this$0");
                // Callback first, then dismissal, as in the negative handler.
                owner3.onPositiveClick.invoke();
                owner3.dismissInternal(false, false);
                return;
        }
    }
}
