/*
 * Routes clicks from many unrelated screens through one listener. The constructor pairs an integer
 * case id with a target object, and onClick casts that target to the type its case expects before
 * acting on it. The id and target must therefore match, or the click fails with
 * ClassCastException. The cases cover collage panel switching, "coming soon" toasts, sign-in,
 * analytics logging, dialog callbacks, creating and editing text stickers, and navigation. Every
 * case returns right after its action.
 */
package app.melbera.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.m_2;
import androidx.activity.n;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.t0_2;

import app.charu.photo_frame_collage_maker.R;

import app.sticker.action.ShowStickerAction;
import addtext.AddTextFragment;
import feature.background.BackgroundFragment;
import templates.BannerAdapter;
import binding.StickerItemBinding;
import color.ColorFragment;
import selrevio.ColorPresetsFragment;
import app.colorpicker.SelreVioFragment;
import action.ValueChangeCommand;
import app.common.helpers.CommonUtils;
import app.drafts.ui.DraftsAdapter;
import app.dialog3.ExitDialogFragment;
import template.model.GradientColor;
import backgroundpicker.GradientColorDialog;
import app.editor.drawable2.DrawableFeatureHueFragment;
import app.editor.drawable2.HueViewModelCollector;
import app.launch.RegisterListenerCollector;
import app.dialog.PurchaseDialog;
import sticker.TextSticker;
import tasks.DispatchRunnable;
import editor.text.widget.AlignmentSyncCollector;
import editor.text.widget.FontSizeFragment;
import editor.text.widget.FontSizeStateCollector;
import editor.text.widget.StrokeStateCollector;
import editor.text.widget.TextAlignmentFragment;
import editor.text.widget.TextFeatureStrokeFragment;
import editor.text.widget.TextPickerDialogFragment;
import editor.text.widget.TextSpacingFragment;
import utils.ViewUtils;

import com.velnonor.youtube_booster.presentation.boosts.BoostsFragment;
import com.velnonor.youtube_booster.presentation.home.HomeFragment;
import com.velnonor.youtube_booster.presentation.launch.LaunchActivity;
import com.melbera.presentation.screen.editor.EditorViewModel;
import com.melbera.presentation.screen.editor.design.DesignFragment;
import com.melbera.presentation.screen.main.MainActivity;
import com.melbera.presentation.screen.template.TemplatesActivity;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import k1.z;

import app.util2.s_2;

public final class DispatchClickListener implements View.OnClickListener {
   /**
    * Selects the switch branch in onClick; any value outside 0 to 22 reaches the default case.
    */
   public final int id;
   /**
    * Untyped so one class can serve every case; its runtime type must be the one the chosen case
    * casts to.
    */
   public final Object target;
   
   public DispatchClickListener(final int i, final Object target) {
      this.id = i;
      this.target = target;
   }
   
