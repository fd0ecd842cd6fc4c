/*
 * Routes a click to one of twenty cases or a default branch, chosen by an integer code, so a
 * single View.OnClickListener class serves buttons across dialogs, fragments, an adapter and the
 * main activity. The constructor stores the code and the object to act on. onClick switches on the
 * code, casts the stored object to the type that branch expects and checks it is non-null. The
 * branch then does its work, such as logging an analytics event, dispatching to a view model,
 * refreshing a paging adapter, or building and showing an alert dialog. Instances share no state;
 * each listener holds only its own code and target.
 */
package app.melbera.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.activity.m_2;
import androidx.appcompat.app.AlertController;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.n;
import androidx.recyclerview.widget.RecyclerView;

import addtext.AddTextFragment;
import alertdialog.BaseDialog;
import analytics.AnalyticsUtil;
import app.binding2.ColorPickerBottomSheetBinding;
import app.boosts.NegativeDialogClickListener;
import app.boosts.PositiveDialogClickListener;
import app.charu.photo_frame_collage_maker.R;
import app.dialog.PurchaseDialogFragment;
import app.dialog.SaveImageDialogFragment;
import app.eraser.EraserDialogFragment;
import app.editor.drawable.StickersFragment;
import app.gallery.GalleryFragment;
import app.sticker.action.ShowStickerAction;
import app.sticker.binding.StyleBinding;
import app.util2.ClassReference2;
import app.util2.Intrinsics;
import app.viewmodel.DelegatingHolder;
import app.paging.combine.Listener;

import backgroundpicker.BackgroundFragment;
import backgroundpicker.GradientColorDialog;
import bindings.ColorPickerBinding;
import bindings.ColorSheetBinding;
import booster.HomeBinding;
import selrevio.ColorPresetsFragment;
import compat.ContextCompat;
import premium.OkButtonListener;
import templates.TemplateListAdapter;
import textsticker.TextSticker;
import viewutil.ViewUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.velnonor.youtube_booster.presentation.home.HomeFragment;
import com.melbera.presentation.screen.editor.EditorViewModel;
import com.melbera.presentation.screen.favorite.FavoritesFragment;
import com.melbera.presentation.screen.main.MainActivity;
import com.melbera.presentation.screen.premium.PremiumFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import editor.text.widget.FontLoadCollector;
import editor.text.widget.BackgroundSelectionCollector;
import editor.text.widget.TextAlignmentFragment;
import editor.text.widget.TextFeatureBackgroundFragment;
import editor.text.widget.TextFeatureStrokeFragment;
import editor.text.widget.TextFontFragment;
import editor.text.widget.TextSpacingFragment;

import java.util.List;