   @Override
   public final void onClick(final View view) {
      // Shared by cases 18 and 19. It stays null when fragment.E() returns null, and that null is
      // then what setTextSize receives.
      Float textSize = null;
      switch (this.id) {
         case 0: {
            CollageDialog dialog = (CollageDialog) this.target;
            // Follows the same rule as the other collage buttons: the color panel is shown only
            // when selectOption(4) returns false.
            if (!dialog.selectOption(4)) {
               dialog.showFragment(new ColorFragment(dialog));
            }
            return;
         }
         case 1: {
            SelreVioFragment fragment = (SelreVioFragment) this.target;
            // Duration 0 is Toast.LENGTH_SHORT; this button does nothing but show the message.
            Toast.makeText(fragment.E(), "Coming soon...", 0).show();
            return;
         }
         case 2: {
            PopupMenu menu = (PopupMenu) this.target;
            menu.show();
            return;
         }
         case 3: {
            BoostsFragment fragment = (BoostsFragment) this.target;
            // Branches on whether the signin helper returns a non-null value for this fragment.
            // When it does, c() is called on a new w4.a_2 and the sign-in UI is refreshed. When it
            // returns null, the intent from b() is launched and a delayed follow-up is scheduled.
            if (com.google.android.gms.auth.api.signin.a_2.a(fragment.n0()) != null) {
               new w4.a_2(fragment.m0(), fragment.signInOptions).c();
               fragment.updateSignInUi();
            } else {
               fragment.mSignInIntent.a(new w4.a_2(fragment.m0(), fragment.signInOptions).b());
               // Runs DispatchRunnable case 1 for this fragment on the main thread 2500 ms (2.5 s)
               // after the sign-in intent is launched; it does not wait for that intent's result.
               new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(1, fragment), 2500L);
            }
            return;
         }
         case 4: {
            HomeFragment fragment = (HomeFragment) this.target;
            ComponentActivity activity = fragment.B();
            // B() can return null; in that case the click does nothing.
            if (activity != null) {
               activity.onBackPressed();
            }
            return;
         }
         case 5: {
            LaunchActivity activity = (LaunchActivity) this.target;
            Bundle bundle = new Bundle();
            // Tags the event with its toolbar source and logs it before the sign-in intent is
            // launched.
            bundle.putString("clicked_from", "toolbar");
            activity.analyticUtils.logEvent(bundle, "boost_signin");
            activity.mSignInIntent.a(new w4.a_2(activity, activity.signInOptions).b());
            // Starts RegisterListenerCollector for this activity through n.u, in the same call
            // shape used by cases 13 to 15 and 17.
            n.u(m_2.r(activity), null, 0, new RegisterListenerCollector(activity, null), 3);
            return;
         }
         case 6: {
            ColorPresetsFragment fragment = (ColorPresetsFragment) this.target;
            ColorPresetsFragment.Listener listener = fragment.listener;
            // The listener is optional; when it is null the close click has no effect.
            if (listener != null) {
               listener.onClose();
            }
            return;
         }
         case 7: {
            PurchaseDialog dialog = (PurchaseDialog) this.target;
            dialog.t0(false, false);
            return;
         }
         case 8: {
            DraftsAdapter.DraftViewHolder holder = (DraftsAdapter.DraftViewHolder) this.target;
            final Context context = holder.binding.root.getContext();
            CommonUtils.showToast(context, "Coming Soon...");
            return;
         }
         case 9: {
            DesignFragment fragment = (DesignFragment) this.target;
            fragment.analyticUtil.logEvent((Bundle) null, "design_search");
            Toast.makeText(fragment.n0(), "Coming soon..", 0).show();
            return;
         }
         case 10: {
            ExitDialogFragment fragment = (ExitDialogFragment) this.target;
            ExitDialogFragment.Listener listener = fragment.listener;
            // Without a listener the confirm click is ignored and nothing else is done here.
            if (listener != null) {
               listener.onConfirm();
            }
            return;
         }
         case 11: {
            BackgroundFragment fragment = (BackgroundFragment) this.target;
            fragment.I().R(s_2.a(BackgroundFragment.class).b());
            return;
         }
         case 12: {
            GradientColorDialog dialog = (GradientColorDialog) this.target;
            // Builds the gradient from the dialog's current start and end colors and reports it to
            // the listener before t0 is called.
            GradientColor gradient = new GradientColor(dialog.startColor, dialog.endColor);
            dialog.gradientListener.onGradientSelected(gradient);
            dialog.t0(false, false);
            return;
         }
         case 13: {
            DrawableFeatureHueFragment fragment = (DrawableFeatureHueFragment) this.target;
            // Passes the key derived from this fragment's own class to R, then starts
            // HueViewModelCollector through n.u. Cases 14 and 15 follow the same two steps.
            fragment.I().R(s_2.a(DrawableFeatureHueFragment.class).b());
            n.u(m_2.r(fragment.K()), null, 0, new HueViewModelCollector(fragment, null), 3);
            return;
         }
         case 14: {
            TextAlignmentFragment fragment = (TextAlignmentFragment) this.target;
            fragment.I().R(s_2.a(TextAlignmentFragment.class).b());
            n.u(m_2.r(fragment.K()), null, 0, new AlignmentSyncCollector(fragment, null), 3);
            return;
         }
         case 15: {
            FontSizeFragment fragment = (FontSizeFragment) this.target;
            fragment.I().R(s_2.a(FontSizeFragment.class).b());
            n.u(m_2.r(fragment.K()), null, 0, new FontSizeStateCollector(fragment, null), 3);
            return;
         }
         case 16: {
            TextSpacingFragment fragment = (TextSpacingFragment) this.target;
            Bundle bundle = new Bundle();
            bundle.putString("text-spacing", "line_spacing");
            fragment.analyticUtil.logEvent(bundle, "text_tab_spacing");
            // Logs the line_spacing choice, then applies spacing mode 2 to the sticker the
            // fragment is editing.
            fragment.selectSpacingMode(fragment.textSticker, 2);
            return;
         }
         case 17: {
            TextFeatureStrokeFragment fragment = (TextFeatureStrokeFragment) this.target;
            // Unlike cases 13 to 15, this case calls Q() with no class key before starting the
            // stroke collector.
            fragment.I().Q();
            n.u(m_2.r(fragment.K()), null, 0, new StrokeStateCollector(fragment, null), 3);
            return;
         }
         case 18: {
            TextPickerDialogFragment fragment = (TextPickerDialogFragment) this.target;
            String text = fragment.inputText;
            // Null or empty input only shows a toast, when a context is available, and leaves the
            // dialog open. Only non-empty input reaches the dismissal below.
            if (text == null || text.length() == 0) {
               Context context = fragment.E();
               if (context != null) {
                  CommonUtils.showToast(context, "Please input something.");
               }
            } else {
               String input = fragment.inputText;
               if (input != null) {
                  TextSticker sticker = fragment.editingSticker;
                  t0_2 viewModel = fragment.editorViewModel;
                  if (sticker == null) {
                     // New text: create a sticker; otherwise change the text of the edited one
                     TextSticker newSticker = new TextSticker();
                     newSticker.setText(input);
                     Context context = fragment.E();
                     if (context != null) {
                        // A new sticker gets 48 dp converted to pixels. The cast assumes the Hilt
                        // fragment context wrapper; without a context the size stays null.
                        textSize = ViewUtils.dpToPx((ViewComponentManager$FragmentContextWrapper) context, 48.0F);
                     }
                     newSticker.setTextSize(textSize);
                     ((EditorViewModel) viewModel.getValue()).execute(new ShowStickerAction(newSticker));
                  } else {
                     ((EditorViewModel) viewModel.getValue()).execute(new ValueChangeCommand(input, sticker));
                  }
               }
               if (view != null) {
                  m_2.t(view);
               }
               // The Dialog held in x0 is dismissed only when it is present, after the sticker
               // action has been sent.
               Dialog dialog = fragment.x0;
               if (dialog != null) {
                  dialog.dismiss();
               }
            }
            return;
         }
         case 19: {
            AddTextFragment fragment = (AddTextFragment) this.target;
            // Adds a bold "Add subheadline" sticker at 30 dp, which is smaller than the 48 dp used
            // for typed text in case 18, and then notifies the fragment's listener.
            TextSticker sticker = new TextSticker();
            sticker.setText("Add subheadline");
            Context context = fragment.E();
            if (context != null) {
               textSize = ViewUtils.dpToPx((ViewComponentManager$FragmentContextWrapper) context, 30.0F);
            }
            sticker.setTextSize(textSize);
            sticker.setBold(true);
            ((EditorViewModel) fragment.editorViewModel.getValue()).execute(new ShowStickerAction(sticker));
            fragment.listener.onTextAdded();
            return;
         }
         case 20: {
            StickerItemBinding binding = (StickerItemBinding) this.target;
            Context context = binding.getRoot().getContext();
            CommonUtils.showToast(context, "Coming Soon...");
            return;
         }
         case 21: {
            BannerAdapter adapter = (BannerAdapter) this.target;
            // Forwards the tap without any banner data; the listener must know what to show.
            adapter.listener.onBannerClick();
            return;
         }
         case 22: {
            MainActivity activity = (MainActivity) this.target;
            ((DrawerLayout) activity.binding.drawerLayout).b();
            z.a(activity).l();
            z.a(activity).j(R.id.premium_fragment, null);
            return;
         }
         default: {
            // Reached by id 23 and by any unlisted id; calls x() on the activity's adapter.
            TemplatesActivity activity = (TemplatesActivity) this.target;
            activity.adapter.x();
            return;
         }
      }
   }
}