/**
 * One instance is made per button, and the pair of code and target is fixed at construction, so a
 * given view always runs the same branch.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Object the chosen branch acts on. Its runtime class must match what that branch casts to,
     * for example a ColorPickerDialog for 0 or a MainActivity for 19. A mismatch throws
     * ClassCastException when the view is clicked, not at construction.
     */
    public final Object target;
    /**
     * Branch selector. Codes 0 through 19 each pick a named case, and any other value, including
     * negatives, falls to the default branch, which expects a PremiumFragment.
     */
    public final int clickAction; // Represents different click actions


    /**
     * Stores both values without checking them, so a wrong code or target only shows up when the
     * view is clicked.
     */
    public ActionClickListener2(final int clickAction, Object target) {
        this.clickAction = clickAction;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each branch casts target first and then passes it to checkNotNullParameter, so a null
        // target fails inside the branch. Every branch ends in a return or a throw, so no case
        // falls through into the next.
        switch (clickAction) {
            case 0:
                ColorPickerDialog colorPickerDialog = (ColorPickerDialog) target;
                int colorPickerDefault = ColorPickerDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(colorPickerDialog, "this$0");
                // The result is delivered only when a listener is set. t0(false, false) runs
                // either way, after the listener has received selectedValue.
                SheetDialog.OnResultListener resultListener = colorPickerDialog.listener;
                if (resultListener != null) {
                    resultListener.onResult(colorPickerDialog.selectedValue);
                }
                colorPickerDialog.t0(false, false);
                return;
            case 1:
                EraserDialogFragment eraserDialogFragment = (EraserDialogFragment) target;
                int eraserDefault = EraserDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(eraserDialogFragment, "this$0");
                // Logs the eraser_erase event and does nothing else.
                AnalyticsUtil.logEvent(eraserDialogFragment.getAnalyticUtil(), "eraser_erase");
                return;
            case 2:
                HomeFragment homeFragment = (HomeFragment) target;
                List<String> list = HomeFragment.ITEMS;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.getAnalytics().logEvent(null, "boost_home_boost_button");
                // A signed-in Google account decides the path. With one, the typed text is sent to
                // the view model. Without one, a login dialog is shown and the text stays in the
                // field.
                if (GoogleSignIn.getLastSignedInAccount(homeFragment.n0()) != null) {
                    HomeBinding homeBinding = homeFragment.binding;
                    Intrinsics.checkNotNull(homeBinding);
                    // String.valueOf turns a null getText() result into the text "null" instead of
                    // throwing. The value is read before the field is cleared below, so clearing
                    // cannot lose it.
                    String str = String.valueOf(homeBinding.inputText.getText());
                    homeFragment.getViewModel().submit(str);
                    HomeBinding homeBinding2 = homeFragment.binding;
                    Intrinsics.checkNotNull(homeBinding2);
                    // Clearing happens only after submit, so the field is emptied once the text
                    // has been handed off.
                    homeBinding2.inputText.setText("");
                    return;
                }
                // Login prompt. mCancelable is false, so the user has to pick LOGIN or CANCEL.
                // Both button listeners receive homeFragment.
                BaseDialog baseDialog = new BaseDialog(homeFragment.n0(), R.style.DialogTheme);
                Object lock = ContextCompat.LOCK;
                Drawable errorIcon = ContextCompat.DrawableHelper.getDrawable(homeFragment.n0(), R.drawable.ic_error_outline);
                AlertController.AlertParams params = baseDialog.alertParams;
                params.mIcon = errorIcon;
                params.mTitle = "Login Required";
                params.mMessage = "You need to be logged in to perform this action! Please login to continue";
                params.mCancelable = false;
                baseDialog.setPositiveButton("LOGIN", new PositiveDialogClickListener(1, homeFragment));
                NegativeDialogClickListener negativeDialogClickListener = new NegativeDialogClickListener(2, homeFragment);
                params.mNegativeButtonText = "CANCEL";
                params.mNegativeButtonListener = negativeDialogClickListener;
                baseDialog.show();
                return;
            case 3:
                ColorPresetsFragment colorPresetsFragment = (ColorPresetsFragment) target;
                int presetsDefault = ColorPresetsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(colorPresetsFragment, "this$0");
                ColorPresetsFragment.Callback callback = colorPresetsFragment.callback;
                // Without a registered callback the click has no effect.
                if (callback != null) {
                    callback.onAction();
                }
                return;
            case 4:
                SaveImageDialogFragment saveImageDialogFragment = (SaveImageDialogFragment) target;
                int saveImageDefault = SaveImageDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(saveImageDialogFragment, "this$0");
                // Picks JPEG as the output format through selectFormat.
                saveImageDialogFragment.selectFormat(Bitmap.CompressFormat.JPEG);
                return;
            case 5:
                n purchaseDialog = (PurchaseDialogFragment) target;
                int purchaseDefault = PurchaseDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(purchaseDialog, "this$0");
                purchaseDialog.t0(false, false);
                return;
            case 6:
                GalleryFragment galleryFragment = (GalleryFragment) target;
                int galleryDefault = GalleryFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(galleryFragment, "this$0");
                RecyclerView recyclerView = galleryFragment.getBinding().recyclerView;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "");
                // Visibility 0 is View.VISIBLE, so this toggles the list. A shown list goes to
                // m_2.u with the slide_to_top animation, and a hidden one slides in from the top.
                boolean isVisible = recyclerView.getVisibility() == 0;
                if (isVisible) {
                    m_2.u(recyclerView, R.anim.slide_to_top);
                } else {
                    // Starts slide_from_top and then makes the list visible, so it appears by
                    // sliding in.
                    recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.slide_from_top));
                    recyclerView.setVisibility(0);
                }
                return;
            case 7:
                n gradientDialog = (GradientColorDialog) target;
                int gradientDefault = GradientColorDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(gradientDialog, "this$0");
                gradientDialog.t0(false, false);
                return;
            case 8:
                BackgroundFragment backgroundFragment = (BackgroundFragment) target;
                int backgroundIndex = BackgroundFragment.initialIndex;
                Intrinsics.checkNotNullParameter(backgroundFragment, "this$0");
                // Passes this fragment's class name, obtained through ClassReference2, to I().R.
                // Cases 9, 11 and 12 do the same with their own classes.
                backgroundFragment.I().R(ClassReference2.of(BackgroundFragment.class).getName());
                return;
            case 9:
                StickersFragment stickersFragment = (StickersFragment) target;
                int stickersIndex = StickersFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(stickersFragment, "this$0");
                stickersFragment.I().R(ClassReference2.of(StickersFragment.class).getName());
                return;
            case 10:
                TextAlignmentFragment textAlignmentFragment = (TextAlignmentFragment) target;
                int alignmentIndex = TextAlignmentFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(textAlignmentFragment, "this$0");
                Bundle bundle = new Bundle();
                bundle.putString("text_align", "text_alignment_center");
                textAlignmentFragment.getAnalytics().logEvent(bundle, "text_tab_alignment");
                // alignment holds the selected text sticker. When it is null, the click logs the
                // event but changes nothing.
                TextSticker textSticker = textAlignmentFragment.alignment;
                if (textSticker != null) {
                    // Dispatches a CENTER style for the sticker, then re-reads the field to
                    // refresh the alignment buttons for it.
                    textAlignmentFragment.getViewModel().dispatch(new StyleBinding(TextSticker.Alignment.CENTER, textSticker));
                    TextSticker textSticker2 = textAlignmentFragment.alignment;
                    Intrinsics.checkNotNull(textSticker2);
                    textAlignmentFragment.updateAlignmentButtons(textSticker2);
                    return;
                }
                return;
            case 11:
                TextFeatureBackgroundFragment textFeatureBackgroundFragment = (TextFeatureBackgroundFragment) target;
                int backgroundFlag = TextFeatureBackgroundFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(textFeatureBackgroundFragment, "this$0");
                textFeatureBackgroundFragment.I().R(ClassReference2.of(TextFeatureBackgroundFragment.class).getName());
                // After the class-name call, launches BackgroundSelectionCollector for this
                // fragment through androidx.activity.n.u, using the value m_2.r returns for K().
                // Case 12 repeats this pattern with FontLoadCollector.
                androidx.activity.n.u(m_2.r(textFeatureBackgroundFragment.K()), null, 0, new BackgroundSelectionCollector(textFeatureBackgroundFragment, null), 3);
                return;
            case 12:
                TextFontFragment textFontFragment = (TextFontFragment) target;
                int fontUnset = TextFontFragment.UNSET;
                Intrinsics.checkNotNullParameter(textFontFragment, "this$0");
                textFontFragment.I().R(ClassReference2.of(TextFontFragment.class).getName());
                androidx.activity.n.u(m_2.r(textFontFragment.K()), null, 0, new FontLoadCollector(textFontFragment, null), 3);
                return;
            case 13:
                TextSpacingFragment textSpacingFragment = (TextSpacingFragment) target;
                int spacingValue = TextSpacingFragment.SPACING_ZERO;
                Intrinsics.checkNotNullParameter(textSpacingFragment, "this$0");
                Bundle bundle2 = new Bundle();
                // The analytics bundle always reports word_spacing for this button.
                bundle2.putString("text-spacing", "word_spacing");
                DelegatingHolder delegatingHolder = textSpacingFragment.analytics;
                // If the analytics holder was never assigned, the click aborts with an
                // uninitialized-property error before any spacing is applied.
                if (delegatingHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                    throw null;
                }
                delegatingHolder.logEvent(bundle2, "text_tab_spacing");
                TextSticker textSticker3 = textSpacingFragment.selectedStyle;
                // selectedStyle must be set here. A null value fails checkNotNull, unlike case 10,
                // which skips the change.
                Intrinsics.checkNotNull(textSticker3);
                textSpacingFragment.applySpacing(textSticker3, 3);
                return;
            case 14:
                TextFeatureStrokeFragment textFeatureStrokeFragment = (TextFeatureStrokeFragment) target;
                int strokeIndex = TextFeatureStrokeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(textFeatureStrokeFragment, "this$0");
                ColorSheetBinding selreVioBinding = textFeatureStrokeFragment.binding;
                Intrinsics.checkNotNull(selreVioBinding);
                // Hands the container's view id and toolbarAdapter to m_2.g. checkNotNull makes a
                // missing binding fail before the id is read.
                m_2.g(textFeatureStrokeFragment, ((CoordinatorLayout) selreVioBinding.container).getId(), textFeatureStrokeFragment.toolbarAdapter);
                return;
            case 15:
                AddTextFragment addTextFragment = (AddTextFragment) target;
                int addTextIndex = AddTextFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(addTextFragment, "this$0");
                // Builds a new body-text sticker with fixed text, type 2 and a size of 12 dp
                // converted to pixels. It then shows the sticker through the editor view model and
                // invokes closeCallback.
                TextSticker textSticker4 = new TextSticker();
                textSticker4.setText("Add body text");
                textSticker4.setType(2);
                Context baseContext = addTextFragment.E();
                // A null context from E() leaves textSize null, which checkNotNull then rejects. A
                // non-null context must be a Hilt fragment context wrapper, or the cast throws
                // ClassCastException.
                Float textSize = baseContext != null ? ViewUtils.dpToPx((ViewComponentManager$FragmentContextWrapper) baseContext, 12.0f) : null;
                Intrinsics.checkNotNull(textSize);
                textSticker4.setTextSize(textSize.floatValue());
                ShowStickerAction showStickerAction = new ShowStickerAction(textSticker4);
                // getValue() yields the EditorViewModel that receives the ShowStickerAction.
                EditorViewModel editorViewModel = (EditorViewModel) addTextFragment.editorViewModel.getValue();
                editorViewModel.dispatch(showStickerAction);
                addTextFragment.closeCallback.invoke();
                return;
            case 16:
                FavoritesFragment favoritesFragment = (FavoritesFragment) target;
                int favoritesState = FavoritesFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(favoritesFragment, "this$0");
                Listener favoritesAdapter = favoritesFragment.adapter;
                // Refreshes the favorites list. An adapter that was never assigned is reported as
                // an uninitialized "adapter" instead of a NullPointerException.
                if (favoritesAdapter != null) {
                    favoritesAdapter.refresh();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            case 17:
                com.melbera.presentation.screen.home.HomeFragment homeFragment2 = (com.melbera.presentation.screen.home.HomeFragment) target;
                int homeCount = com.melbera.presentation.screen.home.HomeFragment.INITIAL_COUNT;
                Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
                ColorPickerBottomSheetBinding colorPickerBottomSheetBinding = homeFragment2.binding;
                Intrinsics.checkNotNull(colorPickerBottomSheetBinding);
                View titleView = (LinearLayout) colorPickerBottomSheetBinding.titleText;
                // The title animation is required. A missing animation throws before the adapter
                // is touched, so the list is refreshed only after the animation has started.
                Animation tweenAnimation = homeFragment2.tweenAnimation;
                if (tweenAnimation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("animation");
                    throw null;
                }
                titleView.startAnimation(tweenAnimation);
                Listener homeAdapter = homeFragment2.adapter;
                if (homeAdapter != null) {
                    homeAdapter.refresh();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            case 18:
                TemplateListAdapter templateListAdapter = (TemplateListAdapter) target;
                Intrinsics.checkNotNullParameter(templateListAdapter, "this$0");
                templateListAdapter.onAddClick.invoke();
                return;
            case 19:
                MainActivity mainActivity = (MainActivity) target;
                List<String> list2 = MainActivity.subscriptionProductIds;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                DelegatingHolder delegatingHolder2 = mainActivity.analyticUtil;
                if (delegatingHolder2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                    throw null;
                }
                // The home_menu event is logged before the drawer lookup, so it is recorded even
                // when no drawer is found and the click throws.
                delegatingHolder2.logEvent(null, "home_menu");
                ColorPickerBinding colorPickerBinding = mainActivity.binding;
                if (colorPickerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                DrawerLayout drawerLayout = (DrawerLayout) colorPickerBinding.drawerLayout;
                // Looks up the drawer registered for this gravity. If none exists, the click
                // throws IllegalArgumentException naming that gravity instead of silently doing
                // nothing.
                View drawerView = drawerLayout.findDrawerWithGravity(8388611);
                if (drawerView == null) {
                    throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(8388611));
                }
                drawerLayout.openDrawer(drawerView);
                return;
            default:
                // Fallback for every code outside 0 to 19. When E() returns no context, the click
                // returns without showing anything.
                PremiumFragment premiumFragment = (PremiumFragment) target;
                int premiumIndex = PremiumFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(premiumFragment, "this$0");
                Context context = premiumFragment.E();
                if (context == null) {
                    return;
                }
                // Shows an informational dialog with the how_to_cancel title and the subscription
                // cancellation steps, plus a single OK button handled by OkButtonListener.
                BaseDialog baseDialog2 = new BaseDialog(context, 0);
                String string = context.getString(R.string.how_to_cancel);
                AlertController.AlertParams params2 = baseDialog2.alertParams;
                params2.mTitle = string;
                params2.mMessage = context.getString(R.string.subscription_cancellation_step);
                baseDialog2.setPositiveButton("OK", new OkButtonListener());
                baseDialog2.show();
                return;
        }
    }
}
